/*
 * Gives typed access to the views of the dialog_delete_account_protocol layout: two buttons, a
 * title, a close image, two divider views and a web view. It declares no bindable variable, so
 * callers work with the public fields directly. Instances come from the static factories, which
 * inflate the layout or attach to a view already inflated from it. When no component is given they
 * use DataBindingUtil's default one, and they cast the library's result to this type.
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

import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.smallmike.weimai.R;

public abstract class DialogDeleteAccountProtocolBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final View topDivider;

    @NonNull
    public final LollipopFixedWebView webView;

    @NonNull
    public final View bottomDivider;

    /**
     * Parameter order must match what the concrete subclass passes from its bindings array;
     * swapping two views of the same type, such as the buttons or the dividers, would still
     * compile but wire the wrong view.
     */
    public DialogDeleteAccountProtocolBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button cancelButton, Button confirmButton,
            TextView titleText, ImageView closeButton, View topDivider,
            LollipopFixedWebView webView, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.topDivider = topDivider;
        this.webView = webView;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public static DialogDeleteAccountProtocolBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDeleteAccountProtocolBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false; the caller attaches the returned
        // root.
        return (DialogDeleteAccountProtocolBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_delete_account_protocol, null, false, bindingComponent);
    }

    @NonNull
    public static DialogDeleteAccountProtocolBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDeleteAccountProtocolBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With attachToRoot true the root is added to root at once; with false, root only supplies
        // layout parameters.
        return (DialogDeleteAccountProtocolBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_delete_account_protocol, root, attachToRoot, bindingComponent);
    }

    public static DialogDeleteAccountProtocolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDeleteAccountProtocolBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must come from dialog_delete_account_protocol for the cast to succeed.
        return (DialogDeleteAccountProtocolBinding) ViewDataBinding.bind(bindingComponent, view,
                R.layout.dialog_delete_account_protocol);
    }
}
