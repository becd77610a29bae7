/*
 * Mutable pair of a boolean differentZone flag and a hostName string; isDifferentZone returns
 * false and getHostName returns null until the setters run.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class DifferentZoneBean {
    private boolean differentZone;
    private String hostName;

    public boolean isDifferentZone() {
        return differentZone;
    }

    public void setDifferentZone(boolean differentZone) {
        this.differentZone = differentZone;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
