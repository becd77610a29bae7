package com.welvidor.natives.ivp.chatroom.entity;

/**
 * One rebate step of the recharge rebate: its VIP level, conch reward, state and icon.
 */
public class RechargeRebateItem {
    private int vip;
    private int conchAmount;
    private int status;
    private int icon;

    public int getVip() {
        return vip;
    }

    public int getConchAmount() {
        return conchAmount;
    }

    public int getStatus() {
        return status;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
