// Stand-in for the Zego Express SDK: the publish channel.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN(0),
    AUX(1),
    ;

    private final int value;

    ZegoPublishChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoPublishChannel getZegoPublishChannel(int value) {
        for (ZegoPublishChannel v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
