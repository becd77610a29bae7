/*
 * Describes one live host entry for the main page, holding room, media, location and status fields
 * as plain public values with matching getters and setters. Identity rests on uid alone: equals
 * and hashCode look only at uid, so two entries for the same host are equal in lists and hash sets
 * even when their titles or room counts differ. It implements Serializable, so instances can go
 * through Java serialization as long as every field stays a primitive or a String.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import androidx.annotation.Nullable;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class LiveHostBean implements Serializable {
    public static final int HOST_WEB = 1; // On web
    public static final int HOST_PHONE = 9;

    public int authentication;
    public String city;
    public String imgUrl;
    /**
     * isLive, like isCashTask, is an int flag rather than a boolean, and no values for it are
     * defined here.
     */
    public int isLive;
    public int level;
    public String mediaUrl;
    public String mobileLiveAvatar;
    public String ndTag;
    public String nickName;
    public String roomId;
    public int roomPeople;
    public int roomType;
    public String tag;
    public String title;
    public String uid;
    /**
     * startTime is kept as a String and is not parsed here, so its format is whatever the data
     * holds.
     */
    public String startTime;
    public int isCashTask;
    public String playUrl;
    public int liveType;
    /**
     * Has no getter or setter and is left out of toString, so it is reached only through the
     * field.
     */
    @Deprecated
    public int isDGRecommend;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any other LiveHostBean with an equal uid string matches; null or another type gives
        // false, since instanceof is false for null. This object's uid must be non-null, or
        // uid.equals throws NullPointerException; a null uid on the other object just gives false.
        // Example: uid "1001" on both beans with different titles returns true.
        if (obj instanceof LiveHostBean) {
            return uid.equals(((LiveHostBean) obj).uid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only uid, so equal beans share a hash code as the hashCode contract requires; a
        // null uid gives 0.
        return uid == null ? 0 : uid.hashCode();
    }

    public int getAuthentication() {
        return authentication;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMobileLiveAvatar() {
        return mobileLiveAvatar;
    }

    public void setMobileLiveAvatar(String mobileLiveAvatar) {
        this.mobileLiveAvatar = mobileLiveAvatar;
    }

    public String getNdTag() {
        return ndTag;
    }

    public void setNdTag(String ndTag) {
        this.ndTag = ndTag;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomPeople() {
        return roomPeople;
    }

    public void setRoomPeople(int roomPeople) {
        this.roomPeople = roomPeople;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getIsCashTask() {
        return isCashTask;
    }

    public void setIsCashTask(int isCashTask) {
        this.isCashTask = isCashTask;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints every field except isDGRecommend; string fields are wrapped in quotes, so a null
        // city prints as city='null'.
        return "LiveHostBean{" +
                "authentication=" + authentication +
                ", city='" + city + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isLive=" + isLive +
                ", level=" + level +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", mobileLiveAvatar='" + mobileLiveAvatar + '\'' +
                ", ndTag='" + ndTag + '\'' +
                ", nickName='" + nickName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomPeople=" + roomPeople +
                ", roomType=" + roomType +
                ", tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", uid='" + uid + '\'' +
                ", startTime='" + startTime + '\'' +
                ", isCashTask=" + isCashTask +
                ", playUrl='" + playUrl + '\'' +
                ", liveType=" + liveType +
                '}';
    }
}
