// Stand-in for the Zego Express SDK: custom video rendering settings.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormatSeries;

public class ZegoCustomVideoRenderConfig {
    public ZegoVideoBufferType bufferType;
    public ZegoVideoFrameFormatSeries frameFormatSeries;
    public boolean enableEngineRender;
}
