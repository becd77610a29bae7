package com.welvidor.natives.ivp.common.bean.event;

/**
 * Event carrying follow and host flags, both of which are false when built with the empty
 * constructor.
 */
public class FollowEvent {
    private boolean follow;
    private boolean host;

    public FollowEvent() {
    }

    public FollowEvent(boolean follow, boolean host) {
        this.follow = follow;
        this.host = host;
    }
}
