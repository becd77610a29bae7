/*
 * Binds the dialog_delete_account_confirm layout. The six child views are located by id through
 * sViewsWithIds and the ConstraintLayout root through its tag. No variables or observed fields
 * exist, so a binding pass only clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;

import com.smallmike.weimai.R;

public class DialogDeleteAccountConfirmBindingImpl extends DialogDeleteAccountConfirmBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 are filled from these ids; slot 0 stays for the root.
        sViewsWithIds.put(R.id.dialog_bg, 1);
        sViewsWithIds.put(R.id.confirm_content, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.horizontal_divider, 4);
        // btn_cancel's id is taken from the com.welvidor.rongim R class, not from this app's R.
        sViewsWithIds.put(com.welvidor.rongim.R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.vertical_divider, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public DialogDeleteAccountConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogDeleteAccountConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds, not field order; for example, cancel comes from slot
        // 5 and confirm from slot 3.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (View) bindings[4]
            , (View) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, because the other views were located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // No variable exists; every id returns true and nothing is stored.
        return variableSet;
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
                return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
}
