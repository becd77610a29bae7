// Stand-in for the Zego Express SDK: the use the engine is tuned for.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL(0),
    COMMUNICATION(1),
    LIVE(2),
    ;

    private final int value;

    ZegoScenario(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoScenario getZegoScenario(int value) {
        for (ZegoScenario v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
