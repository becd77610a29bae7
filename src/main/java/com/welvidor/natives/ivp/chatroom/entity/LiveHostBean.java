/*
 * Plain mutable holder for the host bar. Every field has a getter and a setter, and nothing is
 * checked, so a caller may store any level or a negative good number.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * The host shown in the room's host bar: id, name, avatar, level, good number (0 = none) and whether
 * the viewer follows the host.
 */
public class LiveHostBean {
    private int userId;
    private String nickname;
    private String avatar;
    private int level;
    /**
     * Read as "none" when 0, which is also the value a new object starts with.
     */
    private int goodNum;
    /**
     * Starts false, so a host counts as not followed until setFollowed(true) is called.
     */
    private boolean followed;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
