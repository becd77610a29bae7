// Stand-in for the Zego Express SDK: video encoding settings.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoVideoConfig {
    public ZegoVideoCodecID codecID;
}
