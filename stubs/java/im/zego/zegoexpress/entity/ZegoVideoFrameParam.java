// Stand-in for the Zego Express SDK: the format of a raw video frame.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

public class ZegoVideoFrameParam {
    public ZegoVideoFrameFormat format;
    public int[] strides = new int[4];
    public int width;
    public int height;
    public int rotation;
}
