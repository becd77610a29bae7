/*
 * Holds one gift's attributes as fields that can only be read: a name and a serial string, level
 * and type ints, a user id, a sender currency int and five tip strings. Every field has a getter
 * and none has a setter, so values stay as they were filled. An unfilled field reads as 0 or null.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class GiftRaw {
    private int achieveLevel;
    private int categoryId;
    private int deamonLevel;
    private int displayType;
    private String giftName;
    private int giftSenderCurrency;
    /**
     * giftSn is a String while the other ids are ints, so compare it with equals rather than ==.
     */
    private String giftSn;
    private int giftType;
    private int isNewUserGift;
    private int lotteryType;
    private int mobileLiveShow;
    private int richLevel;
    private int userId;
    private int vipLevel;
    private int realloveLevel;
    /**
     * The five tip strings are independent of one another, and each is null when it was not
     * filled, so check for null before showing one.
     */
    private String prizeTips;
    private String luxuryTips;
    private String toolTips;
    private String plainTips;
    private String specialTips;

    public int getAchieveLevel() {
        return achieveLevel;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getDeamonLevel() {
        return deamonLevel;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftSenderCurrency() {
        return giftSenderCurrency;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getIsNewUserGift() {
        return isNewUserGift;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public int getMobileLiveShow() {
        return mobileLiveShow;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getUserId() {
        return userId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getRealloveLevel() {
        return realloveLevel;
    }

    public String getPrizeTips() {
        return prizeTips;
    }

    public String getLuxuryTips() {
        return luxuryTips;
    }

    public String getToolTips() {
        return toolTips;
    }

    public String getPlainTips() {
        return plainTips;
    }

    public String getSpecialTips() {
        return specialTips;
    }
}
