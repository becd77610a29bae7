/*
 * Concrete binding for activity_cashier_desk. A static table gives each of the six child ids a
 * slot from 1 to 6. mapBindings fills a seven-slot array whose slot 0 is the root
 * ConstraintLayout, and the constructor hands the slots to the superclass in its parameter order.
 * The lock-guarded dirty flag is set to 1 by invalidateAll and cleared by executeBindings, which
 * applies nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.sdk.R;

public class CashierDeskBindingImpl extends CashierDeskBinding{

    @Nullable
    public static final IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot numbers must stay unique and within 1 to 6 so they fit the array size 7 passed to
        // mapBindings; slot 0 is kept for the root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.amount_bg, 1);
        VIEW_IDS.put(R.id.amount_title, 2);
        VIEW_IDS.put(R.id.amount, 3);
        VIEW_IDS.put(R.id.pay_title, 4);
        VIEW_IDS.put(R.id.pay_group, 5);
        VIEW_IDS.put(R.id.confirm, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public CashierDeskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root plus the six ids in VIEW_IDS, so adding an id to the table also
        // requires raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    public CashierDeskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: amount is slot 3,
        // amountBg is slot 1, amountTitle is slot 2, confirm is slot 6, payGroup is slot 5 and
        // payTitle is slot 4, as set in VIEW_IDS.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (com.welvidor.natives.ivp.common.pay.PayWayGroup) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        // Slot 0 is the layout's root. It must be a ConstraintLayout, or this cast throws.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending and requests the first rebind once every field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is nothing to observe, so no change causes a
        // rebind.
        return false;
    }
}
