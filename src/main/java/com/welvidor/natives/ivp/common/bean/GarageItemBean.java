/*
 * Mutable record of one car in a garage list: its id, type level, name, description and three
 * flags. isDefault, using and usable are independent booleans, and nothing in this class keeps
 * them consistent with one another.
 */
package com.welvidor.natives.ivp.common.bean;

public class GarageItemBean {
    /**
     * The getter is isDefault and the setter is setDefault, the same pairing BadgeItemBean uses
     * for its default flag.
     */
    private boolean isDefault;
    private boolean using;
    private boolean usable;
    private int carId;
    private int typeLevel;
    private String name;
    private String desc;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isUsing() {
        return using;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getTypeLevel() {
        return typeLevel;
    }

    public void setTypeLevel(int typeLevel) {
        this.typeLevel = typeLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
