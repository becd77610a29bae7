// Stand-in for the Zego Express SDK: the state of a room login.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2),
    ;

    private final int value;

    ZegoRoomState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoRoomState getZegoRoomState(int value) {
        for (ZegoRoomState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
