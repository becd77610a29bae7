package app.util2;

import app.core.SharedPrefs;

/**
 * Small app settings kept in the default "config" preferences file.
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    private static SharedPrefs prefs() {
        return SharedPrefs.getDefault();
    }

    public static void putString(String key, String value) {
        prefs().put(key, value);
    }

    /**
     * "" when the key was never set.
     */
    public static String getString2(String key) {
        return prefs().getString(key);
    }

    public static String getStringWithDefault(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().put(key, value);
    }

    /**
     * false when the key was never set.
     */
    public static boolean getBoolean2(String key) {
        return prefs().getBoolean(key);
    }

    public static void putInt(String key, int value) {
        prefs().put(key, value);
    }

    public static int getIntWithDefault(String key, int def) {
        return prefs().getInt(key, def);
    }
}
