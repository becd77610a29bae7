// Stand-in for the Zego Express SDK: whether users or streams were added or deleted.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD(0),
    DELETE(1),
    ;

    private final int value;

    ZegoUpdateType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoUpdateType getZegoUpdateType(int value) {
        for (ZegoUpdateType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
