/*
 * Mutable record of one host's room listing. Image and media URLs, nickname, room id, uid, city,
 * tag and title are strings, while room type, people count and level are ints. Each field has a
 * plain getter and setter, except title, which can only be set.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class HostInfo {
    private String imgUrl;
    private int roomType;
    private String zNickName;
    /**
     * isLive is a String here, while FocusBean and RankTabBean keep isLive as an int, so values
     * cannot be compared directly across these types.
     */
    private String isLive;
    private int roomPeople;
    private String roomId;
    /**
     * uid is also a String here, unlike the int uid in FollowInfo.
     */
    private String uid;
    private String mediaUrl;
    private int level;
    private String city;
    private String tag;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * The accessor names keep the field's lowercase z, as getzNickName and setzNickName, so
     * callers must use that exact spelling.
     */
    public String getzNickName() {
        return zNickName;
    }

    public void setzNickName(String zNickName) {
        this.zNickName = zNickName;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public int getRoomPeople() {
        return roomPeople;
    }

    public void setRoomPeople(int roomPeople) {
        this.roomPeople = roomPeople;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
