/*
 * Mutable holder for one car's id, name, description, purchase flag and texts, with plain
 * accessors and no checks; it implements Serializable, so it can be written with Java
 * serialization.
 */
package com.welvidor.natives.ivp.mobile.bean;

import java.io.Serializable;

/**
 * A car (mount) shown on a user card: whether it can be bought and the text telling how.
 */
public class MobCarBean implements Serializable {
    private int carId;
    private String carName;
    private String carDesc;
    /**
     * A boolean field defaults to false, so a car whose flag was never set reads as not buyable.
     */
    private boolean canBuy;
    private String buyDeatilStr;
    private String remark;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarDesc() {
        return carDesc;
    }

    public void setCarDesc(String carDesc) {
        this.carDesc = carDesc;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public String getBuyDeatilStr() {
        return buyDeatilStr;
    }

    public void setBuyDeatilStr(String buyDeatilStr) {
        this.buyDeatilStr = buyDeatilStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
