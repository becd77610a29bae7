package com.welvidor.natives.ivp.common.bean.event;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;

public class UserActionEvent {
    private RoomAudienceInfo audienceInfo;

    public UserActionEvent() {
    }

    public UserActionEvent(int arg0, RoomAudienceInfo audienceInfo) {
        this.audienceInfo = audienceInfo;
    }
}
