package com.welvidor.natives.ivp.common.bean.mainpage;

public class RankTabBean {
    private String imgUrl;
    private String nickname;
    private int richLevel;
    private int giftNum;
    private int isLive;
    private int level;
    private String giftName;
    private int giftSn;
    private String roomId;
    private int userId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getIsLive() {
        return isLive;
    }

    public int getLevel() {
        return level;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftSn() {
        return giftSn;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }
}
