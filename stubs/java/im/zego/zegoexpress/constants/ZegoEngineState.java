// Stand-in for the Zego Express SDK: whether the engine runs.
package im.zego.zegoexpress.constants;

public enum ZegoEngineState {
    START(0),
    STOP(1),
    ;

    private final int value;

    ZegoEngineState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoEngineState getZegoEngineState(int value) {
        for (ZegoEngineState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
