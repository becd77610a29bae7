package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only live-duration figures in two groups, prefixed pc and m. Each group gives total time as
 * separate hour and minute ints plus a valid-day count, and the m group also gives valid time as
 * hours and minutes.
 */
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

    /**
     * The getter names capitalise the m prefix, so mAllTimeHour is read through getMAllTimeHour.
     */
    public int getMAllTimeHour() {
        return mAllTimeHour;
    }

    public int getMAllTimeMinute() {
        return mAllTimeMinute;
    }

    public int getMValiedTimeHour() {
        return mValiedTimeHour;
    }

    public int getMValiedTimeMinute() {
        return mValiedTimeMinute;
    }

    public int getMValidDay() {
        return mValidDay;
    }
}
