// Stand-in for the Zego Express SDK: the orientation of the app.
package im.zego.zegoexpress.constants;

public enum ZegoOrientation {
    ORIENTATION_0(0),
    ;

    private final int value;

    ZegoOrientation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoOrientation getZegoOrientation(int value) {
        for (ZegoOrientation v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
