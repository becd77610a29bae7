/*
 * Describes a fixed panel action whose id, name and icons are set once in the constructor; only
 * the red-dot flag can change afterwards.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * One action of the room's more panel: icon resource (0 = load iconUrl) and red dot.
 */
public class ShakeNormalBean {
    private int actionId;
    private String actionName;
    /**
     * A value of 0 means the icon comes from iconUrl. The constructor stores both values as given,
     * without checking either.
     */
    private int iconResId;
    private String iconUrl;
    private boolean hasNew;

    public ShakeNormalBean(int actionId, String actionName, int iconResId, String iconUrl, boolean hasNew) {
        this.actionId = actionId;
        this.actionName = actionName;
        this.iconResId = iconResId;
        this.iconUrl = iconUrl;
        this.hasNew = hasNew;
    }

    public int getActionId() {
        return actionId;
    }

    public String getActionName() {
        return actionName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean hasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
