/*
 * Holds five views from the activity_audio_alias_sign_up layout: an ImageView, a ConstraintLayout,
 * an AudioAliasInfoView and two text views. It declares no bindable variables. Instances come from
 * the static inflate overloads, which build the views from that layout, or from bind, which works
 * on a view tree that already exists. The non-deprecated entry points pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which do the work through
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.audio.widget.AudioAliasInfoView;

public abstract class ActivityAudioAliasSignUpBinding extends ViewDataBinding {

  @NonNull public final ImageView avatar;

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final AudioAliasInfoView aliasInfo;

  @NonNull public final TextView label;

  /**
   * This is a different TextView class from the one label uses, so the two fields are not
   * interchangeable where one type is expected.
   */
  @NonNull public final carbon.widget.TextView submitText;

  /**
   * Stores the views in the order given, so a subclass must pass them as avatar, rootLayout,
   * aliasInfo, label, then submitText. ImageView and TextView here are the platform classes.
   */
  public ActivityAudioAliasSignUpBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView avatar,
      ConstraintLayout rootLayout,
      AudioAliasInfoView aliasInfo,
      TextView label,
      carbon.widget.TextView submitText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.rootLayout = rootLayout;
    this.aliasInfo = aliasInfo;
    this.label = label;
    this.submitText = submitText;
  }

  @NonNull
  public static ActivityAudioAliasSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioAliasSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioAliasSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches to root only when attachToRoot is true. root may be null, as it is
    // when the two-argument overload calls this path.
    return ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.activity_audio_alias_sign_up, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAudioAliasSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.activity_audio_alias_sign_up, null, false, component);
  }

  @Deprecated
  public static ActivityAudioAliasSignUpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Unlike inflate, this creates no views; it builds the binding over the given view using the
    // layout id.
    return (ActivityAudioAliasSignUpBinding)ViewDataBinding.bind(component, view, com.smallmike.weimai.R.layout.activity_audio_alias_sign_up);
  }

  public static ActivityAudioAliasSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
