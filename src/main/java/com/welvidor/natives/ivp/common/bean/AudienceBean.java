/*
 * Plain mutable holder for one audience member: userId, nickName and avatar, the numeric vip,
 * richLevel, level and auth values, a sort value and a seal string. Every field except level can
 * be read back, and nothing is checked.
 */
package com.welvidor.natives.ivp.common.bean;

public class AudienceBean {
    private String seal;
    private int vip;
    private int richLevel;
    /**
     * Can be set but not read through this class, since there is no getLevel.
     */
    private int level;
    private int auth;
    private int userId;
    /**
     * Only stored here; this class applies no ordering with it.
     */
    private int sort;
    private String avatar;
    private String nickName;

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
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

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
