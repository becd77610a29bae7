// Stand-in for the Zego Express SDK: how video frames are handed over.
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    ;

    private final int value;

    ZegoVideoBufferType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoBufferType getZegoVideoBufferType(int value) {
        for (ZegoVideoBufferType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
