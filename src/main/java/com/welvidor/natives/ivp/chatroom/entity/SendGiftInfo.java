/*
 * Holds the state of a gift about to be sent: the chosen GiftInfo, the quantity as text, the combo
 * marker, the page index and a selected flag. All fields are public, so callers may bypass the
 * setters, and then the log line written by setGiftSelected does not appear.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.io.Serializable;

import app.core.Logger2;

public class SendGiftInfo implements Serializable {

    public GiftInfo currentGift;
    /**
     * The quantity is kept as a String and is not parsed or checked here.
     */
    public String currentSelectedNum;
    /**
     * 当前赠送礼物的连送标识
     */
    public int liansongTime;
    public int pageIndex;
    public boolean giftSelected = false;

    public GiftInfo getCurrentGift() {
        return currentGift;
    }

    public String getCurrentSelectedNum() {
        return currentSelectedNum;
    }

    public boolean getGiftSelected() {
        return giftSelected;
    }

    public int getLiansongTime() {
        return liansongTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setCurrentGift(GiftInfo currentGift) {
        this.currentGift = currentGift;
    }

    public void setCurrentSelectedNum(String currentSelectedNum) {
        this.currentSelectedNum = currentSelectedNum;
    }

    /**
     * Logs each change to the flag through Logger2.
     */
    public void setGiftSelected(boolean giftSelected) {
        this.giftSelected = giftSelected;
        Logger2.info("AAAA", "AAA setGiftSelected is :" + this.giftSelected);
    }

    public void setLiansongTime(int liansongTime) {
        this.liansongTime = liansongTime;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
