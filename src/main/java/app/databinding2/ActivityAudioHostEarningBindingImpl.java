/*
 * Concrete binding for the earning layout, which declares no variables or expressions, so its work
 * is limited to mapping views and keeping the dirty flag. The constructor maps the root and the
 * ten identified views into an array, passes them to the base class, and calls invalidateAll.
 * After that, executeBindings only resets pendingFlags to zero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextView;

import com.smallmike.weimai.R;

public class ActivityAudioHostEarningBindingImpl extends ActivityAudioHostEarningBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root view,
   * which is why mapBindings is asked for 11 slots to hold ten ids.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.call_info_layout, 1);
    sViewsWithIds.put(R.id.end_user_avatar, 2);
    sViewsWithIds.put(R.id.call_end, 3);
    sViewsWithIds.put(R.id.call_duration_layout, 4);
    sViewsWithIds.put(R.id.call_duration_title, 5);
    sViewsWithIds.put(R.id.call_duration, 6);
    sViewsWithIds.put(R.id.earning_layout, 7);
    sViewsWithIds.put(R.id.earning_title, 8);
    sViewsWithIds.put(R.id.earning, 9);
    sViewsWithIds.put(R.id.back, 10);
  }

  // dirty flag
  public long pendingFlags = -1;

  public ActivityAudioHostEarningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public ActivityAudioHostEarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means there are no observable local fields. bindings[0] is the root and becomes
    // rootLayout, and the other slots follow the base constructor's parameter order rather than
    // slot order.
    super(bindingComponent, root, 0
        , (TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the tag on the root layout, and setRootTag then links the root view to this binding.
    // invalidateAll comes last, so the first rebind is requested only after the views are in
    // place.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Both the -1 set at construction and the 0x1 set by invalidateAll count as pending until
      // executeBindings stores zero.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout has no variables, so any id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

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
