/*
 * Holds one user's profile as a serializable value: identity and contact fields, social counters,
 * several level tracks, current and next experience per track, two balances, and badge and car
 * lists. Every field is public and also has a plain getter and setter, so code may read or write
 * either way and both reach the same state. Being Serializable, it can be put in a Bundle or
 * Intent as a Serializable extra, and that works only if the CarInfo elements are serializable as
 * well.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import com.welvidor.natives.ivp.common.bean.mainpage.CarInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class IvpProfile implements Serializable {
    public int uid;
    public String nickname;
    public int gender;
    public String avatarUrl;
    /**
     * The boolean getters keep the is-prefix (isHost()) while the setters drop it (setHost), so
     * JavaBeans introspection sees properties named host, attention and live.
     */
    public boolean isHost;
    public String mobileNo;
    public int fansNum;
    public int followNum;
    public int goodNum;
    public int level;
    /**
     * RoomNotification and BadgeInfoList start with a capital letter, so code that uses the fields
     * directly must use these names rather than the accessor-style spelling.
     */
    public String RoomNotification;
    public boolean isAttention;
    public boolean isLive;
    public int familyNum;
    public int familyId;
    public int realLoveNum;
    public long virtualCurrency;
    public int charmLevel;
    public int richLevel;
    public int achieveLevel;
    public int vip;

    /**
     * Each track keeps its current experience here and a separate next value below; nothing in
     * this class relates the two or checks their order.
     */
    public long charmExp;
    public long richExp;
    public long hostExp;
    public long vipExp;
    public long nextCharmExp;
    public long nextRichExp;
    public long nextHostExp;
    public long nextVipExp;

    public String uploadUrl;
    public long conchAmount;
    /**
     * Both lists default to null until set, and they are stored and returned as the same
     * references with no copy, so changing a list obtained from a getter changes this profile.
     */
    public ArrayList<Integer> BadgeInfoList;
    public ArrayList<CarInfo> carInfoList;


    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRoomNotification() {
        return RoomNotification;
    }

    public void setRoomNotification(String roomNotification) {
        RoomNotification = roomNotification;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public int getFamilyNum() {
        return familyNum;
    }

    public void setFamilyNum(int familyNum) {
        this.familyNum = familyNum;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public int getRealLoveNum() {
        return realLoveNum;
    }

    public void setRealLoveNum(int realLoveNum) {
        this.realLoveNum = realLoveNum;
    }

    public long getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setVirtualCurrency(long virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getAchieveLevel() {
        return achieveLevel;
    }

    public void setAchieveLevel(int achieveLevel) {
        this.achieveLevel = achieveLevel;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public long getNextCharmExp() {
        return nextCharmExp;
    }

    public void setNextCharmExp(long nextCharmExp) {
        this.nextCharmExp = nextCharmExp;
    }

    public long getNextRichExp() {
        return nextRichExp;
    }

    public void setNextRichExp(long nextRichExp) {
        this.nextRichExp = nextRichExp;
    }

    public long getNextHostExp() {
        return nextHostExp;
    }

    public void setNextHostExp(long nextHostExp) {
        this.nextHostExp = nextHostExp;
    }

    public long getCharmExp() {
        return charmExp;
    }

    public void setCharmExp(long charmExp) {
        this.charmExp = charmExp;
    }

    public long getRichExp() {
        return richExp;
    }

    public void setRichExp(long richExp) {
        this.richExp = richExp;
    }

    public long getHostExp() {
        return hostExp;
    }

    public void setHostExp(long hostExp) {
        this.hostExp = hostExp;
    }

    public long getVipExp() {
        return vipExp;
    }

    public void setVipExp(long vipExp) {
        this.vipExp = vipExp;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public long getConchAmount() {
        return conchAmount;
    }

    public void setConchAmount(long conchAmount) {
        this.conchAmount = conchAmount;
    }


    public long getNextVipExp() {
        return nextVipExp;
    }

    public void setNextVipExp(long nextVipExp) {
        this.nextVipExp = nextVipExp;
    }

    public ArrayList<Integer> getBadgeInfoList() {
        return BadgeInfoList;
    }

    /**
     * The caller's list is kept as given, so later changes the caller makes to it show through
     * this profile.
     */
    public void setBadgeInfoList(ArrayList<Integer> badgeInfoList) {
        BadgeInfoList = badgeInfoList;
    }

    public ArrayList<CarInfo> getCarInfoList() {
        return carInfoList;
    }

    public void setCarInfoList(ArrayList<CarInfo> carInfoList) {
        this.carInfoList = carInfoList;
    }
}
