// Stand-in for the Zego Express SDK: the level of a debug message.
package im.zego.zegoexpress.utils;

public enum ZegoDebugLevel {
    INFO(0),
    ERROR(1),
    ;

    private final int value;

    ZegoDebugLevel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoDebugLevel getZegoDebugLevel(int value) {
        for (ZegoDebugLevel v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
