/*
 * Holds the basic profile of one user in a room and is the base of RoomAudienceInfo. Its
 * SerializedName annotations map JSON keys to differently named fields, for example userId to id,
 * goodnum to goodNum, nickName to name and vipLevel to vip. consume, isHasAuthen and seal have no
 * annotation, so Gson's field naming decides their keys. Each getter and setter reads or writes
 * its field directly.
 */
package com.welvidor.natives.ivp.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Desc: room member info
 */
public class RoomMemberInfo {
    @SerializedName("userId")
    public int id;
    @SerializedName("goodnum")
    public int goodNum;
    @SerializedName("nickName")
    public String name;
    @SerializedName("avatar")
    public String avatarUrl;
    @SerializedName("level")
    public int level;
    @SerializedName("richLevel")
    public int richLevel;
    @SerializedName("vipLevel")
    public int vip;
    /**
     * 消费金额
     */
    public int consume;
    /**
     * 是否实名认证
     */
    public boolean isHasAuthen;
    /**
     * 印章
     */
    public int seal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    /**
     * The accessors keep the field's Is prefix, giving getIsHasAuthen and setIsHasAuthen instead
     * of the usual isHasAuthen form for a boolean.
     */
    public boolean getIsHasAuthen() {
        return isHasAuthen;
    }

    public void setIsHasAuthen(boolean hasAuthen) {
        isHasAuthen = hasAuthen;
    }

    public int getSeal() {
        return seal;
    }

    public void setSeal(int seal) {
        this.seal = seal;
    }

    @Override
    public String toString() {
        // Prints all ten fields of this class; name and avatarUrl are quoted, so a null name shows
        // as name='null'.
        return "RoomMemberInfo{" +
                "id=" + id +
                ", goodNum=" + goodNum +
                ", name='" + name + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", level=" + level +
                ", richLevel=" + richLevel +
                ", vip=" + vip +
                ", consume=" + consume +
                ", isHasAuthen=" + isHasAuthen +
                ", seal=" + seal +
                '}';
    }
}
