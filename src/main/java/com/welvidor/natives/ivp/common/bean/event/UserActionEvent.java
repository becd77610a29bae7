/*
 * Pairs an action code with the audience entry it targets. There are no setters, so values come
 * only from the two-argument constructor, while the empty constructor leaves action at 0 and
 * audienceInfo null.
 */
package com.welvidor.natives.ivp.common.bean.event;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;

public class UserActionEvent {
    /** 0 送礼物, 1 @TA, 2 悄悄话 */
    private int action;
    private RoomAudienceInfo audienceInfo;

    public UserActionEvent() {
    }

    public UserActionEvent(int action, RoomAudienceInfo audienceInfo) {
        this.action = action;
        this.audienceInfo = audienceInfo;
    }

    public int getAction() {
        return action;
    }

    public RoomAudienceInfo getAudienceInfo() {
        return audienceInfo;
    }
}
