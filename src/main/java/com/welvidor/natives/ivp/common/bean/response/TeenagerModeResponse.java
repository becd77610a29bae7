package com.welvidor.natives.ivp.common.bean.response;

/**
 * Teenager mode state of the account: result 1 = the check succeeded, status 1 = the mode is on.
 */
public class TeenagerModeResponse {
    private int result;
    private int status;

    public int getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
