/*
 * Describes one car entry with serial, level, name, expiry and lock values, plus two separate
 * in-use flags that isUse merges.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class CarInfo {
    private boolean use;
    private int carSn;
    private int typeLevel;
    private String carName;
    private String carExpireTime;
    private boolean inUse;
    private String lock;

    public CarInfo() {
    }

    public CarInfo(int carSn, String carName, String carExpireTime, boolean inUse, int typeLevel, String lock) {
        this.carSn = carSn;
        this.carName = carName;
        this.carExpireTime = carExpireTime;
        this.inUse = inUse;
        this.typeLevel = typeLevel;
        this.lock = lock;
    }

    public boolean isUse() {
        // True when either flag is set. The six-argument constructor fills only inUse, so an
        // object built with inUse true reports true even though use stays false.
        return use || inUse;
    }

    public int getCarSn() {
        return carSn;
    }

    public int getTypeLevel() {
        return typeLevel;
    }

    public String getCarName() {
        return carName;
    }
}
