/*
 * Holds a message string and two ints, result and day, read through getters only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class SignInPrizeResponse {
    private String message;
    private int result;
    private int day;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public int getDay() {
        return day;
    }
}
