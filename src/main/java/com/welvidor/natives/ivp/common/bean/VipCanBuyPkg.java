package com.welvidor.natives.ivp.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Describes a VIP package offer, with image resources, VIP level, package id, buy limit and
 * version, and is Parcelable so it can pass between Android components. buyLimit and version have
 * setters but no getters, yet both are still written to and read from the parcel, so they survive
 * the round trip.
 */
public class VipCanBuyPkg implements Parcelable {
    private ArrayList<String> imgResource;
    private int vipLevel;
    private String packageId;
    private int buyLimit;
    private String version;

    public ArrayList<String> getImgResource() {
        return imgResource;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setImgResource(ArrayList<String> imgResource) {
        this.imgResource = imgResource;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public VipCanBuyPkg() {
    }

    protected VipCanBuyPkg(Parcel in) {
        // The reads must follow writeToParcel's order: a string list, an int, a string, an int,
        // then a string. createStringArrayList returns null when a null list was written, so a
        // null imgResource stays null.
        imgResource = in.createStringArrayList();
        vipLevel = in.readInt();
        packageId = in.readString();
        buyLimit = in.readInt();
        version = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(imgResource);
        dest.writeInt(vipLevel);
        dest.writeString(packageId);
        dest.writeInt(buyLimit);
        dest.writeString(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this static field by name and uses it to rebuild instances from a Parcel.
     */
    public static final Creator<VipCanBuyPkg> CREATOR = new Creator<VipCanBuyPkg>() {
        @Override
        public VipCanBuyPkg createFromParcel(Parcel in) {
            return new VipCanBuyPkg(in);
        }

        @Override
        public VipCanBuyPkg[] newArray(int size) {
            return new VipCanBuyPkg[size];
        }
    };
}
