/*
 * A gift record for the chat room that can be handed between Android components as a Parcelable
 * and also stored as Serializable (for example in fragment arguments). It holds the gift's id,
 * name and price, several integer type codes, the level requirements, a nested list of
 * GiftItemInfo, and two UI-state fields: selected and progress. writeToParcel and the Parcel
 * constructor form one wire format, so they must write and read the fields in the same order, and
 * CREATOR is the entry point Android uses to call that constructor. equals and hashCode cover
 * every declared field, including the UI-state ones, so changing the selection or the progress
 * changes both equality and the hash.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvidor.natives.ivp.common.bean.EntityInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class GiftInfo extends EntityInfo implements Serializable, Parcelable {

    public int giftId;
    public String giftName;
    public int giftPrice;
    public int displayType;
    public int giftLocalType;
    public int giftGifType;
    public int giftCategoryType;
    public int storeNum;
    public int storeType;
    public int packageType;
    public int vipLevel;
    public int richLevel;
    /**
     * Parcelled as a single byte, 1 or 0, and read back as true for any non-zero value.
     */
    public boolean isTreasure;
    public int treasureId;
    /**
     * Kept as an int flag rather than a boolean, and compared and parcelled as an int.
     */
    public int isNewUserGift;
    public String fileName;
    public String desc;
    public int deamonLevel;// 守护等级
    /**
     * Null for objects built with the no-arg constructor, but never null after restoring from a
     * Parcel, because that constructor always allocates a list before filling it.
     */
    public ArrayList<GiftItemInfo> items;// 赠送的礼物
    public int achieveLevel;// 成就等级
    /**
     * UI state that GiftFragment.onItemClick flips, so that at most one gift per page is marked.
     * It is also parcelled and takes part in equals and hashCode.
     */
    public boolean selected;
    /**
     * 免费礼物进度
     */
    public int progress = -1;
    /**
     * -1 is the value for objects built with the no-arg constructor. A Parcel restores whatever
     * was written, and GiftFragment.onFreeGift overwrites it for gifts whose id matches the event.
     */
    public int loveLevel;

    /**
     * Android finds this public static field by reflection to rebuild instances. createFromParcel
     * delegates to GiftInfo(Parcel), and newArray returns an array whose elements are all null.
     */
    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {

        @Override
        public GiftInfo createFromParcel(Parcel source) {
            return new GiftInfo(source);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }

    };

    /**
     * Leaves the ints at 0, the booleans false, the strings and items null, and progress at -1.
     */
    public GiftInfo() {

    }

    /**
     * The exact-class check means an instance of a subclass never equals a GiftInfo. Nullable
     * fields are compared with Objects.equals, so two null names count as equal, and items uses
     * ArrayList.equals, which compares the elements pairwise through GiftItemInfo.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != GiftInfo.class) {
            return false;
        }
        GiftInfo other = (GiftInfo) o;
        return giftId == other.giftId
                && giftPrice == other.giftPrice
                && displayType == other.displayType
                && giftLocalType == other.giftLocalType
                && giftGifType == other.giftGifType
                && giftCategoryType == other.giftCategoryType
                && storeNum == other.storeNum
                && storeType == other.storeType
                && packageType == other.packageType
                && vipLevel == other.vipLevel
                && richLevel == other.richLevel
                && isTreasure == other.isTreasure
                && treasureId == other.treasureId
                && isNewUserGift == other.isNewUserGift
                && deamonLevel == other.deamonLevel
                && achieveLevel == other.achieveLevel
                && selected == other.selected
                && progress == other.progress
                && loveLevel == other.loveLevel
                && Objects.equals(giftName, other.giftName)
                && Objects.equals(fileName, other.fileName)
                && Objects.equals(desc, other.desc)
                && Objects.equals(items, other.items);
    }

    /**
     * Built from the same fields as equals, which keeps the equals/hashCode contract. Because
     * selected and progress are included, an instance used as a HashMap key or HashSet element
     * gets a different hash after either field changes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(giftId, giftPrice, displayType, giftLocalType,
                giftGifType, giftCategoryType, storeNum, storeType, packageType, vipLevel,
                richLevel, isTreasure, treasureId, isNewUserGift, deamonLevel, achieveLevel,
                selected, progress, loveLevel, giftName, fileName, desc, items);
    }

    public int getAchieveLevel() {
        return achieveLevel;
    }

    public int getDeamonLevel() {
        return this.deamonLevel;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getDisplayType() {
        return this.displayType;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getGiftCategoryType() {
        return giftCategoryType;
    }

    public int getGiftGifType() {
        return giftGifType;
    }

    public int getGiftId() {
        return this.giftId;
    }

    public int getGiftLocalType() {
        return this.giftLocalType;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public int getGiftPrice() {
        return this.giftPrice;
    }

    public int getIsNewUserGift() {
        return isNewUserGift;
    }

    public boolean getIsTreasure() {
        return this.isTreasure;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this gift.
     */
    public ArrayList<GiftItemInfo> getItems() {
        return this.items;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public int getPackageType() {
        return this.packageType;
    }

    public int getProgress() {
        return progress;
    }

    public int getRichLevel() {
        return this.richLevel;
    }

    public int getStoreNum() {
        return this.storeNum;
    }

    public int getStoreType() {
        return this.storeType;
    }

    public int getTreasureId() {
        return this.treasureId;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAchieveLevel(int achieveLevel) {
        this.achieveLevel = achieveLevel;
    }

    public void setDeamonLevel(int deamonLevel) {
        this.deamonLevel = deamonLevel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setGiftCategoryType(int giftCategoryType) {
        this.giftCategoryType = giftCategoryType;
    }

    public void setGiftGifType(int giftGifType) {
        this.giftGifType = giftGifType;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftLocalType(int giftLocalType) {
        this.giftLocalType = giftLocalType;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setIsNewUserGift(int isNewUserGift) {
        this.isNewUserGift = isNewUserGift;
    }

    public void setIsTreasure(boolean isTreasure) {
        this.isTreasure = isTreasure;
    }

    /**
     * Stores the reference the caller passes in, without copying it.
     */
    public void setItems(ArrayList<GiftItemInfo> items) {
        this.items = items;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setTreasureId(int treasureId) {
        this.treasureId = treasureId;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Prints every field, and items through ArrayList.toString, which uses GiftItemInfo.toString.
     * GiftFragment logs this text whenever a gift is selected.
     */
    @Override
    public String toString() {
        return "GiftInfo{" +
                "giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftPrice=" + giftPrice +
                ", displayType=" + displayType +
                ", giftLocalType=" + giftLocalType +
                ", giftGifType=" + giftGifType +
                ", giftCategoryType=" + giftCategoryType +
                ", storeNum=" + storeNum +
                ", storeType=" + storeType +
                ", packageType=" + packageType +
                ", vipLevel=" + vipLevel +
                ", richLevel=" + richLevel +
                ", isTreasure=" + isTreasure +
                ", treasureId=" + treasureId +
                ", isNewUserGift=" + isNewUserGift +
                ", fileName='" + fileName + '\'' +
                ", desc='" + desc + '\'' +
                ", deamonLevel=" + deamonLevel +
                ", items=" + items +
                ", achieveLevel=" + achieveLevel +
                ", selected=" + selected +
                ", progress=" + progress +
                ", loveLevel=" + loveLevel +
                '}';
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format that GiftInfo(Parcel) reads back. Strings may be null because
     * Parcel.writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.giftId);
        dest.writeString(this.giftName);
        dest.writeInt(this.giftPrice);
        dest.writeInt(this.displayType);
        dest.writeInt(this.giftLocalType);
        dest.writeInt(this.giftGifType);
        dest.writeInt(this.giftCategoryType);
        dest.writeInt(this.storeNum);
        dest.writeInt(this.storeType);
        dest.writeInt(this.packageType);
        dest.writeInt(this.vipLevel);
        dest.writeInt(this.richLevel);
        dest.writeByte(this.isTreasure ? (byte) 1 : (byte) 0);
        dest.writeInt(this.treasureId);
        dest.writeInt(isNewUserGift);
        dest.writeString(this.fileName);
        dest.writeString(this.desc);
        dest.writeInt(this.deamonLevel);
        // The list sits between deamonLevel and achieveLevel, so the reader must consume it at
        // exactly this point. Each element is written through Parcel.writeValue.
        dest.writeList(this.items);
        dest.writeInt(this.achieveLevel);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
        dest.writeInt(this.loveLevel);
    }

    /**
     * Must mirror writeToParcel one field at a time. For example, if a new int were written after
     * giftPrice but not read here, displayType would receive that int and every later field would
     * shift by one position.
     */
    public GiftInfo(Parcel in) {
        this.giftId = in.readInt();
        this.giftName = in.readString();
        this.giftPrice = in.readInt();
        this.displayType = in.readInt();
        this.giftLocalType = in.readInt();
        this.giftGifType = in.readInt();
        this.giftCategoryType = in.readInt();
        this.storeNum = in.readInt();
        this.storeType = in.readInt();
        this.packageType = in.readInt();
        this.vipLevel = in.readInt();
        this.richLevel = in.readInt();
        this.isTreasure = in.readByte() != 0;
        this.treasureId = in.readInt();
        this.isNewUserGift = in.readInt();
        this.fileName = in.readString();
        this.desc = in.readString();
        this.deamonLevel = in.readInt();
        // A fresh list is created first because readList appends into the list it is given rather
        // than returning one.
        this.items = new ArrayList<GiftItemInfo>();
        // The GiftItemInfo class loader is passed so the elements' class can be resolved while
        // reading.
        in.readList(this.items, GiftItemInfo.class.getClassLoader());
        this.achieveLevel = in.readInt();
        this.selected = in.readByte() != 0;
        this.progress = in.readInt();
        this.loveLevel = in.readInt();
    }

}
