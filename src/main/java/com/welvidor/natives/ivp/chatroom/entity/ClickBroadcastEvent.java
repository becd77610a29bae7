package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Posted when the user taps a broadcast banner; carries the tapped message.
 */
public class ClickBroadcastEvent {
    private String[] message;

    public ClickBroadcastEvent(String[] message) {
        this.message = message;
    }

    public String[] getMessage() {
        return message;
    }
}
