/*
 * Wraps android.util.Log behind one static enabled switch, off by default: each method logs and
 * returns Log's result only while enabled, and otherwise returns -1 without writing. Overloads
 * without a tag build one from the calling class, method and line, optionally prefixed by
 * tagPrefix; debugLong splits long messages into chunks.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * Log utility.
 */
@SuppressWarnings("unused")
public final class Logger2 {

    /**
     * Prepended to generated tags as prefix:tag when it is not empty; debugNoTag uses it alone as
     * the tag.
     */
    public static String tagPrefix = "";

    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLoggingEnabled() {
        return enabled;
    }

    public static int verbose(String msg) {
        // callerTag must be called directly from here so that its fixed stack depth lands on this
        // method's caller.
        return enabled ? Log.v(callerTag(), msg) : -1;
    }

    public static int verbose(String tag, String msg) {
        return enabled ? Log.v(tag, msg) : -1;
    }

    public static int verbose(String tag, String msg, Throwable throwable) {
        return enabled ? Log.v(tag, msg, throwable) : -1;
    }

    public static int debug(String msg) {
        return enabled ? Log.d(callerTag(), msg) : -1;
    }

    public static int debug(String tag, String msg) {
        return enabled ? Log.d(tag, msg) : -1;
    }

    public static int debug(String tag, String msg, Throwable throwable) {
        return enabled ? Log.d(tag, msg, throwable) : -1;
    }

    public static void debugLong(String tag, String msg) {
        if (!enabled) {
            return;
        }
        // Splits at 2000 characters: a 4500-character message logs 2000, then recurses on the
        // remaining 2500, logging 2000 and finally 500; a 4000-character one logs two
        // 2000-character pieces.
        int max = 2000;
        if (msg.length() > max) {
            debug(tag, msg.substring(0, max));
            if (msg.length() - max > max) {
                debugLong(tag, msg.substring(max, msg.length()));
            } else {
                debug(tag, msg.substring(max, msg.length()));
            }
        } else {
            debug(tag, msg);
        }
    }

    public static int info(String msg) {
        return enabled ? Log.i(callerTag(), msg) : -1;
    }

    public static int info(String tag, String msg) {
        return enabled ? Log.i(tag, msg) : -1;
    }

    public static int info(String tag, String msg, Throwable throwable) {
        return enabled ? Log.i(tag, msg, throwable) : -1;
    }

    public static int warn(String msg) {
        return enabled ? Log.w(callerTag(), msg) : -1;
    }

    public static int warn(String tag, String msg) {
        return enabled ? Log.w(tag, msg) : -1;
    }

    public static int warn(String tag, String msg, Throwable throwable) {
        return enabled ? Log.w(tag, msg, throwable) : -1;
    }


    public static int error(String msg) {
        return enabled ? Log.e(callerTag(), msg) : -1;
    }

    public static int error(String tag, String msg) {
        return enabled ? Log.e(tag, msg) : -1;
    }

    public static int error(String tag, String msg, Throwable throwable) {
        return enabled ? Log.e(tag, msg, throwable) : -1;
    }

    /**
     * Same as info(msg), under the short names some callers use.
     */
    public static int log(String msg) {
        return enabled ? Log.i(callerTag(), msg) : -1;
    }

    public static int i(String msg) {
        return enabled ? Log.i(callerTag(), msg) : -1;
    }

    /**
     * Same as debug(tag, msg).
     */
    public static int debugWithTag(String tag, String msg) {
        return enabled ? Log.d(tag, msg) : -1;
    }

    /**
     * debug with the tag prefix alone, without the caller's name.
     */
    public static int debugNoTag(String msg) {
        // Falls back to the literal tag Logger2 when tagPrefix is empty.
        return enabled ? Log.d(TextUtils.isEmpty(tagPrefix) ? "Logger2" : tagPrefix, msg) : -1;
    }

    /**
     * Returns a tag based on the caller.
     *
     * @return Class tag for the caller
     */
    public static String callerTag() {
        // Index 0 is callerTag and index 1 the Logger2 method that called it, so index 2 is the
        // code that called that method; calling callerTag directly from elsewhere names that
        // code's caller instead.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String canonicalClassName = caller.getClassName();
        // Keeps the text after the last dot, so app.core.Foo becomes Foo and a nested class keeps
        // its Outer$Inner form.
        String simpleName = canonicalClassName.substring(canonicalClassName.lastIndexOf(".") + 1);
        String methodTag = String.format(Locale.getDefault(), "%s.%s(L:%d)", simpleName, caller.getMethodName(), caller.getLineNumber());
        // For example Foo.bar(L:42), or app:Foo.bar(L:42) when tagPrefix is app.
        return !TextUtils.isEmpty(tagPrefix) ? (tagPrefix + ":" + methodTag) : methodTag;
    }

}
