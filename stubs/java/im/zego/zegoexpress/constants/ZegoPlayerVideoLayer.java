// Stand-in for the Zego Express SDK: the video layer a player takes.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerVideoLayer {
    AUTO(0),
    ;

    private final int value;

    ZegoPlayerVideoLayer(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoPlayerVideoLayer getZegoPlayerVideoLayer(int value) {
        for (ZegoPlayerVideoLayer v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
