/*
 * Gives typed access to the views of the dialog_audio_fee_hint layout: a background image, call
 * and cancel buttons, a hint checkbox and two text views. It declares no bindable variable, so it
 * carries only views. Each overload without a component argument forwards to its deprecated
 * counterpart with DataBindingUtil's default component, and all of them use the same layout id.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.smallmike.weimai.R;

public abstract class DialogAudioFeeHintBinding extends ViewDataBinding {
  /**
   * This ImageView comes from an imported widget package, not android.widget.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final MaterialCheckBox checkboxHint;

  @NonNull
  public final TextView feeDetail;

  @NonNull
  public final TextView feeHint;

  /**
   * The views are stored unchanged in the final fields; _localFieldCount sets the observed-field
   * slots in ViewDataBinding.
   */
  public DialogAudioFeeHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, Button btnCall, Button btnCancel, MaterialCheckBox checkboxHint,
      TextView feeDetail, TextView feeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.checkboxHint = checkboxHint;
    this.feeDetail = feeDetail;
    this.feeHint = feeHint;
  }

  @Deprecated
  @NonNull
  public static DialogAudioFeeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view detached.
    return ViewDataBinding.<DialogAudioFeeHintBinding>inflateInternal(inflater, R.layout.dialog_audio_fee_hint, null, false, component);
  }

  @NonNull
  public static DialogAudioFeeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAudioFeeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<DialogAudioFeeHintBinding>inflateInternal(inflater, R.layout.dialog_audio_fee_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAudioFeeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudioFeeHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view built from this layout.
    return (DialogAudioFeeHintBinding)bind(component, view, R.layout.dialog_audio_fee_hint);
  }

  public static DialogAudioFeeHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
