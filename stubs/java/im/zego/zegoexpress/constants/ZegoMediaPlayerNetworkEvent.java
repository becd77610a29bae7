// Stand-in for the Zego Express SDK: a network event of a media player.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerNetworkEvent {
    ;

    private final int value;

    ZegoMediaPlayerNetworkEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoMediaPlayerNetworkEvent getZegoMediaPlayerNetworkEvent(int value) {
        for (ZegoMediaPlayerNetworkEvent v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
