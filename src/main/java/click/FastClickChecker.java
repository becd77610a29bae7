package click;

import android.os.SystemClock;

/** Guards against double taps: a click within {@link #INTERVAL_MS} of the last one counts as fast. */
public class FastClickChecker {
    public static final long INTERVAL_MS = 500;

    private static long lastClickTime;

    /** Records this click; true when it follows the previous one too closely. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime > 0 && now - lastClickTime < INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }

    /** Records a click, the same as {@link #isFastClick()}. */
    public static boolean check() {
        return isFastClick();
    }

    /** Forgets the last click, so the next one is never fast. */
    public static void reset() {
        lastClickTime = 0;
    }
}
