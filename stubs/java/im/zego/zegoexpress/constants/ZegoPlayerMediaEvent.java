// Stand-in for the Zego Express SDK: a media event of a played stream.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerMediaEvent {
    ;

    private final int value;

    ZegoPlayerMediaEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoPlayerMediaEvent getZegoPlayerMediaEvent(int value) {
        for (ZegoPlayerMediaEvent v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
