package com.welvidor.natives.ivp.chatroom.entity;

/**
 * One tab of the mission tab bar: its number and state.
 */
public class MissionTabBean {
    private int number;
    private int status;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
