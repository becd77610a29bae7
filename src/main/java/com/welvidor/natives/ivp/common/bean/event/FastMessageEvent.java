package com.welvidor.natives.ivp.common.bean.event;

/**
 * Event holding one message string, which is set only through the one-argument constructor.
 */
public class FastMessageEvent {
    private String message;

    public FastMessageEvent() {
    }

    public FastMessageEvent(String message) {
        this.message = message;
    }
}
