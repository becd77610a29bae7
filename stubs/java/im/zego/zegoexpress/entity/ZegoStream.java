// Stand-in for the Zego Express SDK: a stream in a room.
package im.zego.zegoexpress.entity;

public class ZegoStream {
}
