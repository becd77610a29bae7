package com.welvidor.natives.ivp.common.bean.event;

/**
 * Event carrying an integer type code, with a plain getter and setter.
 */
public class MainPageRefreshEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
