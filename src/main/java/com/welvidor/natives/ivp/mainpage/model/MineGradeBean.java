package com.welvidor.natives.ivp.mainpage.model;

import java.io.Serializable;

/**
 * One grade (wealth, VIP or host) of the signed-in user as the grade page shows it: the current
 * level and the progress toward the next one. A right value of 0 means the top level is reached.
 */
public class MineGradeBean implements Serializable {
    private final int level;
    private final long progressLeft;
    private final long progressRight;

    public MineGradeBean(int level, long progressLeft, long progressRight) {
        this.level = level;
        this.progressLeft = progressLeft;
        this.progressRight = progressRight;
    }

    public int getLevel() {
        return level;
    }

    /** Experience gathered so far. */
    public long getProgressLeft() {
        return progressLeft;
    }

    /** Experience needed for the next level; 0 at the top level. */
    public long getProgressRight() {
        return progressRight;
    }
}
