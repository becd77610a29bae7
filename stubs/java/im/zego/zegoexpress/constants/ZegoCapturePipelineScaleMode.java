// Stand-in for the Zego Express SDK: where captured video is scaled.
package im.zego.zegoexpress.constants;

public enum ZegoCapturePipelineScaleMode {
    ;

    private final int value;

    ZegoCapturePipelineScaleMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoCapturePipelineScaleMode getZegoCapturePipelineScaleMode(int value) {
        for (ZegoCapturePipelineScaleMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
