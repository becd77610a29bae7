/*
 * Holds a single message string, read through its getter only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class LoveWearResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
