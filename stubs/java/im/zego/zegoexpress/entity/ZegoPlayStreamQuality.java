// Stand-in for the Zego Express SDK: the quality of a played stream.
package im.zego.zegoexpress.entity;

public class ZegoPlayStreamQuality {
}
