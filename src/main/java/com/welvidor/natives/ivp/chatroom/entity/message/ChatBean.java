package com.welvidor.natives.ivp.chatroom.entity.message;

/**
 * A chat message of the room chat server: act 0 = public, sender (fi id, fn name, its authentication,
 * rich level and VIP), receiver (ti id, tn name) and the URL-encoded text.
 */
public class ChatBean {
    private int act;
    private int fi;
    private String fn;
    private int fiAuth;
    private int fiLevel;
    private int fiVip;
    private int ti;
    private String tn;
    private String msg;

    public int getAct() {
        return act;
    }

    public int getFi() {
        return fi;
    }

    public String getFn() {
        return fn;
    }

    public int getFiAuth() {
        return fiAuth;
    }

    public int getFiLevel() {
        return fiLevel;
    }

    public int getFiVip() {
        return fiVip;
    }

    public int getTi() {
        return ti;
    }

    public String getTn() {
        return tn;
    }

    public String getMsg() {
        return msg;
    }
}
