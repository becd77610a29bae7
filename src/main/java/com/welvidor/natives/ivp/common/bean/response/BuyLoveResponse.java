/*
 * Read-only result with an int code, a message string, and an endTime kept as text rather than a
 * date type.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class BuyLoveResponse {
    private String message;
    private int result;
    private String endTime;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public String getEndTime() {
        return endTime;
    }
}
