// Stand-in for the Zego Express SDK: the language of debug messages.
package im.zego.zegoexpress.constants;

public enum ZegoLanguage {
    ENGLISH(0),
    CHINESE(1),
    ;

    private final int value;

    ZegoLanguage(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoLanguage getZegoLanguage(int value) {
        for (ZegoLanguage v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
