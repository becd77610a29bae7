// Stand-in for the Zego Express SDK: custom video capture settings.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

public class ZegoCustomVideoCaptureConfig {
    public ZegoVideoBufferType bufferType;
}
