package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only holder of info text, a room id string, an integer num and a string fn; no code here
 * sets them.
 */
public class RedEnvelopeBean {
    private String info;
    private String roomId;
    private int num;
    private String fn;

    public String getInfo() {
        return info;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getNum() {
        return num;
    }

    public String getFn() {
        return fn;
    }
}
