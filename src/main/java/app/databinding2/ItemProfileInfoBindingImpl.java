/*
 * Concrete binding for the profile info item layout. The layout has no variables, so after mapping
 * three views the class only tracks and clears pendingFlags. The root view is kept here as a
 * RelativeLayout, while the two text views go to the base class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public class ItemProfileInfoBindingImpl extends ItemProfileInfoBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * info_type sits in slot 1 and info_detail in slot 2. Slot 0 is the root, which gives the three
   * slots passed to mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.info_type, 1);
    sViewsWithIds.put(R.id.info_detail, 2);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  // dirty flag
  public long pendingFlags = -1;

  public ItemProfileInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ItemProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes first because the base constructor takes infoDetail before infoType.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // The cast requires the layout root to be a RelativeLayout. Any other root type throws
    // ClassCastException here.
    this.rootLayout = (RelativeLayout) bindings[0];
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * There is nothing to bind. Clearing the flags makes hasPendingBindings return false until
   * invalidateAll runs again.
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
