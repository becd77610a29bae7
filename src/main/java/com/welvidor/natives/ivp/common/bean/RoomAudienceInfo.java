/*
 * Extends the room member record with audience data: car, badge ids, a type code, follow and guard
 * state, presence in the room, the mystery flag and nested worship counters. Only car and badgeIds
 * carry SerializedName; the other fields here have none, so Gson's field naming decides their JSON
 * keys. Each field has a getter and setter that read or write it directly.
 */
package com.welvidor.natives.ivp.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 *
 */

public class RoomAudienceInfo extends RoomMemberInfo {
    @SerializedName("car")
    public int car;
    @SerializedName("badgeIds")
    public String badgeIds;
    public int type;
    /**
     * 关注
     */
    public boolean follow;
    /**
     * guardType, like type, is an int code with no constants in this class; its meaning is set by
     * the code that reads it.
     */
    public int guardType;
    public boolean atRoom;
    /**
     * 是否为神秘人
     */
    public boolean isMystery;

    /**
     * 膜拜相关
     */
    public WorshipBean worshipBean;

    public String getBadgeIds() {
        return badgeIds;
    }

    public void setBadgeIds(String badgeIds) {
        this.badgeIds = badgeIds;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public boolean isAtRoom() {
        return atRoom;
    }

    public void setAtRoom(boolean atRoom) {
        this.atRoom = atRoom;
    }

    public boolean isMystery() {
        return isMystery;
    }

    public void setMystery(boolean mystery) {
        isMystery = mystery;
    }

    public WorshipBean getWorshipBean() {
        return worshipBean;
    }

    public void setWorshipBean(WorshipBean worshipBean) {
        this.worshipBean = worshipBean;
    }

    /**
     * Three separate counters with no rule tying them together here; each stays 0 until set.
     */
    public static class WorshipBean {
        public int hadNum;
        public int surplus;
        public int worship;

        public int getHadNum() {
            return hadNum;
        }

        public void setHadNum(int hadNum) {
            this.hadNum = hadNum;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public int getWorship() {
            return worship;
        }

        public void setWorship(int worship) {
            this.worship = worship;
        }
    }

    @Override
    public String toString() {
        // Prints only this class's fields, not the inherited RoomMemberInfo ones, and worshipBean
        // prints in Object's default form because WorshipBean does not override toString.
        return "RoomAudienceInfo{" +
                "badgeIds='" + badgeIds + '\'' +
                ", car=" + car +
                ", type=" + type +
                ", follow=" + follow +
                ", guardType=" + guardType +
                ", atRoom=" + atRoom +
                ", isMystery=" + isMystery +
                ", worshipBean=" + worshipBean +
                '}';
    }
}
