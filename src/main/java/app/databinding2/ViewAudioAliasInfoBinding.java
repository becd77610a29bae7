/*
 * Abstract binding for the view_audio_alias_info layout, holding seventeen view references. These
 * are nine TextViews, two ImageViews, two EditTexts, three ConstraintLayouts and one LinearLayout.
 * The class has no bindable variables. Its static inflate and bind overloads build an instance
 * from this layout id through ViewDataBinding and use DataBindingUtil.getDefaultComponent() when
 * no component is passed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public abstract class ViewAudioAliasInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView aliasTitle;

  @NonNull
  public final ConstraintLayout aliasContainer;

  @NonNull
  public final ImageView aliasIcon;

  @NonNull
  public final TextView aliasLabel;

  @NonNull
  public final TextView aliasValue;

  @NonNull
  public final TextView aliasHint;

  @NonNull
  public final ImageView aliasEdit;

  @NonNull
  public final TextView aliasAction;

  @NonNull
  public final TextView aliasSubmit;

  /**
   * aliasInput and secondInput are the only fields typed as EditText. That gives direct access to
   * editable text through getText() without a cast.
   */
  @NonNull
  public final EditText aliasInput;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView optionsTitle;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final TextView secondHint;

  /**
   * The subclass must pass all seventeen views in this order, which matches the field declaration
   * order. Many neighbouring parameters share a type, such as aliasLabel, aliasValue and
   * aliasHint, so a shift by one would compile but wire the wrong views.
   */
  public ViewAudioAliasInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aliasTitle, ConstraintLayout aliasContainer, ImageView aliasIcon,
      TextView aliasLabel, TextView aliasValue, TextView aliasHint, ImageView aliasEdit,
      TextView aliasAction, TextView aliasSubmit, EditText aliasInput,
      ConstraintLayout inputContainer, TextView inputHint, LinearLayout optionsLayout,
      TextView optionsTitle, EditText secondInput, ConstraintLayout secondContainer,
      TextView secondHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliasTitle = aliasTitle;
    this.aliasContainer = aliasContainer;
    this.aliasIcon = aliasIcon;
    this.aliasLabel = aliasLabel;
    this.aliasValue = aliasValue;
    this.aliasHint = aliasHint;
    this.aliasEdit = aliasEdit;
    this.aliasAction = aliasAction;
    this.aliasSubmit = aliasSubmit;
    this.aliasInput = aliasInput;
    this.inputContainer = inputContainer;
    this.inputHint = inputHint;
    this.optionsLayout = optionsLayout;
    this.optionsTitle = optionsTitle;
    this.secondInput = secondInput;
    this.secondContainer = secondContainer;
    this.secondHint = secondHint;
  }

  @NonNull
  public static ViewAudioAliasInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAudioAliasInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged. With a null root there is nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAudioAliasInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_audio_alias_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewAudioAliasInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_audio_alias_info, null, false, component);
  }

  public static ViewAudioAliasInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAudioAliasInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a view_audio_alias_info layout.
    return (ViewAudioAliasInfoBinding)ViewDataBinding.bind(component, view, R.layout.view_audio_alias_info);
  }
}
