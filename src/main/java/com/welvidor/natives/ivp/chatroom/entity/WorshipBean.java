/*
 * Bundles the worship dialog's data into one Parcelable. The Parcel constructor and writeToParcel
 * must keep the same field order, so that a bean comes back intact after being passed through the
 * dialog's arguments. Every field has a getter and a setter, and none is checked.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the worship dialog needs: the worshipped user, the room, how many have worshipped and how many
 * worships the viewer has left. Parcelable so it can travel in the dialog's arguments.
 */
public class WorshipBean implements Parcelable {

    private int userId;
    private int worshipUid;
    private String roomId;
    private String nickname;
    private String avatarUrl;
    private int worshipNum;
    private int remainNum;

    public WorshipBean() {
    }

    /**
     * The read order is int, int, three Strings, int, int, matching writeToParcel. Reading a
     * String where an int was written would shift every later field.
     */
    protected WorshipBean(Parcel in) {
        userId = in.readInt();
        worshipUid = in.readInt();
        roomId = in.readString();
        nickname = in.readString();
        avatarUrl = in.readString();
        worshipNum = in.readInt();
        remainNum = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR to rebuild a WorshipBean from a Parcel, for
     * example when the dialog's arguments are restored.
     */
    public static final Creator<WorshipBean> CREATOR = new Creator<WorshipBean>() {
        @Override
        public WorshipBean createFromParcel(Parcel in) {
            return new WorshipBean(in);
        }

        @Override
        public WorshipBean[] newArray(int size) {
            return new WorshipBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. Every field is written unconditionally, null Strings included;
     * Parcel.writeString accepts null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeInt(worshipUid);
        dest.writeString(roomId);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeInt(worshipNum);
        dest.writeInt(remainNum);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getWorshipUid() {
        return worshipUid;
    }

    public void setWorshipUid(int worshipUid) {
        this.worshipUid = worshipUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getWorshipNum() {
        return worshipNum;
    }

    public void setWorshipNum(int worshipNum) {
        this.worshipNum = worshipNum;
    }

    public int getRemainNum() {
        return remainNum;
    }

    /**
     * Not limited here: a zero or negative remaining count is stored as given.
     */
    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }
}
