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

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getConchAmount() {
        return conchAmount;
    }

    public void setConchAmount(int conchAmount) {
        this.conchAmount = conchAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
