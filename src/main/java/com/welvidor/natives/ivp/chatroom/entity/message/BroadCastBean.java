package com.welvidor.natives.ivp.chatroom.entity.message;

/**
 * A broadcast message of the room chat server: kind (act), title and text.
 */
public class BroadCastBean {
    private int act;
    private String title;
    private String msg;

    public int getAct() {
        return act;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
