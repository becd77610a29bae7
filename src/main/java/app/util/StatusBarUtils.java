package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon style of an activity's window.
 */
public class StatusBarUtils {

    protected StatusBarUtils() {
    }

    private static Window window(Context context) {
        return context instanceof Activity ? ((Activity) context).getWindow() : null;
    }

    /**
     * Makes the status bar transparent and lets the content run under it; darkIcons picks dark
     * status bar icons (for light backgrounds).
     */
    public static void setStatusBar(Context context, boolean darkIcons) {
        Window window = window(context);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void applyStatusBar(Context context, boolean darkIcons) {
        setStatusBar(context, darkIcons);
    }

    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        setStatusBar(activity, darkIcons);
    }

    /**
     * An opaque status bar of the given colour.
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /**
     * Dark status bar icons, for a light status bar colour.
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
