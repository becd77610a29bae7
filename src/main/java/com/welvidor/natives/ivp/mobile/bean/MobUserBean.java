/*
 * Mutable holder for one viewer's card data, with field names as the reply keys. There are no
 * checks, so fields missing from the reply stay null or 0.
 */
package com.welvidor.natives.ivp.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A viewer's card data in a mobile room (the user-card reply, read with Gson).
 */
public class MobUserBean implements Serializable {
    private int userId;
    private String nickName;
    private String avatar;
    private int richLevel;
    private int vipLevel;
    private int follows;
    private int car;
    /**
     * The badge ids come as one string; badgeIdsArray is a separate list with its own setter.
     */
    private String badgeIds;
    private ArrayList<Integer> badgeIdsArray;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getCar() {
        return car;
    }

    public String getBadgeIds() {
        return badgeIds;
    }

    public ArrayList<Integer> getBadgeIdsArray() {
        return badgeIdsArray;
    }

    public void setBadgeIdsArray(ArrayList<Integer> badgeIdsArray) {
        this.badgeIdsArray = badgeIdsArray;
    }
}
