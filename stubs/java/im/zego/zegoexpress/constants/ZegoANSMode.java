// Stand-in for the Zego Express SDK: the noise suppression mode.
package im.zego.zegoexpress.constants;

public enum ZegoANSMode {
    ;

    private final int value;

    ZegoANSMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoANSMode getZegoANSMode(int value) {
        for (ZegoANSMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
