// Stand-in for the Zego Express SDK: an encoded video frame format.
package im.zego.zegoexpress.constants;

public enum ZegoVideoEncodedFrameFormat {
    ;

    private final int value;

    ZegoVideoEncodedFrameFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoEncodedFrameFormat getZegoVideoEncodedFrameFormat(int value) {
        for (ZegoVideoEncodedFrameFormat v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
