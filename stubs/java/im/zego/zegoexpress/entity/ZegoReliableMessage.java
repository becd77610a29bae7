// Stand-in for the Zego Express SDK: a reliable room message.
package im.zego.zegoexpress.entity;

public class ZegoReliableMessage {
}
