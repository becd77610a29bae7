// Stand-in for the Zego Express SDK: the state of a media player.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerState {
    NO_PLAY(0),
    PLAYING(1),
    PAUSING(2),
    PLAY_ENDED(3),
    ;

    private final int value;

    ZegoMediaPlayerState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoMediaPlayerState getZegoMediaPlayerState(int value) {
        for (ZegoMediaPlayerState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
