/*
 * Static helpers that read the DisplayMetrics of a context's resources, convert between dp and px,
 * and measure or resize views. Several public methods are only other names that forward to one
 * implementation. Conversions round by adding 0.5 before the cast truncates. The measuring methods
 * call measure with unbounded specs, and the size and margin setters write layout params and
 * reassign them to the view.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes, dp/px conversion and small helpers that size or measure views.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(Resources resources, float dp) {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px. For negative values the cast
        // truncates toward zero, so -1 dp gives -2, not -3.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dp2px(context.getResources(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context.getResources(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context.getResources(), dp);
    }

    public static float pxToDp(Context context, float px) {
        // Returns the unrounded value, unlike px2dp.
        return px / getDensity(context);
    }

    public static int px2dp(Context context, float px) {
        // Example: 100 px at density 3 gives 33.33 + 0.5, which truncates to 33.
        return (int) (px / getDensity(context) + 0.5f);
    }

    /**
     * A dimension already in px (Resources.getDimension), rounded to whole pixels.
     */
    public static int convertDimension(Context context, float px) {
        // Rounds only; 10.6 px gives 11.
        return (int) (px + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Read from the platform's own dimension resource; 0 when the platform has none by that
        // name.
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    /**
     * Height of the theme's action bar, or 48 dp when the theme has none.
     */
    public static int getTitleBarHeight(Context context) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, and complexToDimensionPixelSize turns the packed
        // dimension into px for this display.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return dp2px(context, 48f);
    }

    private static int systemDimension(Context context, String name) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when no such resource exists, so only positive ids are read.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Measures the view without limits and returns its measured height; works before layout.
     */
    public static int measureHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    public static int getViewHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    public static int getViewWidth(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }

    public static int viewWidth(View view) {
        return getViewWidth(view);
    }

    /**
     * Measured width, for views that are square.
     */
    public static int getViewSize(View view) {
        return getViewWidth(view);
    }

    private static void measure(View view) {
        // An UNSPECIFIED spec sets no bound, so the view reports the size its content wants, even
        // if it is laid out to match its parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // This overwrites the measured size until the next layout pass measures the view again.
        view.measure(spec, spec);
    }

    /**
     * Sets the layout size; a 0 leaves that side as it was.
     */
    public static void setViewSize(View view, int width, int height) {
        // A view with no params yet starts as match_parent by wrap_content, and a 0 argument keeps
        // that default.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Because 0 means "keep", this method cannot set a size of exactly 0.
        if (width != 0) {
            params.width = width;
        }
        if (height != 0) {
            params.height = height;
        }
        // Reassigning the params makes the view request a new layout.
        view.setLayoutParams(params);
    }

    public static void setLayoutSize(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    public static void setSize(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    public static void resize(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    /**
     * Sets the four margins in px; only views in a layout with margin params are changed.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose params hold no margins are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * Sets the left and top margins, keeping the right and bottom ones.
     */
    public static void setMargins(View view, int left, int top) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The right and bottom margins are read back from the params, so they stay as they
            // were.
            params.setMargins(left, top, params.rightMargin, params.bottomMargin);
            view.setLayoutParams(params);
        }
    }

    public static void setLayoutMargins(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }
}
