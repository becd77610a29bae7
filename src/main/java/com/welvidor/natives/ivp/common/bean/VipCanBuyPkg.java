package com.welvidor.natives.ivp.common.bean;

import java.util.ArrayList;

public class VipCanBuyPkg {
    private ArrayList<String> imgResource;
    private int vipLevel;
    private String packageId;
    private int buyLimit;
    private String version;

    public ArrayList<String> getImgResource() {
        return imgResource;
    }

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
}
