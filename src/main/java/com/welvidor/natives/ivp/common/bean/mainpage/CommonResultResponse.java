/*
 * Read-only pair of an int result code and a message string, exposed through getters only.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class CommonResultResponse {
    private String message;
    private int result;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
