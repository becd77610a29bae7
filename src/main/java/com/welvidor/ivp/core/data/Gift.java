/*
 * ObjectBox entity holding one gift record: public int and String fields with plain getters and
 * setters that assign without checks. Unlike Car, its id can be chosen by the caller. The int
 * fields stay 0 and the String fields null until set.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Gift {
    /**
     * assignable = true lets the caller choose the id: a non-zero id on the object is used as the
     * record's key. Two gifts put with the same id therefore end up as one record, the later put
     * replacing the earlier one.
     */
    @Id(assignable = true)
    public long id;						//id
    public int categoryId;					//所属分类
    public String desc;					//描述
    public int displayType;				//显示类型
    public String giftName;				//礼物名称
    /**
     * A String, so unlike the int fields it can be null as well as empty.
     */
    public String giftSn;
    public int giftType;					//礼物类型
    public int lotteryType;				//抽奖类型
    public int mobileLiveShow;				//手机直播显示
    /**
     * An int here, while the id field is a long.
     */
    public int userId;						//用户ID
    /**
     * achieveLevel through richLevel carry no notes; like vipLevel they are plain ints stored as
     * given, 0 when never set.
     */
    public int achieveLevel;
    public int deamonLevel;
    public int loveLevel;
    public int richLevel;
    public int vipLevel;					//VIP等级
    public int giftSenderCurrency;			//送礼货币
    public int isNewUserGift;				//是否新用户礼物

    public int getAchieveLevel() {
        return achieveLevel;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getDeamonLevel() {
        return deamonLevel;
    }

    public String getDesc() {
        return desc;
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

    public long getId() {
        return id;
    }

    public int getIsNewUserGift() {
        return isNewUserGift;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public int getLoveLevel() {
        return loveLevel;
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

    public void setAchieveLevel(int achieveLevel) {
        this.achieveLevel = achieveLevel;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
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

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftSenderCurrency(int giftSenderCurrency) {
        this.giftSenderCurrency = giftSenderCurrency;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    /**
     * Callers set the key here before a put when the gift should be stored under a specific id.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIsNewUserGift(int isNewUserGift) {
        this.isNewUserGift = isNewUserGift;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public void setMobileLiveShow(int mobileLiveShow) {
        this.mobileLiveShow = mobileLiveShow;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
