package com.welvidor.natives.ivp.push;

import com.google.gson.annotations.SerializedName;

/**
 * A tapped push notification: a live room ("host") or an activity page ("activity"), or only a
 * pushId to report. Filled from the vendor message extras or from the message JSON, where the keys
 * are crossed as in notification2.NotificationBean2: JSON "type" is the roomType (host/activity),
 * JSON "roomType" is the room kind (1 web room, 9 mobile room).
 */
public class NotificationBean {
    private String title;
    @SerializedName("type")
    private String roomType;
    @SerializedName("roomType")
    private String type;
    private String roomid;
    private String uid;
    private String roomPeople;
    private String nickName;
    private String imgUrl;
    private String mediaUrl;
    private String url;
    private String pushId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoomPeople() {
        return roomPeople;
    }

    public void setRoomPeople(String roomPeople) {
        this.roomPeople = roomPeople;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPushId() {
        return pushId;
    }
}
