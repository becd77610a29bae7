package com.welvidor.natives.ivp.common.bean;

import java.util.HashMap;

/**
 * Write-only request body holding a request stamp string and a map of data values of any type; it
 * has no getters.
 */
public class ImiRequestBean {
    private String requeststamp;
    private HashMap<String, Object> data;

    public void setRequeststamp(String requeststamp) {
        this.requeststamp = requeststamp;
    }

    public void setData(HashMap<String, Object> data) {
        this.data = data;
    }
}
