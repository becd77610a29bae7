package com.welvidor.natives.ivp.chatroom.entity.message;

/**
 * A prize message of the room chat server: the game (pf) and the escaped WinMsgBean JSON.
 */
public class WinBean {
    private String pf;
    private String msg;

    public String getPf() {
        return pf;
    }

    public String getMsg() {
        return msg;
    }
}
