/*
 * Mutable user entry with image URL and nickname strings, an int uid, and int authentication,
 * rich-level, level, vip and isFollowed values. Every field has a plain getter and setter with no
 * checks, so any int, including a negative one, is stored exactly as given.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class FollowInfo {
    private String imageUrl;
    /**
     * Flag-like values such as isAuthentication and isFollowed are plain ints, not booleans, so
     * callers compare them against numbers.
     */
    private int isAuthentication;
    private int richLevel;
    private int level;
    private int vip;
    private String nickName;
    /**
     * uid is an int here, while HostInfo keeps its uid as a String.
     */
    private int uid;
    private int isFollowed;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }
}
