package com.welvidor.natives.ivp.common.bean;

public class LiveDurationResponse {
    private int pcAllTimeHour;
    private int pcAllTimeMinute;
    private int pcValidDay;
    private int mAllTimeHour;
    private int mAllTimeMinute;
    private int mValiedTimeHour;
    private int mValiedTimeMinute;
    private int mValidDay;

    public int getPcAllTimeHour() {
        return pcAllTimeHour;
    }

    public int getPcAllTimeMinute() {
        return pcAllTimeMinute;
    }

    public int getPcValidDay() {
        return pcValidDay;
    }

    public int getmAllTimeHour() {
        return mAllTimeHour;
    }

    public int getmAllTimeMinute() {
        return mAllTimeMinute;
    }

    public int getmValiedTimeHour() {
        return mValiedTimeHour;
    }

    public int getmValiedTimeMinute() {
        return mValiedTimeMinute;
    }

    public int getmValidDay() {
        return mValidDay;
    }
}
