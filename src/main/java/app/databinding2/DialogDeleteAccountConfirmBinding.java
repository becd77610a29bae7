/*
 * Gives typed access to the views of the dialog_delete_account_confirm layout: cancel and confirm
 * buttons, the content text, a background image and two divider views. It declares no binding
 * variables, so callers only read these fields. The static bind and inflate overloads either wrap
 * an already inflated view or inflate the layout. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;

import com.smallmike.weimai.R;

public abstract class DialogDeleteAccountConfirmBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final TextView confirmContent;
    @NonNull
    public final ImageView dialogBg;
    @NonNull
    public final View horizontalDivider;
    @NonNull
    public final View verticalDivider;

    /**
     * Views are assigned strictly by argument position, so the subclass must pass the cancel
     * button first and the vertical divider last.
     */
    public DialogDeleteAccountConfirmBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button button, Button button2, TextView textView, ImageView imageView,
            View view3, View view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = button;
        this.btnConfirm = button2;
        this.confirmContent = textView;
        this.dialogBg = imageView;
        this.horizontalDivider = view3;
        this.verticalDivider = view4;
    }

    public static DialogDeleteAccountConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDeleteAccountConfirmBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the view having been inflated from dialog_delete_account_confirm.
        return (DialogDeleteAccountConfirmBinding)bind(component, view, R.layout.dialog_delete_account_confirm);
    }

    @NonNull
    public static DialogDeleteAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeleteAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDeleteAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the dialog's root view is returned unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_account_confirm, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogDeleteAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated dialog
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_account_confirm, root, attachToRoot, component);
    }
}
