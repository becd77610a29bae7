/*
 * Declares the binding for the activity_cashier_desk layout. It holds final references to the
 * amount text with its background and title, the pay-way group with its title, and the confirm
 * button. The static factories inflate R.layout.activity_cashier_desk or attach to an existing
 * view, all through ViewDataBinding. CashierDeskBindingImpl fills the six fields positionally from
 * its mapped view array.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.welvidor.natives.ivp.common.pay.PayWayGroup;
import com.welvidor.natives.ivp.sdk.R;

public abstract class CashierDeskBinding extends ViewDataBinding{
    @NonNull
    public final TextView amount;
    @NonNull
    public final View amountBg;
    @NonNull
    public final TextView amountTitle;
    @NonNull
    public final MaterialButton confirm;
    @NonNull
    public final PayWayGroup payGroup;
    @NonNull
    public final TextView payTitle;

    /**
     * Parameter order is fixed because CashierDeskBindingImpl passes its mapped views positionally
     * in this order. Reordering the parameters without changing that call would put a view in the
     * wrong field or fail its cast.
     */
    public CashierDeskBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView amount, View amountBg, TextView amountTitle,
                                 MaterialButton confirm, PayWayGroup payGroup, TextView payTitle
                                 ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.amountBg = amountBg;
        this.amountTitle = amountTitle;
        this.confirm = confirm;
        this.payGroup = payGroup;
        this.payTitle = payTitle;
    }

    /**
     * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() into the deprecated ones, so the
     * layout id appears only there.
     */
    @NonNull
    public static CashierDeskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CashierDeskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout params and the tree comes back detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cashier_desk, root, attachToRoot, component);
    }

    @NonNull
    public static CashierDeskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CashierDeskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and has
        // no container layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cashier_desk, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_cashier_desk, using the default
     * component.
     */
    public static CashierDeskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CashierDeskBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same R.layout.activity_cashier_desk id as the inflate paths.
        return (CashierDeskBinding) ViewDataBinding.bind(component, view, R.layout.activity_cashier_desk);
    }
}
