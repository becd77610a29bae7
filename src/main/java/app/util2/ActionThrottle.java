/*
 * Suppresses repeated actions within a time window: a call counts as throttled when its type
 * matches the last recorded type and less than the interval has passed since the last accepted
 * call. Otherwise that call's time and type are recorded. All state is static and shared by every
 * caller.
 */
package app.util2;

import app.core.Logger3;

/**
 * 防重复点击
 */

public class ActionThrottle {

    public static long lastCallTime;
    public static long intervalMillis = 1 * 1000;
    public static int lastType = -1;

    /*
     * 单一操作限制
     */
    public static boolean checkThrottle() {
        return checkThrottleInterval(-1, intervalMillis);
    }

    public static boolean checkThrottleType(int type) {
        return checkThrottleInterval(type, intervalMillis);
    }

    public static boolean checkThrottleInterval(int type, long interval) {
        long cur = System.currentTimeMillis();
        long ts = Math.abs(cur - lastCallTime);
        Logger3.i(cur + ", " + lastCallTime + ", " + ts);
        // A non-throttled call stores its time, so the window runs from the last accepted call.
        // Example: accepted at 5000 ms and the next at 5600 ms with the same type and interval
        // 1000 gives ts = 600, so it returns true and state stays unchanged. The very first call
        // is never throttled because lastCallTime is still 0. A different type is never throttled
        // and replaces lastType.
        if (lastType == type && lastCallTime > 0 && ts < interval) {
            return true;
        }
        lastCallTime = cur;
        lastType = type;

        return false;
    }
}
