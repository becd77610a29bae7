package app.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.generated.BuildConfig;

/**
 * Holds the application, set once by IvpApplication.onCreate, for code that has no context of its
 * own (toasts, preferences, loggers).
 */
public final class AppContext {

    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /**
     * The QQ build flavor signs in through the QQ login screen; every other flavor through the
     * plain login screen.
     */
    public static boolean useQqLogin() {
        return "qq".equalsIgnoreCase(BuildConfig.FLAVOR);
    }

    /**
     * A large screen (smallest width of at least 600 dp) counts as a tablet.
     */
    public static boolean isTablet() {
        if (application == null) {
            return false;
        }
        Configuration config = application.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }

    /**
     * The 20% recharge discount applies where the pay tiles show their discount label, which is on
     * tablets (see PayWayView).
     */
    public static boolean isDiscountEnabled() {
        return isTablet();
    }
}
