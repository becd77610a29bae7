// Stand-in for the Zego Express SDK: the state of a published stream.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH(0),
    PUBLISH_REQUESTING(1),
    PUBLISHING(2),
    ;

    private final int value;

    ZegoPublisherState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoPublisherState getZegoPublisherState(int value) {
        for (ZegoPublisherState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
