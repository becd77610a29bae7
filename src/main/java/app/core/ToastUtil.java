/*
 * Shows short toasts by sending every public entry point through one of two private showNow
 * overloads. The resource-id overload resolves the string and passes it to the text overload. The
 * text overload picks an application context, then cancels the previous toast and shows the new
 * one on the main thread. The static field current is the only shared state, and it is read and
 * replaced only inside that main-thread task. Empty text, a zero resource id or no available
 * context does nothing.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from anywhere, on the main thread. A new toast replaces the one still showing, so
 * repeated taps don't queue up. Calls without a context use the application (AppContext).
 */
public final class ToastUtil {

    /**
     * Handler on the main looper, used to move toast work from background threads onto the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Last toast shown, kept so the next call can cancel it; it is only read or written on the
     * main thread.
     */
    private static Toast current;

    private ToastUtil() {
    }

    private static void showNow(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The caller's context is reduced to its application context, which the posted task may
        // hold after the caller is gone; with no caller context, AppContext's is used instead.
        final Context appContext = context != null ? context.getApplicationContext() : AppContext.getContext();
        if (appContext == null) {
            return;
        }
        // Cancelling and replacing both happen inside the task, so they stay in order with other
        // toast calls queued on the main thread.
        Runnable task = () -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            current.show();
        };
        // On the main thread the toast appears at once; from any other thread the task is posted,
        // so a Toast is never built off the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /**
     * Resolves the resource with the given context or AppContext's; an id of 0 counts as no
     * resource and is skipped rather than passed to getString.
     */
    private static void showNow(Context context, int resId) {
        Context c = context != null ? context : AppContext.getContext();
        if (c == null || resId == 0) {
            return;
        }
        showNow(c, c.getString(resId));
    }

    /**
     * Every public method below only forwards null or the given context, plus the text or id, to
     * showNow; they differ in name only.
     */
    public static void show(CharSequence text) {
        showNow(null, text);
    }

    public static void show(int resId) {
        showNow(null, resId);
    }

    public static void show(Context context, CharSequence text) {
        showNow(context, text);
    }

    public static void show(Context context, int resId) {
        showNow(context, resId);
    }

    public static void showToast(CharSequence text) {
        showNow(null, text);
    }

    public static void showToast(int resId) {
        showNow(null, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        showNow(context, text);
    }

    public static void showToast(Context context, int resId) {
        showNow(context, resId);
    }

    public static void showText(CharSequence text) {
        showNow(null, text);
    }

    public static void showText(Context context, CharSequence text) {
        showNow(context, text);
    }

    public static void showMessage(CharSequence text) {
        showNow(null, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        showNow(context, text);
    }

    public static void showMessage(Context context, int resId) {
        showNow(context, resId);
    }

    public static void showRes(int resId) {
        showNow(null, resId);
    }

    public static void showRes(Context context, int resId) {
        showNow(context, resId);
    }

    public static void showTextRes(int resId) {
        showNow(null, resId);
    }

    public static void showAppToast(int resId) {
        showNow(null, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showNow(context, resId);
    }

    public static void showResInContext(Context context, int resId) {
        showNow(context, resId);
    }

    public static void showWithContext(Context context, int resId) {
        showNow(context, resId);
    }

    public static void showInContext(Context context, CharSequence text) {
        showNow(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        showNow(context, text);
    }

    public static void showError(CharSequence text) {
        showNow(null, text);
    }

    public static void showError(int resId) {
        showNow(null, resId);
    }

    public static void error(CharSequence text) {
        showNow(null, text);
    }
}
