/*
 * Read-only holder of one audience member's display data: avatar, user id, badge ids, car, good
 * number, level, nickname and VIP level. No code here assigns the fields, so each keeps its Java
 * default of 0 or null unless filled from outside by reflection.
 */
package com.welvidor.natives.ivp.common.bean;

public class AudienceInfoBean {
    private String avatar;
    private int userId;
    /**
     * All badge ids arrive as a single string, and any splitting of it is left to callers.
     */
    private String badgeIds;
    private int car;
    private int goodnum;
    private int level;
    private String nickName;
    private int vipLevel;

    public String getAvatar() {
        return avatar;
    }

    public int getUserId() {
        return userId;
    }

    public String getBadgeIds() {
        return badgeIds;
    }

    public int getCar() {
        return car;
    }

    public int getGoodnum() {
        return goodnum;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
