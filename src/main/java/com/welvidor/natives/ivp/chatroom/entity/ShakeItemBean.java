/*
 * Pairs a panel entry's id and icon resource with the ShakeActiveBean behind it, plus a red-dot
 * flag that the panel can clear through setHasNew.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * One item of the room's more/game panel; hasNew shows the red dot.
 */
public class ShakeItemBean {
    private int id;
    private int iconResId;
    /**
     * Null until setShakeActiveBean is called. The getter returns this same object, so changes
     * made through it show here too.
     */
    private ShakeResponse.ShakeActiveBean shakeActiveBean;
    private boolean hasNew;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public ShakeResponse.ShakeActiveBean getShakeActiveBean() {
        return shakeActiveBean;
    }

    public void setShakeActiveBean(ShakeResponse.ShakeActiveBean shakeActiveBean) {
        this.shakeActiveBean = shakeActiveBean;
    }

    public boolean hasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
