/*
 * Concrete binding for dialog_recharge. VIEW_IDS gives the four child ids slots 1 to 4, and
 * mapBindings fills a five-slot array whose slot 0 is the root ConstraintLayout. The constructor
 * passes the slots to the superclass in parameter order. invalidateAll sets the lock-guarded dirty
 * flag and executeBindings clears it without applying anything, because there are no variables or
 * observed fields.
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

public class DialogRechargeBindingImpl extends DialogRechargeBinding{

    @Nullable
    public static final IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot 0 is left for the root. The largest slot here, 4, must stay below the count 5 given
        // to mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.recharge_bg, 1);
        VIEW_IDS.put(R.id.recharge_header, 2);
        VIEW_IDS.put(R.id.gold_num, 3);
        VIEW_IDS.put(R.id.recharge_view, 4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public DialogRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four entries in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public DialogRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // goldNum comes from slot 3, rechargeBg from slot 1, rechargeHeader from slot 2 and
        // rechargeView from slot 4. A cast fails if the layout declares a different type.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.Space) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.welvidor.natives.ivp.common.pay.RechargeView) bindings[4]
        );
        // The root must itself be a ConstraintLayout; it is a different view from the header
        // ConstraintLayout in slot 2.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind after all fields are assigned.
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
        // Sets the flag to 1 and then calls requestRebind(), and the constructor calls this.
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
        // The superclass was given zero local fields, so nothing is observed and no change
        // triggers a rebind.
        return false;
    }
}
