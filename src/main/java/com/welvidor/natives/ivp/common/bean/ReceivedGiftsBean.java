package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only row of one received gift: the sender's VIP and rich levels as strings, a nickname, the
 * gift name, the gift count, the accepted integral as an int and an add time string. Nothing here
 * assigns the fields.
 */
public class ReceivedGiftsBean {
    private String vipLevel;
    private String richLevel;
    private String nickname;
    private String giftName;
    private int giftNum;
    private int giftAcceptIntegral;
    private String addTime;

    public String getVipLevel() {
        return vipLevel;
    }

    public String getRichLevel() {
        return richLevel;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getGiftAcceptIntegral() {
        return giftAcceptIntegral;
    }

    public String getAddTime() {
        return addTime;
    }
}
