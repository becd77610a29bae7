/*
 * Holds two long values, conchAmount and amount, read through getters only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class QueryCurrencyResponse {
    private long conchAmount;
    private long amount;

    public long getConchAmount() {
        return conchAmount;
    }

    public long getAmount() {
        return amount;
    }
}
