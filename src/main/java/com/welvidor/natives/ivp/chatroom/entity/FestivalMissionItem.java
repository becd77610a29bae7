/*
 * Holds one festival mission row. All seven fields have getters only, and no constructor sets
 * them, so the class never changes a row through its own methods.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * One festival mission: progress curNum of floorNum, status 1 = reward ready, 2 = obtained.
 */
public class FestivalMissionItem {
    private int idx;
    private String icon;
    private String taskDesc;
    private String rewardTips;
    private int curNum;
    private int floorNum;
    private int status;

    public int getIdx() {
        return idx;
    }

    public String getIcon() {
        return icon;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getRewardTips() {
        return rewardTips;
    }

    public int getCurNum() {
        return curNum;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public int getStatus() {
        return status;
    }
}
