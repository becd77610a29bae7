/*
 * Concrete DialogDeleteAccountProtocolBinding for a dialog layout with a web view, a confirm_title
 * view, confirm and cancel buttons, a background image and two dividers. Seven ids are mapped to
 * slots 1 to 7, and slot 0 becomes rootLayout. The other views go to the base constructor in its
 * parameter order. Dirty state is one bit, set by invalidateAll and cleared by executeBindings
 * under the object's monitor; hasPendingBindings reports whether it is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public class DialogProtocolConfirmBindingImpl extends DialogDeleteAccountProtocolBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots are assigned by these calls: dialog_bg 1, confirm_title 2, protocol_webView 3,
    // btn_confirm 4, vertical_divider 5 and horizontal_divider 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_bg, 1);
    sViewsWithIds.put(R.id.confirm_title, 2);
    sViewsWithIds.put(R.id.protocol_webView, 3);
    sViewsWithIds.put(R.id.btn_confirm, 4);
    sViewsWithIds.put(R.id.vertical_divider, 5);
    sViewsWithIds.put(R.id.horizontal_divider, 6);
    // btn_cancel is resolved through the com.welvidor.rongim R class, while the other six ids
    // come from this app's R.
    sViewsWithIds.put(com.welvidor.rongim.R.id.btn_cancel, 7);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DialogProtocolConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 for the ConstraintLayout and 1 to 7 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public DialogProtocolConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional. The first Button cast is bindings[7] from btn_cancel, the second
    // is bindings[4] from btn_confirm, and the web view is bindings[3].
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (carbon.widget.ImageView) bindings[1]
        , (android.view.View) bindings[6]
        , (com.welvidor.natives.ivp.common.widget.LollipopFixedWebView) bindings[3]
        , (android.view.View) bindings[5]
        );
    // The base class has no field for the ConstraintLayout, so this class keeps it.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag this class uses, so hasPendingBindings returns true until
        // executeBindings clears it.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
