/*
 * Holds one avatarUrl string, read through its getter only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class RandomAvatarResponse {
    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
