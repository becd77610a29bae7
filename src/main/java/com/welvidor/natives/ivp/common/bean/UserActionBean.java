package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only pair of a drawable id and a string id; nothing here sets either.
 */
public class UserActionBean {
    private int drawableId;
    private String stringId;

    public int getDrawableId() {
        return drawableId;
    }

    public String getStringId() {
        return stringId;
    }
}
