/*
 * Mutable holder for one viewer: every field has both a getter and a setter, so list code can
 * build or patch an entry in place. It does not override equals or hashCode, so two beans with the
 * same userId still count as different objects in collections.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * One viewer in the audience list.
 */
public class LiveAudienceBean {
    private int userId;
    private String nickname;
    private String avatar;
    /**
     * level, rich, vip and seal are plain ints, and their setters store any value without a range
     * check.
     */
    private int level;
    private int rich;
    private int vip;
    private int seal;
    /**
     * auth and visitor are primitives that default to false. The numeric fields default to 0 and
     * the strings to null until set.
     */
    private boolean auth;
    private boolean visitor;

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

    public int getRich() {
        return rich;
    }

    public void setRich(int rich) {
        this.rich = rich;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getSeal() {
        return seal;
    }

    public void setSeal(int seal) {
        this.seal = seal;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }
}
