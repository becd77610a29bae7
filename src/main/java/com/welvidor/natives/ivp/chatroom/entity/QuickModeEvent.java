package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Sticky event: the gift panel's quick-send mode turned on or off.
 */
public class QuickModeEvent {
    private boolean open;

    public QuickModeEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
