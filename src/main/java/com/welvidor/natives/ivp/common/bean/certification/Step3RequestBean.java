package com.welvidor.natives.ivp.common.bean.certification;

/**
 * Mutable holder for the money amount, kept as an unparsed string.
 */
public class Step3RequestBean {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
