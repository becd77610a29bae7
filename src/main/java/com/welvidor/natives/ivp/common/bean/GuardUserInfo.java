/*
 * Mutable record of a guard user: a numeric uid, a nickname, an avatar string and an integer type.
 * Each field has a plain getter and setter with no validation, so null strings and any int value
 * are accepted.
 */
package com.welvidor.natives.ivp.common.bean;

public class GuardUserInfo {
    private int uid;
    private String nickname;
    private String avatar;
    private int type;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
