// Stand-in for the Zego Express SDK: an audio codec.
package im.zego.zegoexpress.constants;

/**
 * With no constants declared here, every lookup gives null, unlike the SDK, which defines codecs.
 */
public enum ZegoAudioCodecID {
    ;

    private final int value;

    ZegoAudioCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioCodecID getZegoAudioCodecID(int value) {
        for (ZegoAudioCodecID v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
