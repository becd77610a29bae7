// Stand-in for the Zego Express SDK: a raw video frame format.
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormat {
    ;

    private final int value;

    ZegoVideoFrameFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoFrameFormat getZegoVideoFrameFormat(int value) {
        for (ZegoVideoFrameFormat v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
