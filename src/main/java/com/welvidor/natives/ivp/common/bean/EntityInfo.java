package com.welvidor.natives.ivp.common.bean;

/**
 * Base of the gift-panel entries (gifts, bundle items): what the panels show is looked up by id.
 */
public class EntityInfo {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
