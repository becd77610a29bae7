/*
 * Holds a name, four int counts and an int array, all read through getters only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class LoveInfoResponse {
    private String loveName;
    private int loveNum;
    private int loveLv;
    private int loveRank;
    private int memberNum;
    private int[] taskValue;

    public String getLoveName() {
        return loveName;
    }

    public int getLoveNum() {
        return loveNum;
    }

    public int getLoveLv() {
        return loveLv;
    }

    public int getLoveRank() {
        return loveRank;
    }

    public int getMemberNum() {
        return memberNum;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements alters this object.
     */
    public int[] getTaskValue() {
        return taskValue;
    }
}
