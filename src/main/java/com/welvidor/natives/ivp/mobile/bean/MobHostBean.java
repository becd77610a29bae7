/*
 * Mutable holder for one host's card data, filled from the reply with field names as the JSON
 * keys, since no field is renamed. Most fields only have getters; the follow flag, avatar and
 * badge list can also be changed after parsing.
 */
package com.welvidor.natives.ivp.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A host's card data in a mobile room (the host-profile reply, read with Gson).
 */
public class MobHostBean implements Serializable {
    private int zUserId;
    private String userNickname;
    private String userAvatarUrl;
    private int level;
    /**
     * An int flag rather than a boolean, so callers compare it with numbers.
     */
    private int isFollowingUser;
    private int followingNum;
    private int followedNum;
    private int viewerCount;
    /**
     * The empty-string start value does not cover a null written into the field later.
     */
    private String introduce = "";
    /**
     * The badge ids arrive here as a single string; the list below is a separate field that
     * callers can set.
     */
    private String badgeIds;
    private ArrayList<Integer> badgeIdsArray;

    public int getzUserId() {
        return zUserId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public int getLevel() {
        return level;
    }

    public int getIsFollowingUser() {
        return isFollowingUser;
    }

    public void setIsFollowingUser(int isFollowingUser) {
        this.isFollowingUser = isFollowingUser;
    }

    public int getFollowingNum() {
        return followingNum;
    }

    public int getFollowedNum() {
        return followedNum;
    }

    public int getViewerCount() {
        return viewerCount;
    }

    public String getIntroduce() {
        // Maps a null introduction to an empty string, so callers never get null here.
        return introduce == null ? "" : introduce;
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

    @Override
    public String toString() {
        // Lists only some fields; the avatar, counts, introduction and badges are left out.
        return "MobHostBean{zUserId=" + zUserId + ", userNickname='" + userNickname + "', level=" + level
                + ", isFollowingUser=" + isFollowingUser + ", followedNum=" + followedNum + "}";
    }
}
