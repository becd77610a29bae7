// Stand-in for the Zego Express SDK: how a video fills its view.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FIT(0),
    ASPECT_FILL(1),
    ;

    private final int value;

    ZegoViewMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoViewMode getZegoViewMode(int value) {
        for (ZegoViewMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
