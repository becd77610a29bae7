/*
 * Read-only charge-record row with a nickname, an add time as text and an integer type. The VIP
 * level is kept as a string while the rich level is an int.
 */
package com.welvidor.natives.ivp.common.bean;

public class ChargeRecordBean {
    private String vipLevel;
    private int richLevel;
    private String nickname;
    private String addTime;
    private int type;

    public String getVipLevel() {
        return vipLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getType() {
        return type;
    }
}
