package app.core;

import android.util.Log;

/**
 * One-argument log calls tagged with the calling class and method. Shares Logger2's switch, so
 * nothing is logged until Logger2.setEnabled(true).
 */
public class Logger3 {

    protected Logger3() {
    }

    public static void i(String msg) {
        if (Logger2.isEnabled()) {
            Log.i(callerTag(), String.valueOf(msg));
        }
    }

    /**
     * With an explicit tag, as Logger2.info(tag, msg).
     */
    public static void i(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void info(String msg) {
        if (Logger2.isEnabled()) {
            Log.i(callerTag(), String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        if (Logger2.isEnabled()) {
            Log.i(callerTag(), String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (Logger2.isEnabled()) {
            Log.d(callerTag(), String.valueOf(msg));
        }
    }

    /**
     * With an explicit tag, as Logger2.debug(tag, msg).
     */
    public static void d(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void debug(String msg) {
        if (Logger2.isEnabled()) {
            Log.d(callerTag(), String.valueOf(msg));
        }
    }

    /**
     * With an explicit tag, as Logger2.debug(tag, msg).
     */
    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void e(String msg) {
        if (Logger2.isEnabled()) {
            Log.e(callerTag(), String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (Logger2.isEnabled()) {
            Log.e(callerTag(), String.valueOf(msg));
        }
    }

    /**
     * Frame 0 is this method, frame 1 the log method and frame 2 its caller, e.g. "Foo.bar(L:42)".
     */
    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "Logger3";
        }
        StackTraceElement caller = trace[2];
        String className = caller.getClassName();
        String simpleName = className.substring(className.lastIndexOf('.') + 1);
        return simpleName + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }
}
