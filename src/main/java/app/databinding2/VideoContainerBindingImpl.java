/*
 * Concrete binding for a layout with a ConstraintLayout root and one FrameLayout with the id
 * video_container. It hands the FrameLayout to its base class and keeps the root itself. The
 * layout has no variables or expressions, so invalidateAll and executeBindings only set and clear
 * pendingFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public class VideoContainerBindingImpl extends ActivityVideoPlayBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * There is one id, in slot 1. Slot 0 is the root, so mapBindings gets two slots.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.video_container, 1);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // dirty flag
  public long pendingFlags = -1;

  public VideoContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public VideoContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means there are no local fields to observe. bindings[1] is the FrameLayout mapped from
    // video_container.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        );
    // The cast requires a ConstraintLayout root.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      pendingFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Reports every id as set without storing anything.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Only clears the flags. No view is updated.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      pendingFlags = 0;
    }
  }

  /* flag mapping
    flag 0 (0x1L): null
  flag mapping end*/
}
