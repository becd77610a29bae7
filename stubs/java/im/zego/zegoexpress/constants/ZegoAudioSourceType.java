// Stand-in for the Zego Express SDK: where custom audio comes from.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSourceType {
    ;

    private final int value;

    ZegoAudioSourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioSourceType getZegoAudioSourceType(int value) {
        for (ZegoAudioSourceType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
