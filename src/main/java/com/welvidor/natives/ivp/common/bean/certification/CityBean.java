package com.welvidor.natives.ivp.common.bean.certification;

/**
 * Read-only city entry with a name and an integer code.
 */
public class CityBean {
    private String name;
    private int code;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
