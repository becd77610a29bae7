package com.welvidor.natives.ivp.chatroom.entity;

/**
 * One day in the host's mission week: its name, stars and whether it has begun.
 */
public class MissionStatusBean {
    private String type;
    private int number;
    private boolean start;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }
}
