package com.welvidor.natives.ivp.common.bean.response;

public class TeenagerModeResponse {
    private boolean result;
    private boolean status;

    public boolean getResult() {
        return result;
    }

    public boolean getStatus() {
        return status;
    }
}
