package com.welvidor.natives.ivp.chatroom.entity;

/**
 * A receiver the gift panel can send to: userName is the shown (shortened) name, nickName the full one.
 */
public class GiftUserInfo {
    private int userId;
    private String userName;
    private String nickName;
    private boolean authenticated;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
