/*
 * Declares the binding for the dialog_recharge layout. It holds final references to a gold-number
 * text, a Space used as the background, a header ConstraintLayout and a RechargeView. Its static
 * factories inflate R.layout.dialog_recharge or bind to an already inflated view through
 * ViewDataBinding. DialogRechargeBindingImpl supplies the four views positionally from its mapped
 * array.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.common.pay.RechargeView;
import com.welvidor.natives.ivp.sdk.R;

public abstract class DialogRechargeBinding extends ViewDataBinding{

    @NonNull
    public final TextView goldNum;
    @NonNull
    public final Space rechargeBg;
    @NonNull
    public final ConstraintLayout rechargeHeader;
    @NonNull
    public final RechargeView rechargeView;

    /**
     * Parameter order must match the positional call in DialogRechargeBindingImpl, which passes
     * slots 3, 1, 2 and 4 in that order.
     */
    public DialogRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView goldNum, Space rechargeBg, ConstraintLayout rechargeHeader, RechargeView rechargeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goldNum = goldNum;
        this.rechargeBg = rechargeBg;
        this.rechargeHeader = rechargeHeader;
        this.rechargeView = rechargeView;
    }

    /**
     * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() into the deprecated ones, so the
     * layout id appears only there.
     */
    @NonNull
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params. When attachToRoot is true, it also becomes the parent of
        // the inflated tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recharge, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: there is no parent, so there are no layout params from one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recharge, null, false, component);
    }

    /**
     * Binds to an existing dialog_recharge view instead of inflating a new one.
     */
    public static DialogRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRechargeBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same R.layout.dialog_recharge id as the inflate paths.
        return (DialogRechargeBinding) ViewDataBinding.bind(component, view, R.layout.dialog_recharge);
    }
}
