/*
 * Public fields set once in the constructor and read directly, with no accessors or checks, so
 * callers may also change them.
 */
package com.welvidor.natives.ivp.mobile.bean;

/**
 * What the host info bar of a mobile room shows.
 */
public class HostInfoViewBean {
    public String avatarAddr;
    public int level;
    public String nick;
    public long audienceNum;
    public boolean isFollowed;

    public HostInfoViewBean(String avatarAddr, int level, String nick, long audienceNum, boolean isFollowed) {
        this.avatarAddr = avatarAddr;
        this.level = level;
        this.nick = nick;
        this.audienceNum = audienceNum;
        this.isFollowed = isFollowed;
    }
}
