package com.welvidor.natives.ivp.common.bean.certification;

/**
 * Read-only holder of one bank name; nothing here sets it.
 */
public class BankBean {
    private String name;

    public String getName() {
        return name;
    }
}
