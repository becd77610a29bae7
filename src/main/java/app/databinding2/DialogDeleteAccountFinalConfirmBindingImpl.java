/*
 * Concrete binding for the final-confirm dialog that only wires up view references. The four child
 * views are found through the sViewsWithIds id map, while the root at slot 0 is found by its tag.
 * With no variables and no observed fields, executeBindings() just clears the pending flag that
 * invalidateAll() sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public class DialogDeleteAccountFinalConfirmBindingImpl extends DialogDeleteAccountFinalConfirmBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the five-slot array that mapBindings() fills; slot 0 is the
     * root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_bg, 1);
        sViewsWithIds.put(R.id.final_confirm_content, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.vertical_divider, 4);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogDeleteAccountFinalConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogDeleteAccountFinalConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means this binding observes nothing, so onFieldChange() returns false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (carbon.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[4]
        );
        // Only the root tag is cleared; the four children were located by id, not by tag.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag() records this binding on the root, so later lookups for that view return it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The all-ones start value is replaced by 0x1 as soon as the constructor calls
     * invalidateAll().
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only marks a pass as pending. executeBindings() never tests it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is updated. The only effect is that hasPendingBindings() returns false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
