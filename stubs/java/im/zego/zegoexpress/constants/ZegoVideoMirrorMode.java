// Stand-in for the Zego Express SDK: the mirror mode of video.
package im.zego.zegoexpress.constants;

public enum ZegoVideoMirrorMode {
    ONLY_PREVIEW_MIRROR(0),
    ;

    private final int value;

    ZegoVideoMirrorMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoMirrorMode getZegoVideoMirrorMode(int value) {
        for (ZegoVideoMirrorMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
