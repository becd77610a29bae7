package com.welvidor.natives.ivp.chatroom.entity.message;

/**
 * A PK update: both sides' scores, whether a lucky moment runs (1), the user it is about and the time left in ms.
 */
public class PkBean {
    private int score;
    private int otherScore;
    private int lucky;
    private int ti;
    private int time;

    public int getScore() {
        return score;
    }

    public int getOtherScore() {
        return otherScore;
    }

    public int getLucky() {
        return lucky;
    }

    public int getTi() {
        return ti;
    }

    public int getTime() {
        return time;
    }
}
