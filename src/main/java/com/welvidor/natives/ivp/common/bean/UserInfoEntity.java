package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only wrapper that pairs a RoomAudienceInfo with an integer type; neither field is assigned
 * here.
 */
public class UserInfoEntity {
    private RoomAudienceInfo audienceInfo;
    private int type;

    public RoomAudienceInfo getAudienceInfo() {
        return audienceInfo;
    }

    public int getType() {
        return type;
    }
}
