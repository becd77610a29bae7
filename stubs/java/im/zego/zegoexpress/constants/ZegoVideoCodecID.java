// Stand-in for the Zego Express SDK: a video codec.
package im.zego.zegoexpress.constants;

/**
 * Only DEFAULT exists here, so any other codec value gives null, unlike the SDK, which defines
 * more codecs.
 */
public enum ZegoVideoCodecID {
    DEFAULT(0),
    ;

    private final int value;

    ZegoVideoCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoCodecID getZegoVideoCodecID(int value) {
        for (ZegoVideoCodecID v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
