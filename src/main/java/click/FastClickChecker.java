package click;

import android.os.SystemClock;

/**
 * Drops rapid repeat taps app-wide: a tap counts as fast when it comes less than
 * {@link #MIN_INTERVAL_MS} after the last accepted one. reset() forgets the last tap (on logout
 * and when the main screen goes away).
 */
public final class FastClickChecker {
    public static final long MIN_INTERVAL_MS = 1000L;

    private static long lastClickTime;

    private FastClickChecker() {
    }

    /** True for a repeat tap inside the interval; otherwise records this tap and returns false. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Records a tap, so taps that follow within the interval count as fast. */
    public static boolean check() {
        return isFastClick();
    }

    public static synchronized void reset() {
        lastClickTime = 0;
    }
}
