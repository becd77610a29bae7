/*
 * Declares the typed binding for the dialog_delete_account_final_confirm layout. It has no
 * bindable variables, only four final view references that the constructor stores: the confirm
 * button, a background image, the content text and a vertical divider. Every inflate() and bind()
 * overload ends in ViewDataBinding.inflateInternal() or ViewDataBinding.bind() with that layout
 * id. When no component is given, it uses DataBindingUtil.getDefaultComponent().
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

public abstract class DialogDeleteAccountFinalConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView dialogBackground;

  @NonNull
  public final TextView finalConfirmContent;

  @NonNull
  public final View verticalDivider;

  /**
   * DialogDeleteAccountFinalConfirmBindingImpl passes 0 for _localFieldCount, since nothing here
   * is observed.
   */
  public DialogDeleteAccountFinalConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, ImageView dialogBackground,
      TextView finalConfirmContent, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.dialogBackground = dialogBackground;
    this.finalConfirmContent = finalConfirmContent;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  public static DialogDeleteAccountFinalConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeleteAccountFinalConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAccountFinalConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogDeleteAccountFinalConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_account_final_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAccountFinalConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (DialogDeleteAccountFinalConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_account_final_confirm, null, false, component);
  }

  public static DialogDeleteAccountFinalConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteAccountFinalConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, so view must be the root of this layout.
    return (DialogDeleteAccountFinalConfirmBinding)ViewDataBinding.bind(component, view, R.layout.dialog_delete_account_final_confirm);
  }
}
