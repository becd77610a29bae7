package app.stats;

import app.core.AppContext;

import com.umeng.analytics.MobclickAgent;

/**
 * Sends a named event with a label to the analytics service, as the screens do with MobclickAgent.
 */
public final class StatReporter {

    private StatReporter() {
    }

    public static void onEvent(String eventId, String label) {
        MobclickAgent.onEvent(AppContext.getContext(), eventId, label);
    }
}
