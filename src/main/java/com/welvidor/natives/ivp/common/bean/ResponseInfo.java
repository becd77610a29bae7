package com.welvidor.natives.ivp.common.bean;

public class ResponseInfo {
    private String data;

    public String getData() {
        return data;
    }
}
