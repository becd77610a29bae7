/*
 * Holds a single int amount, readable only through getAmount.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class FocusResponse {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
