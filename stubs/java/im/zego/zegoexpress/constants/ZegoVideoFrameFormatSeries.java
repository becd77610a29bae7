// Stand-in for the Zego Express SDK: a family of raw video frame formats.
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormatSeries {
    ;

    private final int value;

    ZegoVideoFrameFormatSeries(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoFrameFormatSeries getZegoVideoFrameFormatSeries(int value) {
        for (ZegoVideoFrameFormatSeries v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
