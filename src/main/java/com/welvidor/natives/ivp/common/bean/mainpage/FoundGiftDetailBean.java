/*
 * Read-only item with an int stuffType, a stuffName, and stuffNums kept as a String rather than a
 * number.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class FoundGiftDetailBean {
    private int stuffType;
    private String stuffName;
    private String stuffNums;

    public int getStuffType() {
        return stuffType;
    }

    public String getStuffName() {
        return stuffName;
    }

    public String getStuffNums() {
        return stuffNums;
    }
}
