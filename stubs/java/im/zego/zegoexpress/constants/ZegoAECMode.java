// Stand-in for the Zego Express SDK: the echo cancellation mode.
package im.zego.zegoexpress.constants;

public enum ZegoAECMode {
    ;

    private final int value;

    ZegoAECMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAECMode getZegoAECMode(int value) {
        for (ZegoAECMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
