/*
 * Ranking entry for one user and gift. It holds an image URL, nickname, two levels, a live value,
 * gift name, serial and count, room id and user id. The class is both Parcelable, for Android
 * Parcels, and Serializable, for Java serialization. On the Parcel path, writeToParcel writes the
 * ten fields in a fixed order, the protected constructor reads them back in that same order, and
 * CREATOR builds instances from a Parcel.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import android.os.Parcel;
import android.os.Parcelable;

public class RankTabBean implements Parcelable, java.io.Serializable {
    private String imgUrl;
    private String nickname;
    private int richLevel;
    private int giftNum;
    private int isLive;
    private int level;
    private String giftName;
    private int giftSn;
    private String roomId;
    private int userId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getIsLive() {
        return isLive;
    }

    public int getLevel() {
        return level;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftSn() {
        return giftSn;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }

    public RankTabBean() {
    }

    /**
     * Reads must follow writeToParcel exactly. Ints and strings are read by position, so reading
     * giftNum before richLevel would silently swap the two values.
     */
    protected RankTabBean(Parcel in) {
        imgUrl = in.readString();
        nickname = in.readString();
        richLevel = in.readInt();
        giftNum = in.readInt();
        isLive = in.readInt();
        level = in.readInt();
        giftName = in.readString();
        giftSn = in.readInt();
        roomId = in.readString();
        userId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(nickname);
        dest.writeInt(richLevel);
        dest.writeInt(giftNum);
        dest.writeInt(isLive);
        dest.writeInt(level);
        dest.writeString(giftName);
        dest.writeInt(giftSn);
        dest.writeString(roomId);
        dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special content flags apply.
        return 0;
    }

    public static final Creator<RankTabBean> CREATOR = new Creator<RankTabBean>() {
        @Override
        public RankTabBean createFromParcel(Parcel in) {
            return new RankTabBean(in);
        }

        @Override
        public RankTabBean[] newArray(int size) {
            return new RankTabBean[size];
        }
    };
}
