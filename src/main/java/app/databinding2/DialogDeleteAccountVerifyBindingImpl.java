/*
 * Concrete binding for the delete-account verification dialog layout. It looks up ten views by id
 * into slots 1 to 10 and keeps the ConstraintLayout at slot 0 as its own rootLayout. The other
 * views go to the base constructor in that constructor's parameter order, not in slot order. A
 * single dirty bit guarded by the object's monitor is set by invalidateAll, cleared by
 * executeBindings and reported by hasPendingBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public class DialogDeleteAccountVerifyBindingImpl extends DialogDeleteAccountVerifyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each put assigns a slot index. Slots 1 to 10 are used here, and slot 0 is left for the
    // ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_bg, 1);
    sViewsWithIds.put(R.id.verify_title, 2);
    sViewsWithIds.put(R.id.verify_phone, 3);
    sViewsWithIds.put(R.id.verify_code, 4);
    sViewsWithIds.put(R.id.send_code, 5);
    sViewsWithIds.put(R.id.bind_hint, 6);
    sViewsWithIds.put(R.id.btn_confirm, 7);
    sViewsWithIds.put(R.id.horizontal_divider, 8);
    // btn_cancel is resolved through the com.welvidor.rongim R class, while the other nine ids
    // come from this app's R.
    sViewsWithIds.put(com.welvidor.rongim.R.id.btn_cancel, 9);
    sViewsWithIds.put(R.id.vertical_divider, 10);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DialogDeleteAccountVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: index 0 plus the ten ids from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public DialogDeleteAccountVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base constructor, not the slot numbers. For example, bindHint is
    // bindings[6] from bind_hint, cancelButton is bindings[9] from btn_cancel, confirmButton is
    // bindings[7] from btn_confirm and verifyPhoneInput is bindings[3] from verify_phone.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[7]
        , (carbon.widget.ImageView) bindings[1]
        , (android.view.View) bindings[8]
        , (carbon.widget.Button) bindings[5]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[10]
        );
    // Kept here because the base class declares no field for the ConstraintLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x1, replacing the all-ones initializer value that was assigned right
    // after super returned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the flags change; the views are not written here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
