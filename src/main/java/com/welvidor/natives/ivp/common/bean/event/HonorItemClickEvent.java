package com.welvidor.natives.ivp.common.bean.event;

/**
 * Event carrying a user id, set through its only setter.
 */
public class HonorItemClickEvent {
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
