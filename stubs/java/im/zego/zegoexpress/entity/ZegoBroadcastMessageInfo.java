// Stand-in for the Zego Express SDK: a broadcast message in a room.
package im.zego.zegoexpress.entity;

public class ZegoBroadcastMessageInfo {
}
