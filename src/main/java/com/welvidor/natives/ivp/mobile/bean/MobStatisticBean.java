package com.welvidor.natives.ivp.mobile.bean;

/**
 * The figures of a finished broadcast: how many watched and the gold received.
 */
public class MobStatisticBean {
    private int viewers;
    private long golds;

    public int getViewers() {
        return viewers;
    }

    public long getGolds() {
        return golds;
    }
}
