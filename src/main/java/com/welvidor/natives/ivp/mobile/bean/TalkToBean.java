/*
 * Mutable target of a chat line, built empty or from the three values.
 */
package com.welvidor.natives.ivp.mobile.bean;

/**
 * Whom a room chat line is aimed at: uid (0 = everyone), nickname and level.
 */
public class TalkToBean {
    private int mCurTi;
    private String mCurTn = "";
    private int mCurLevel;

    /**
     * Leaves uid 0 and an empty name, the everyone target.
     */
    public TalkToBean() {
    }

    public TalkToBean(int mCurTi, String mCurTn, int mCurLevel) {
        this.mCurTi = mCurTi;
        // The name is stored as given, so a null name here replaces the empty-string default.
        this.mCurTn = mCurTn;
        this.mCurLevel = mCurLevel;
    }

    public int getmCurTi() {
        return mCurTi;
    }

    public void setmCurTi(int mCurTi) {
        this.mCurTi = mCurTi;
    }

    public String getmCurTn() {
        return mCurTn;
    }

    public void setmCurTn(String mCurTn) {
        this.mCurTn = mCurTn;
    }

    public void setmCurLevel(int mCurLevel) {
        this.mCurLevel = mCurLevel;
    }
}
