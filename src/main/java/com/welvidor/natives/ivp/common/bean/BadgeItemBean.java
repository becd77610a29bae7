/*
 * Mutable record of one badge: a numeric id, a default flag, a name and a description. Each has a
 * plain getter and setter that stores its value unchecked.
 */
package com.welvidor.natives.ivp.common.bean;

public class BadgeItemBean {
    private int badgeId;
    private boolean isDefault;
    private String desc;
    private String name;

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
