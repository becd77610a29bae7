package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Reply of obtaining a goddess mission reward: result 0 = ok, 1 = failed, with a message.
 */
public class ObtainGoddnessMissionResponse {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
