package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {

  /**
   * Order matters: resolveThemeId reads index 0, android:theme, before index 1, theme.
   */
  public static final int[] THEME_ATTRS =
      new int[] {
        // Check the 'android:theme' attribute first
        android.R.attr.theme,
        // If not available, then check the 'theme' attribute
        R.attr.theme
      };
  public static final int[] MATERIAL_OVERLAY_ATTRS = new int[] {R.attr.materialThemeOverlay};

  /**
   * Process the {@link Context} for {@link R.attr#theme} and {@link android.R.attr#theme} to
   * return a theme resource.
   */
  @StyleRes
  public static int resolveThemeId(@NonNull Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);

    // A result of 0 means the attribute is absent.
    int themeId = ta.getResourceId(0, 0);
    if (themeId == 0) {
      themeId = ta.getResourceId(1, 0);
    }
    // Values are copied out before recycling, because the TypedArray must not be used afterwards.
    ta.recycle();

    return themeId;
  }

  /**
   * Process the {@link Context} for {@link R.attr#materialThemeOverlay} to return a theme overlay
   * resource.
   */
  @StyleRes
  public static int resolveThemeOverlayId(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int style,
      @StyleRes int defStyleRes) {
    TypedArray ta = context.obtainStyledAttributes(attrs, MATERIAL_OVERLAY_ATTRS, style, defStyleRes);

    int themeOverlayId = ta.getResourceId(0, 0);
    ta.recycle();

    return themeOverlayId;
  }

  /**
   * Wraps the original {@link Context} of the {@link android.view.View} with theme from the {@code
   * materialThemeOverlay} attributes.
   */
  @NonNull
  public static Context wrapWithThemeOverlay(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int style,
      @StyleRes int defStyleRes) {
    int themeOverlayId = resolveThemeOverlayId(context, attrs, style, defStyleRes);
    // Skips rewrapping when the context already carries this overlay, so repeated calls do not
    // stack wrappers.
    boolean wrappedContext = context instanceof ContextThemeWrapper
                                     && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;

    if (themeOverlayId != 0 && !wrappedContext) {
      Context wrapped = new ContextThemeWrapper(context, themeOverlayId);
      // The view's own theme is applied on top of the overlay with force set, so its values win
      // over the overlay's.
      int themeId = resolveThemeId(context, attrs);
      if (themeId != 0) {
        wrapped.getTheme().applyStyle(themeId, true);
      }
      return wrapped;
    } else {
      return context;
    }
  }
}
