package com.welvidor.natives.ivp.common.bean.response;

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
