package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Whether a festival mission runs now (1 = yes) and its tab name.
 */
public class FestivalMission {
    private int hasFestivalTask;
    private String festivalTaskName;

    public int getHasFestivalTask() {
        return hasFestivalTask;
    }

    public String getFestivalTaskName() {
        return festivalTaskName;
    }
}
