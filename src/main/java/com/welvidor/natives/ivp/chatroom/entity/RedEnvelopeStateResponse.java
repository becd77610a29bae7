package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Reply of grabbing a red envelope: result 1 = got gold (goldNum), 2 = none left.
 */
public class RedEnvelopeStateResponse {
    private int result;
    private int goldNum;

    public int getResult() {
        return result;
    }

    public int getGoldNum() {
        return goldNum;
    }
}
