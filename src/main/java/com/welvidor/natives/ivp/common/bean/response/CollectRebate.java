/*
 * Holds two ints, result and total, which can only be read through getters; nothing in this class
 * sets them.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class CollectRebate {
    private int result;
    private int total;

    public int getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }
}
