package com.welvidor.natives.ivp.common.bean;

/**
 * Mutable pair of a drawable id and an amount kept as a string, with plain getters and setters and
 * no checks.
 */
public class NorsatiaBetInfo {
    private int drawableId;
    private String amount;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
