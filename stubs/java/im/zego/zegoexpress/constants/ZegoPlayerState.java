// Stand-in for the Zego Express SDK: the state of a played stream.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY(0),
    PLAY_REQUESTING(1),
    PLAYING(2),
    ;

    private final int value;

    ZegoPlayerState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoPlayerState getZegoPlayerState(int value) {
        for (ZegoPlayerState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
