/*
 * Holds num as a String rather than a number, read through its getter only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class WorshipResponse {
    private String num;

    public String getNum() {
        return num;
    }
}
