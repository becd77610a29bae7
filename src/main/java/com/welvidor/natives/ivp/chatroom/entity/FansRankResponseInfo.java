/*
 * Carries one ranked fan and round-trips it through a Parcel. The Parcel constructor reads the
 * nine fields in exactly the order writeToParcel writes them. Six fields have only getters, while
 * rankIndex, type and last also have setters. Those three travel in the Parcel too, so values set
 * before parceling survive the trip.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fan in a host's contribution ranking. rankIndex, type (the ranking period) and last (the last row
 * of its section) are set by the screen. Parcelable so a ranking can travel in fragment arguments.
 */
public class FansRankResponseInfo implements Parcelable {
    private String userId;
    private String nickName;
    private String avatar;
    private int level;
    private int vip;
    /**
     * score is a long, written with writeLong and read with readLong, so changing its type means
     * changing both sides.
     */
    private long score;
    private int rankIndex;
    private int type;
    private boolean last;

    /**
     * The empty constructor leaves every field at its default: null strings, 0 numbers and last
     * false.
     */
    public FansRankResponseInfo() {
    }

    protected FansRankResponseInfo(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        level = in.readInt();
        vip = in.readInt();
        score = in.readLong();
        rankIndex = in.readInt();
        type = in.readInt();
        // last travels as a byte, 1 for true and 0 for false. Any nonzero byte reads back as true.
        last = in.readByte() != 0;
    }

    public static final Creator<FansRankResponseInfo> CREATOR = new Creator<FansRankResponseInfo>() {
        @Override
        public FansRankResponseInfo createFromParcel(Parcel in) {
            return new FansRankResponseInfo(in);
        }

        @Override
        public FansRankResponseInfo[] newArray(int size) {
            return new FansRankResponseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeInt(level);
        dest.writeInt(vip);
        dest.writeLong(score);
        dest.writeInt(rankIndex);
        dest.writeInt(type);
        // Pairs with the readByte at the end of the Parcel constructor; it must stay the last
        // write while that read stays last.
        dest.writeByte((byte) (last ? 1 : 0));
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public int getVip() {
        return vip;
    }

    public long getScore() {
        return score;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
