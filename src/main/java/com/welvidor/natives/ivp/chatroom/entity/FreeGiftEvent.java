package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Progress of a free gift (giftId) in the gift panel.
 */
public class FreeGiftEvent {
    private int giftId;
    private int progress;

    public FreeGiftEvent(int giftId, int progress) {
        this.giftId = giftId;
        this.progress = progress;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getProgress() {
        return progress;
    }
}
