/*
 * Mutable state of one gift banner entry with plain accessors and no checks. The award list starts
 * empty and getAwardList hands out the live list, so callers can queue and remove award numbers on
 * it directly.
 */
package com.welvidor.natives.ivp.mobile.bean;

import java.util.LinkedList;

/**
 * A received gift waiting for (or in) a gift banner: sender, receiver, gift, count, combo number
 * and the award numbers still to show.
 */
public class WaitToShowGiftBean {
    private int count;
    private int lianSongTime;
    private int fi;
    private String fn;
    private int ti;
    private String tn;
    private String giftId;
    /**
     * Starts false until a caller sets it.
     */
    private boolean begin;
    private LinkedList<Integer> awardList = new LinkedList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLianSongTime() {
        return lianSongTime;
    }

    public void setLianSongTime(int lianSongTime) {
        this.lianSongTime = lianSongTime;
    }

    public int getFi() {
        return fi;
    }

    public void setFi(int fi) {
        this.fi = fi;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public int getTi() {
        return ti;
    }

    public void setTi(int ti) {
        this.ti = ti;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public boolean isBegin() {
        return begin;
    }

    public void setBegin(boolean begin) {
        this.begin = begin;
    }

    public LinkedList<Integer> getAwardList() {
        return awardList;
    }

    public void setAwardList(LinkedList<Integer> awardList) {
        // Replaces the list reference itself, so a null argument leaves the getter returning null.
        this.awardList = awardList;
    }
}
