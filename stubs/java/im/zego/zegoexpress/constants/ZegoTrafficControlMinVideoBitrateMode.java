// Stand-in for the Zego Express SDK: what happens below the minimum video bitrate.
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlMinVideoBitrateMode {
    ;

    private final int value;

    ZegoTrafficControlMinVideoBitrateMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoTrafficControlMinVideoBitrateMode getZegoTrafficControlMinVideoBitrateMode(int value) {
        for (ZegoTrafficControlMinVideoBitrateMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
