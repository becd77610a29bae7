package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only withdrawal row with an add time string and an integer amount.
 */
public class WithdrawBean {
    private String addTime;
    private int amount;

    public String getAddTime() {
        return addTime;
    }

    public int getAmount() {
        return amount;
    }
}
