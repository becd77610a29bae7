package com.welvidor.natives.ivp.chatroom.entity;

/**
 * One fan in a host's contribution ranking. rankIndex, type (the ranking period) and last (the last row
 * of its section) are set by the screen.
 */
public class FansRankResponseInfo {
    private String userId;
    private String nickName;
    private String avatar;
    private int level;
    private int vip;
    private long score;
    private int rankIndex;
    private int type;
    private boolean last;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public int getVip() {
        return vip;
    }

    public long getScore() {
        return score;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
