/*
 * Holds one shareTitle string, read through its getter only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class ShareMiniConfigResponse {
    private String shareTitle;

    public String getShareTitle() {
        return shareTitle;
    }
}
