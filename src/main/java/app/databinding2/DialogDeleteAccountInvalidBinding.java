/*
 * Declares the typed binding for the dialog_delete_account_invalid layout. It holds five final
 * view references and no bindable variables: a confirm button, a close icon, a title, a message
 * and a divider. The static inflate() and bind() overloads all reach
 * ViewDataBinding.inflateInternal() or ViewDataBinding.bind() with that layout id. The short forms
 * add DataBindingUtil.getDefaultComponent() as the component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;

import com.smallmike.weimai.R;

import androidx.databinding.DataBindingUtil;

public abstract class DialogDeleteAccountInvalidBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final View divider;

  /**
   * titleView and messageView are both TextViews, so a subclass must pass them in this exact
   * order; swapping them compiles but exchanges the two references.
   */
  public DialogDeleteAccountInvalidBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, ImageView closeIcon, TextView titleView,
      TextView messageView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.titleView = titleView;
    this.messageView = messageView;
    this.divider = divider;
  }

  @NonNull
  public static DialogDeleteAccountInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views without a parent, so the caller must attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeleteAccountInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAccountInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; the binding is returned either
    // way.
    return (DialogDeleteAccountInvalidBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_account_invalid, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAccountInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogDeleteAccountInvalidBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_account_invalid, null, false, component);
  }

  public static DialogDeleteAccountInvalidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteAccountInvalidBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a dialog_delete_account_invalid layout.
    return (DialogDeleteAccountInvalidBinding)ViewDataBinding.bind(component, view, R.layout.dialog_delete_account_invalid);
  }
}
