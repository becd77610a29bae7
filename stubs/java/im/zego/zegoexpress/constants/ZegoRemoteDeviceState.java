// Stand-in for the Zego Express SDK: the state of a remote device.
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    ;

    private final int value;

    ZegoRemoteDeviceState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoRemoteDeviceState getZegoRemoteDeviceState(int value) {
        for (ZegoRemoteDeviceState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
