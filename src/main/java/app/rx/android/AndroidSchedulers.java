package app.rx.android;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

/** Android-specific Schedulers. */
public final class AndroidSchedulers {
    /**
     * Throws, so the class is used only through its static members.
     */
    public AndroidSchedulers() {
        throw new AssertionError("No instances.");
    }

    /**
     * Creating the scheduler through RxAndroidPlugins lets an installed init hook replace it.
     * Going through the holder class delays building the main-looper Handler until the callable
     * runs.
     */
    public static final Scheduler MAIN_THREAD =
            RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
                @Override public Scheduler call() throws Exception {
                    return MainThreadHolder.MAIN_THREAD;
                }
            });

    public static final class MainThreadHolder {
        public static final Scheduler MAIN_THREAD =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    /**
     * A {@link Scheduler} which executes actions on {@code looper}.
     */
    public static Scheduler fromLooper(Looper looper) {
        return fromLooperAsync(looper, false);
    }

    /**
     * A {@link Scheduler} which executes actions on {@code looper}.
     *
     * @param async If {@code true}, messages are marked asynchronous where the platform supports it.
     */
    @SuppressLint("NewApi") // Checking for async availability.
    public static Scheduler fromLooperAsync(Looper looper, boolean async) {
        if (looper == null) throw new NullPointerException("looper == null");
        // Below API 16 async is switched off. From 16 to 21 setAsynchronous is probed, because it
        // can be missing there. From 22 on it is used without checking. The probe message is
        // recycled whichever way the probe goes.
        if (Build.VERSION.SDK_INT < 16) {
            async = false;
        } else if (async && Build.VERSION.SDK_INT < 22) {
            Message message = Message.obtain();
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                // Check that setAsynchronous is available on this API level.
                async = false;
            }
            message.recycle();
        }

        return new HandlerScheduler(new Handler(looper), async);
    }

    /** A {@link Scheduler} which executes actions on the Android UI thread. */
    public static Scheduler mainThread() {
        // The plugin hook runs on every call, so a hook installed later still applies.
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }
}
