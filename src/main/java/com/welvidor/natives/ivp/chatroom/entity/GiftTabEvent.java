package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Posted when the gift panel's tab changes.
 */
public class GiftTabEvent {
    private int tabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
