/*
 * Holds an int hasReg and two strings, mobile and checkCode, all read through getters only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class OneKeyLoginResponse {
    private int hasReg;
    private String mobile;
    private String checkCode;

    public int getHasReg() {
        return hasReg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCheckCode() {
        return checkCode;
    }
}
