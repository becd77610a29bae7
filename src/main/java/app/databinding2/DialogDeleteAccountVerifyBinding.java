/*
 * Holds ten views of the dialog_delete_account_verify layout as final public fields. They are two
 * EditText inputs, the verifyTitle and bindHint text views, confirm, cancel and send-code buttons,
 * a background image and two divider views. With no bindable variables, the binding only gives
 * typed access to these views. The static inflate overloads create the views from the layout, and
 * bind wraps a tree that already exists. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;

public abstract class DialogDeleteAccountVerifyBinding extends ViewDataBinding {

  @NonNull public final TextView bindHint;

  @NonNull public final Button cancelButton;

  @NonNull public final Button confirmButton;

  @NonNull public final ImageView dialogBg;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull public final View horizontalDivider;

  /**
   * Uses a different Button class from cancelButton and confirmButton.
   */
  @NonNull public final carbon.widget.Button sendCodeButton;

  @NonNull public final EditText verifyCodeInput;

  @NonNull public final EditText verifyPhoneInput;

  @NonNull public final TextView verifyTitle;

  @NonNull public final View verticalDivider;

  /**
   * Parameters are positional and several share a type, so a subclass can swap some of them and
   * still compile. Examples are the two EditText inputs, the two Button parameters and the two
   * View dividers.
   */
  public DialogDeleteAccountVerifyBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView bindHint,
      Button cancelButton,
      Button confirmButton,
      ImageView dialogBg,
      View horizontalDivider,
      carbon.widget.Button sendCodeButton,
      EditText verifyCodeInput,
      EditText verifyPhoneInput,
      TextView verifyTitle,
      View verticalDivider
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindHint = bindHint;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogBg = dialogBg;
    this.horizontalDivider = horizontalDivider;
    this.sendCodeButton = sendCodeButton;
    this.verifyCodeInput = verifyCodeInput;
    this.verifyPhoneInput = verifyPhoneInput;
    this.verifyTitle = verifyTitle;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  public static DialogDeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_delete_account_verify into root, attaching only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.dialog_delete_account_verify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.dialog_delete_account_verify, null, false, component);
  }

  @Deprecated
  public static DialogDeleteAccountVerifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over an existing view instead of inflating a new one.
    return (DialogDeleteAccountVerifyBinding)ViewDataBinding.bind(component, view, com.smallmike.weimai.R.layout.dialog_delete_account_verify);
  }

  public static DialogDeleteAccountVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
