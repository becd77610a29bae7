// Stand-in for the Zego Express SDK: a barrage message in a room.
package im.zego.zegoexpress.entity;

public class ZegoBarrageMessageInfo {
}
