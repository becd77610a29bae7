package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Posted when a gift is selected in the gift panel; defaultSelected when the panel chose it itself.
 */
public class GiftSelectEvent {
    private GiftInfo giftInfo;
    private boolean defaultSelected;

    public GiftSelectEvent(GiftInfo giftInfo, boolean defaultSelected) {
        this.giftInfo = giftInfo;
        this.defaultSelected = defaultSelected;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }
}
