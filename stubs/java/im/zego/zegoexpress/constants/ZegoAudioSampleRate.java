// Stand-in for the Zego Express SDK: an audio sample rate.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSampleRate {
    ;

    private final int value;

    ZegoAudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioSampleRate getZegoAudioSampleRate(int value) {
        for (ZegoAudioSampleRate v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
