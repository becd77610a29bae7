// Stand-in for the Zego Express SDK: the volume a player adjusts.
package im.zego.zegoexpress.constants;

public enum ZegoVolumeType {
    ;

    private final int value;

    ZegoVolumeType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVolumeType getZegoVolumeType(int value) {
        for (ZegoVolumeType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
