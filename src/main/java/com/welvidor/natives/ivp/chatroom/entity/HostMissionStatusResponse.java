package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

/**
 * The host's week of missions: today's day number, stars per day, saved stars and the prize rules.
 */
public class HostMissionStatusResponse {
    private int day;
    private List<Integer> datas;
    private int saveStars;
    private List<String> prizeDesc;

    public int getDay() {
        return day;
    }

    public List<Integer> getDatas() {
        return datas;
    }

    public int getSaveStars() {
        return saveStars;
    }

    public List<String> getPrizeDesc() {
        return prizeDesc;
    }
}
