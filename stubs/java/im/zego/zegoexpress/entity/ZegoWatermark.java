// Stand-in for the Zego Express SDK: a watermark on published video.
package im.zego.zegoexpress.entity;

public class ZegoWatermark {
}
