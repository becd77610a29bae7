package com.welvidor.natives.ivp.common.bean.event;

/**
 * Mutable event describing a conch exchange: a success flag plus the gold and conch amounts as
 * longs. Nothing here ties the amounts to the success flag; each is set on its own.
 */
public class ExchangeConchEvent {
    private boolean exchangeSuccess;
    private long goldAmount;
    private long conchAmount;

    public boolean isExchangeSuccess() {
        return exchangeSuccess;
    }

    public void setExchangeSuccess(boolean exchangeSuccess) {
        this.exchangeSuccess = exchangeSuccess;
    }

    public long getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(long goldAmount) {
        this.goldAmount = goldAmount;
    }

    public long getConchAmount() {
        return conchAmount;
    }

    public void setConchAmount(long conchAmount) {
        this.conchAmount = conchAmount;
    }
}
