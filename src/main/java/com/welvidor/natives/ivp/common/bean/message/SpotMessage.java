/*
 * Parcelable message record with thirteen fields. Four ints (isLuck, curNo, area and totalPrice)
 * are followed by strings for gift serial, avatar, timestamp, fn and tn, then an int giftNum, then
 * strings for gift name, host id and room id. Every field has a plain getter and setter.
 * writeToParcel and the protected constructor process the fields in one fixed order, and CREATOR
 * rebuilds instances from a Parcel, so a SpotMessage can be placed in an Intent or Bundle.
 */
package com.welvidor.natives.ivp.common.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

public class SpotMessage implements Parcelable {
    private int isLuck;
    private int curNo;
    private int area;
    private int totalPrice;
    /**
     * giftSn is a String here, while RankTabBean holds its giftSn as an int.
     */
    private String giftSn;
    private String avatar;
    /**
     * timestamp is stored as text; no parsing or formatting happens in this class.
     */
    private String timestamp;
    private String fn;
    private String tn;
    private int giftNum;
    private String giftName;
    private String hostId;
    private String roomId;

    public int getIsLuck() {
        return isLuck;
    }

    public void setIsLuck(int isLuck) {
        this.isLuck = isLuck;
    }

    public int getCurNo() {
        return curNo;
    }

    public void setCurNo(int curNo) {
        this.curNo = curNo;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public SpotMessage() {
    }

    /** Read back in the order writeToParcel writes the fields. */
    protected SpotMessage(Parcel in) {
        isLuck = in.readInt();
        curNo = in.readInt();
        area = in.readInt();
        totalPrice = in.readInt();
        giftSn = in.readString();
        avatar = in.readString();
        timestamp = in.readString();
        fn = in.readString();
        tn = in.readString();
        giftNum = in.readInt();
        giftName = in.readString();
        hostId = in.readString();
        roomId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel layout: the four ints, then five strings, then giftNum,
        // then three strings. A new field must be inserted at the same position here and in the
        // Parcel constructor. For example, writing giftNum before tn without changing the reader
        // would make every value read from that point on come out wrong.
        dest.writeInt(isLuck);
        dest.writeInt(curNo);
        dest.writeInt(area);
        dest.writeInt(totalPrice);
        dest.writeString(giftSn);
        dest.writeString(avatar);
        dest.writeString(timestamp);
        dest.writeString(fn);
        dest.writeString(tn);
        dest.writeInt(giftNum);
        dest.writeString(giftName);
        dest.writeString(hostId);
        dest.writeString(roomId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special content flags apply.
        return 0;
    }

    public static final Creator<SpotMessage> CREATOR = new Creator<SpotMessage>() {
        @Override
        public SpotMessage createFromParcel(Parcel in) {
            return new SpotMessage(in);
        }

        @Override
        public SpotMessage[] newArray(int size) {
            // Supplies typed arrays when a Parcel holds several SpotMessage objects.
            return new SpotMessage[size];
        }
    };
}
