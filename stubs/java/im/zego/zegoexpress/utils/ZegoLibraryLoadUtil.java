// Stand-in for the Zego Express SDK: loads the native library (there is none here).
package im.zego.zegoexpress.utils;

import android.content.Context;

public final class ZegoLibraryLoadUtil {

    public static boolean loadSpecialLibrary(String libName, Context context) {
        return false;
    }

    public static boolean loadSoFile(String fileName, Context context) {
        return false;
    }
}
