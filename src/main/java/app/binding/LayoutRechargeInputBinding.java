/*
 * Declares the binding for the layout_recharge_input layout. It holds final references to an
 * avatar image, a title text, an amount EditText, a container ConstraintLayout, a content
 * LinearLayout and a divider view. Each static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_recharge_input, and these return the concrete binding
 * that fills the fields. The non-deprecated overloads add the default component before delegating.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.welvidor.natives.ivp.sdk.R;

public abstract class LayoutRechargeInputBinding extends ViewDataBinding{
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View divider;

    /**
     * The six views arrive in this fixed order. Any subclass calling this constructor must pass
     * them in the same order, or a view lands in the wrong field.
     */
    public LayoutRechargeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ShapeableImageView avatar, TextView titleText, EditText amountInput,
                                 ConstraintLayout container, LinearLayout contentLayout, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.titleText = titleText;
        this.amountInput = amountInput;
        this.container = container;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

    /**
     * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() into the deprecated ones, so the
     * layout id appears only in those.
     */
    @NonNull
    public static LayoutRechargeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutRechargeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree joins root. With false, root only supplies layout params
        // and the tree is returned detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_recharge_input, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutRechargeInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutRechargeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout params from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_recharge_input, null, false, component);
    }

    /**
     * Binds to a view already inflated from layout_recharge_input, using the default component.
     */
    public static LayoutRechargeInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRechargeInputBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same R.layout.layout_recharge_input id as the inflate paths.
        return (LayoutRechargeInputBinding) ViewDataBinding.bind(component, view, R.layout.layout_recharge_input);
    }
}
