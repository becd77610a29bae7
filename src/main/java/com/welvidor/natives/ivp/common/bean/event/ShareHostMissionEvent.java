/*
 * Mutable event pairing an int type with a String fn, each with a plain getter and setter and no
 * other logic.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class ShareHostMissionEvent {
    private int type;
    private String fn;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }
}
