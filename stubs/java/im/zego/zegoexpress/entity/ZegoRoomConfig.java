// Stand-in for the Zego Express SDK: options of a room login.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    /** When set, the room reports other users joining and leaving. */
    public boolean isUserStatusNotify = false;
    /** 0: no limit. */
    public int maxMemberCount = 0;
}
