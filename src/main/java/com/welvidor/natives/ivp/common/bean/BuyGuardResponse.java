package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only reply holding an integer result code and a message, neither of which is set here.
 */
public class BuyGuardResponse {
    private String message;
    private int result;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
