/*
 * Holds one token string, read through its getter only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class ShanYanLoginStatus {
    private String token;

    public String getToken() {
        return token;
    }
}
