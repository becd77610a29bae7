package com.welvidor.natives.ivp.common.bean;

/**
 * Mutable choice entry holding an integer amount and a selected flag, both with plain getters and
 * setters that store values unchecked.
 */
public class ShareWithdrawBean {
    private int amount;
    private boolean selected;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
