// Stand-in for the Zego Express SDK: the quality of a published stream.
package im.zego.zegoexpress.entity;

public class ZegoPublishStreamQuality {
}
