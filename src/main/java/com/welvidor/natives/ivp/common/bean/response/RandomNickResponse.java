/*
 * Holds one nickname string, read through its getter only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class RandomNickResponse {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
