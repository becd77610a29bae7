/*
 * Mutable event holding three int values, money, from and type; from can only be set here, while
 * money and type also have getters.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class RechargeEvent {
    private int money;
    private int from;
    private int type;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
