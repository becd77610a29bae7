/*
 * Builds the ColorStateList that drives ripple color from a caller's ripple colors.
 * createColorStateList picks a state layout by platform level and fills each slot through
 * getColorForStates, which looks up the caller's color and, on Lollipop or later, doubles its
 * alpha through boostAlpha. sanitizeRippleColor turns a null input into a transparent list and
 * logs a warning for one transparent-default case on API 22 to 27. isEnabledWithInteraction is a
 * separate state-set check.
 */
package ripple;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import androidx.core.graphics.ColorUtils;

/**
 * A utility class to help create a ColorStateList with a 'pressed' state where the alpha value used is boosted. This
 * ColorStateList is used for ripple color.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RippleColors {

  /**
   * Read once when the class loads; it selects both the state layout and whether alpha is boosted.
   */
  public static final boolean LOLLIPOP_OR_LATER =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

  /**
   * These state specs are shared arrays used both as ColorStateList specs and as lookup queries
   * against the caller's list.
   */
  public static final int[] PRESSED_STATE =
      new int[]{android.R.attr.state_pressed};

  public static final int[] HOVERED_FOCUSED_STATE =
      new int[]{android.R.attr.state_hovered, android.R.attr.state_focused};

  public static final int[] FOCUSED_STATE =
      new int[]{android.R.attr.state_focused};

  public static final int[] HOVERED_STATE =
      new int[]{android.R.attr.state_hovered};

  public static final int[] SELECTED_PRESSED_STATE =
      new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};

  public static final int[] SELECTED_HOVERED_FOCUSED_STATE =
      new int[]{android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};

  public static final int[] SELECTED_FOCUSED_STATE =
      new int[]{android.R.attr.state_selected, android.R.attr.state_focused};

  public static final int[] SELECTED_HOVERED_STATE =
      new int[]{android.R.attr.state_selected, android.R.attr.state_hovered};

  public static final int[] SELECTED_STATE =
      new int[]{android.R.attr.state_selected};

  public static final int[] ENABLED_PRESSED_STATE =
      new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

  @VisibleForTesting
  public static final String TAG = RippleColors.class.getSimpleName();
  @VisibleForTesting
  public static final String TRANSPARENT_COLOR_WARNING = "Use a non-transparent color for the default color as it will " +
      "be used to finish ripple animations.";

  /**
   * Returns a ColorStateList that will have ripple color with boosted alpha value.
   */
  @NonNull
  public static ColorStateList createColorStateList(@Nullable ColorStateList rippleColor) {
    // Lollipop and later need only two entries: selected maps to the boosted selected-and-pressed
    // color, and every other state maps to the boosted pressed color.
    if (LOLLIPOP_OR_LATER) {
      return new ColorStateList(
          new int[][]{SELECTED_STATE, StateSet.NOTHING},
          new int[]{getColorForStates(rippleColor, SELECTED_PRESSED_STATE), getColorForStates(rippleColor, PRESSED_STATE)});
    } else {
      // ColorStateList returns the first spec that matches, so the more specific selected
      // combinations must come before plain SELECTED_STATE, and each combined state before its
      // single parts. Selected-only and the empty fallback give transparent.
      return new ColorStateList(
          new int[][]{SELECTED_PRESSED_STATE, SELECTED_HOVERED_FOCUSED_STATE, SELECTED_FOCUSED_STATE, SELECTED_HOVERED_STATE, SELECTED_STATE, PRESSED_STATE, HOVERED_FOCUSED_STATE, FOCUSED_STATE, HOVERED_STATE, StateSet.NOTHING},
          new int[]{getColorForStates(rippleColor, SELECTED_PRESSED_STATE), getColorForStates(rippleColor, SELECTED_HOVERED_FOCUSED_STATE), getColorForStates(rippleColor, SELECTED_FOCUSED_STATE), getColorForStates(rippleColor, SELECTED_HOVERED_STATE), Color.TRANSPARENT, getColorForStates(rippleColor, PRESSED_STATE), getColorForStates(rippleColor, HOVERED_FOCUSED_STATE), getColorForStates(rippleColor, FOCUSED_STATE), getColorForStates(rippleColor, HOVERED_STATE), Color.TRANSPARENT});
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @ColorInt
  public static int boostAlpha(@ColorInt int color) {
    // Doubles alpha and caps it at 255, so 64 becomes 128 and 200 becomes 255, while the RGB
    // channels are kept.
    final int alpha = Math.min(Color.alpha(color) * 2, 255);
    return ColorUtils.setAlphaComponent(color, alpha);
  }

  @ColorInt
  public static int getColorForStates(
      @Nullable ColorStateList rippleColor, @NonNull int[] states) {
    // Uses the list's default color when no spec matches the given states; a null list gives
    // transparent, whose alpha stays 0 after boosting.
    final int color = rippleColor != null
        ? rippleColor.getColorForState(states, rippleColor.getDefaultColor())
        : Color.TRANSPARENT;
    return LOLLIPOP_OR_LATER ? boostAlpha(color) : color;
  }

  @NonNull
  public static ColorStateList sanitizeRippleColor(@Nullable ColorStateList rippleColor) {
    // Only logs; the input is returned unchanged. The check fires when the default color has zero
    // alpha but the enabled-and-pressed color does not.
    if (rippleColor != null && Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27
        && Color.alpha(rippleColor.getDefaultColor()) == 0
        && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
      Log.w(TAG, TRANSPARENT_COLOR_WARNING);
    }
    // Never returns null, so callers can pass the result straight to createColorStateList.
    return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
  }

  /**
   * Returns true if the state set is enabled and also focused, pressed or hovered.
   */
  public static boolean isEnabledWithInteraction(@NonNull int[] stateSet) {
    boolean enabled = false;
    boolean hasInteraction = false;
    // Order in the set does not matter: {state_pressed, state_enabled} gives true, while
    // {state_pressed} alone gives false.
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        enabled = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        hasInteraction = true;
      }
    }
    return enabled && hasInteraction;
  }
}
