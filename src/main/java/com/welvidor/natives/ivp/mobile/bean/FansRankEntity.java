/*
 * Plain mutable holder for one ranking row; there are no checks, so unset strings stay null and
 * unset numbers stay 0.
 */
package com.welvidor.natives.ivp.mobile.bean;

/**
 * One row of a room's fans ranking: the user, their levels and their score.
 */
public class FansRankEntity {
    private int userId;
    private String imgUrl;
    private String nickname;
    private int vip;
    private int richLevel;
    /**
     * Held as a long, so totals beyond the int range still fit.
     */
    private long score;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }
}
