// Stand-in for the Zego Express SDK: the state of a local recording.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordState {
    ;

    private final int value;

    ZegoDataRecordState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoDataRecordState getZegoDataRecordState(int value) {
        for (ZegoDataRecordState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
