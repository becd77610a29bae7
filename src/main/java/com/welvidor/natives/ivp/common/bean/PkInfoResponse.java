package com.welvidor.natives.ivp.common.bean;

public class PkInfoResponse {
    private int isRandom;
    private int victoryType;
    private int cvictory;
    private int nextVictory;
    private String pkId;
    private int mixOne;
    private int score;
    private int otherScore;
    private String avatar;
    private String otherAvatar;
    private String otherName;
    private int time;
    private int stage;
    private String winUserId;
    private String fansAvatar;
    private String fansName;
    private String nick;
    private int power;
    private String rank;

    public int getIsRandom() {
        return isRandom;
    }

    public int getVictoryType() {
        return victoryType;
    }

    public int getCvictory() {
        return cvictory;
    }

    public int getNextVictory() {
        return nextVictory;
    }

    public String getPkId() {
        return pkId;
    }

    public int getMixOne() {
        return mixOne;
    }

    public int getScore() {
        return score;
    }

    public int getOtherScore() {
        return otherScore;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOtherAvatar() {
        return otherAvatar;
    }

    public String getOtherName() {
        return otherName;
    }

    public int getTime() {
        return time;
    }

    public int getStage() {
        return stage;
    }

    public String getWinUserId() {
        return winUserId;
    }

    public String getFansAvatar() {
        return fansAvatar;
    }

    public String getFansName() {
        return fansName;
    }

    public String getNick() {
        return nick;
    }

    public int getPower() {
        return power;
    }

    public String getRank() {
        return rank;
    }
}
