/*
 * Holds one int, hide, read through its getter only.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class MysteryResponse {
    private int hide;

    public int getHide() {
        return hide;
    }
}
