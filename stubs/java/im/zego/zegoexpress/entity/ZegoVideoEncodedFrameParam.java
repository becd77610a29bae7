// Stand-in for the Zego Express SDK: the format of an encoded video frame.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import java.nio.ByteBuffer;

public class ZegoVideoEncodedFrameParam {
    public ZegoVideoEncodedFrameFormat format;
    public boolean isKeyFrame;
    public int width;
    public int height;
    public ByteBuffer SEIData;
    public int SEIDataLength;
}
