package com.welvidor.natives.ivp.common.bean.event;

/**
 * Event carrying a conch amount as a long, read-only with no setter.
 */
public class ExchangeConchSuccessEvent {
    private long conchAmount;

    public long getConchAmount() {
        return conchAmount;
    }
}
