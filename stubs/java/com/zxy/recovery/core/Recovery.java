// Stand-in for the zxy Recovery crash-recovery library (not served): restarts the launcher after an uncaught crash.
package com.zxy.recovery.core;

import android.content.Context;
import android.content.Intent;

public final class Recovery {

    public enum SilentMode {
        RESTART,
        RECOVER_ACTIVITY_STACK,
        RECOVER_TOP_ACTIVITY
    }

    private static final Recovery INSTANCE = new Recovery();

    private boolean debug;
    private boolean recoverInBackground;
    private boolean recoverStack;
    private boolean recoverEnabled;
    private boolean silent;
    private SilentMode silentMode = SilentMode.RECOVER_ACTIVITY_STACK;

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        this.recoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        this.recoverStack = recoverStack;
        return this;
    }

    public Recovery recoverEnabled(boolean recoverEnabled) {
        this.recoverEnabled = recoverEnabled;
        return this;
    }

    public Recovery silent(boolean silent, SilentMode mode) {
        this.silent = silent;
        this.silentMode = mode;
        return this;
    }

    /** Installs the handler: after a crash the app's launcher activity is started again (silent RESTART). */
    public void init(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            // Only a silent RESTART with recovery enabled acts here; the other silent modes and
            // the recoverStack and recoverInBackground flags are ignored, whereas the library can
            // also restore activities and show its own recovery screen when not silent.
            if (recoverEnabled && silent && silentMode == SilentMode.RESTART) {
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    try {
                        app.startActivity(launch);
                    } catch (RuntimeException ignored) {
                        // the restart is best effort; the crash is still reported below
                    }
                }
            }
            if (debug && previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
