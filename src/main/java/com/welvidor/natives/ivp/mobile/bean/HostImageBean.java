package com.welvidor.natives.ivp.mobile.bean;

/**
 * Sticky event carrying the picture of the host whose room is being opened (the room's preview).
 */
public class HostImageBean {
    private String hostImageStr;

    public String getHostImageStr() {
        return hostImageStr;
    }

    public void setHostImageStr(String hostImageStr) {
        this.hostImageStr = hostImageStr;
    }
}
