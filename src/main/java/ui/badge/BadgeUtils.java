package ui.badge;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.internal.ParcelableSparseArray;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BadgeUtils {

  /**
   * View overlays exist only from API 18. Below that, the badge is drawn as the FrameLayout's
   * foreground instead.
   */
  public static final boolean USE_COMPAT_PARENT = Build.VERSION.SDK_INT < 18;

  /** Attach a BadgeDrawable to an anchor view & its container view. */
  public static void attachBadgeDrawable(
      @NonNull BadgeDrawable badgeDrawable,
      @NonNull View anchorView,
      @NonNull FrameLayout frameLayout) {
    // Bounds are set before attaching, so the badge is placed correctly on its first draw.
    updateBadgeBounds(badgeDrawable, anchorView, frameLayout);
    if (USE_COMPAT_PARENT) {
      frameLayout.setForeground(badgeDrawable);
    } else {
      anchorView.getOverlay().add(badgeDrawable);
    }
  }

  /** Remove the BadgeDrawable from its parent. */
  public static void detachBadgeDrawable(
      @Nullable BadgeDrawable badgeDrawable,
      @NonNull View anchorView,
      @NonNull FrameLayout frameLayout) {
    if (badgeDrawable == null) {
      return;
    }
    if (USE_COMPAT_PARENT) {
      // The compat path clears the container's whole foreground, not just this badge.
      frameLayout.setForeground(null);
    } else {
      anchorView.getOverlay().remove(badgeDrawable);
    }
  }

  /**
   * Create BadgeDrawables from a SparseArray of BadgeDrawable SavedStates.
   *
   * @param context The context used to create BadgeDrawable
   * @param badgeSavedStates A SparseArray of BadgeDrawable's SavedStates.
   * @return A SparseArray of BadgeDrawables.
   */
  @NonNull
  public static SparseArray<BadgeDrawable> createBadgeDrawablesFromSavedStates(
      Context context, @NonNull ParcelableSparseArray badgeSavedStates) {
    // Keys are carried over unchanged, so each restored badge keeps its slot. A null entry throws
    // instead of leaving a gap.
    SparseArray<BadgeDrawable> badgeDrawables = new SparseArray<>(badgeSavedStates.size());
    for (int i = 0; i < badgeSavedStates.size(); i++) {
      int index = badgeSavedStates.keyAt(i);
      BadgeDrawable.SavedState savedState =
          (BadgeDrawable.SavedState) badgeSavedStates.valueAt(i);
      if (savedState == null) {
        throw new IllegalArgumentException("BadgeDrawable's savedState cannot be null");
      }
      BadgeDrawable restoredDrawable = restoreBadge(context, savedState);
      badgeDrawables.put(index, restoredDrawable);
    }
    return badgeDrawables;
  }

  /**
   * Create a Parcelable SparseArray of BadgeDrawable SavedStates from a SparseArray of
   * BadgeDrawables.
   *
   * @param badgeDrawables A SparseArray of BadgeDrawables
   * @return A Parcelable SparseArray of BadgeDrawable SavedStates that can be put into a {@code
   *     Bundle}.
   */
  @NonNull
  public static ParcelableSparseArray createParcelableSavedStates(
      @NonNull SparseArray<BadgeDrawable> badgeDrawables) {
    // Mirror of createBadgeDrawablesFromSavedStates: same keys, and a null badge throws.
    ParcelableSparseArray badgeSavedStates = new ParcelableSparseArray();
    for (int i = 0; i < badgeDrawables.size(); i++) {
      int index = badgeDrawables.keyAt(i);
      BadgeDrawable badgeDrawable = badgeDrawables.valueAt(i);
      if (badgeDrawable == null) {
        throw new IllegalArgumentException("badgeDrawable cannot be null");
      }
      badgeSavedStates.put(index, badgeDrawable.getSavedState());
    }
    return badgeSavedStates;
  }

  /** Update the badge's parent container bounds and position. */
  public static void updateBadgeBounds(
      @NonNull BadgeDrawable badgeDrawable,
      @NonNull View anchorView,
      @NonNull FrameLayout frameLayout) {
    Rect rect = new Rect();
    ( USE_COMPAT_PARENT ? frameLayout : anchorView).getDrawingRect(rect);
    badgeDrawable.setBounds(rect);
    badgeDrawable.updateBadgeCoordinates(anchorView, frameLayout);
  }

  /**
   * The casts truncate toward zero. For example, centre 10.7 with half-width 3 gives left 7 and
   * right 13.
   */
  public static void setRectFromCenter(
      @NonNull Rect rect, float centerX, float centerY, float halfWidth, float halfHeight) {
    int left = (int) (centerX - halfWidth);
    int top = (int) (centerY - halfHeight);
    int right = (int) (centerX + halfWidth);
    int bottom = (int) (centerY + halfHeight);
    rect.set(left, top, right, bottom);
  }

  /**
   * BadgeDrawable.createFromSavedState is package-private in the Material library this code
   * builds against, so it is reached through reflection.
   */
  private static BadgeDrawable restoreBadge(Context context, BadgeDrawable.SavedState savedState) {
    try {
      java.lang.reflect.Method create = BadgeDrawable.class.getDeclaredMethod(
          "createFromSavedState", Context.class, BadgeDrawable.SavedState.class);
      create.setAccessible(true);
      return (BadgeDrawable) create.invoke(null, context, savedState);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("BadgeDrawable can't be restored", e);
    }
  }
}
