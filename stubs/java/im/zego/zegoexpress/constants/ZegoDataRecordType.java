// Stand-in for the Zego Express SDK: what a local recording holds.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordType {
    ;

    private final int value;

    ZegoDataRecordType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoDataRecordType getZegoDataRecordType(int value) {
        for (ZegoDataRecordType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
