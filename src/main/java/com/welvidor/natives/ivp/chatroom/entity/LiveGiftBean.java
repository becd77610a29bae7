/*
 * Holds one gift entry for display. Only the count and the send time can change after the object
 * exists, so code that merges or re-times a gift entry has to go through setNum and setSendTime.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * A gift shown in the room's gift track: sender, gift, count and when it was sent.
 */
public class LiveGiftBean {
    /**
     * The sender's id, nickname and avatar have no setters, so a new LiveGiftBean() keeps 0 and
     * null for them.
     */
    private int userId;
    private String nickname;
    private String avatar;
    private String desc;
    private int giftId;
    private String suffix;
    private int num;
    private long sendTime;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
