/*
 * Turns layout_recharge_input into typed view fields. The first constructor has mapBindings fill a
 * six-slot array, with slot 0 for the root and slots 1 to 5 for the ids in VIEW_IDS. The second
 * constructor casts each slot to its view type and passes them to the base class. dirtyFlags
 * records whether a binding pass is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it, since no values are ever written to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.sdk.R;

/**
 * Concrete binding for layout_recharge_input, with no variables and no observed fields: it only
 * hands the views to the base class. The root is the container, slot 0.
 */
public class LayoutRechargeInputBindingImpl extends LayoutRechargeInputBinding {

    @Nullable
    public static final IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; 0 is kept for the
        // root, so the ids take slots 1 to 5.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.avatar, 1);
        VIEW_IDS.put(R.id.title_text, 2);
        VIEW_IDS.put(R.id.content_layout, 3);
        VIEW_IDS.put(R.id.amount_input, 4);
        VIEW_IDS.put(R.id.divider, 5);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    public long dirtyFlags = -1L;

    public LayoutRechargeInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five ids in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    public LayoutRechargeInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed fields. The views follow the base constructor's parameter
        // order, not slot order; for example, the EditText from slot 4 comes before the container
        // from slot 0.
        super(bindingComponent, root, 0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.EditText) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.view.View) bindings[5]
        );
        // Clears the container's tag, then tags the root with this binding, so the root view leads
        // back to it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a pass only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that no variable id is accepted.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
