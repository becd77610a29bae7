/*
 * Holds the views of the activity_audio_alias_modify layout and one bindable AudioAliasViewModel
 * variable. The views are an ImageView, an AudioAliasInfoView and a ConstraintLayout. Callers get
 * an instance from the static inflate overloads, which create the views from that layout, or from
 * bind, which wraps a view tree that already exists. Each non-deprecated overload forwards to a
 * deprecated one, passing DataBindingUtil.getDefaultComponent() as the component. A subclass
 * supplies setAlias and passes the already located views to the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;

import app.audioprofile.AudioAliasViewModel;
import com.welvidor.natives.ivp.audio.widget.AudioAliasInfoView;

public abstract class ActivityAudioAliasModifyBinding extends ViewDataBinding {

  @NonNull public final ImageView avatar;

  @NonNull public final AudioAliasInfoView aliasInfo;

  /**
   * getAlias returns this field as it is, and subclass implementations of setAlias assign it. It
   * stays null until a value is set.
   */
  @Bindable public AudioAliasViewModel mAlias;

  @NonNull public final ConstraintLayout layout;

  /**
   * The subclass has already located the views, so this constructor only stores them;
   * _localFieldCount goes on to ViewDataBinding unchanged.
   */
  public ActivityAudioAliasModifyBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView avatar,
      AudioAliasInfoView aliasInfo,
      ConstraintLayout layout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.aliasInfo = aliasInfo;
    this.layout = layout;
  }

  public abstract void setAlias(@Nullable AudioAliasViewModel alias);

  @Nullable
  public AudioAliasViewModel getAlias() {
    return mAlias;
  }

  @NonNull
  public static ActivityAudioAliasModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument deprecated overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioAliasModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioAliasModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true.
    // Its generic return gives back the binding as this type.
    return ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.activity_audio_alias_modify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAudioAliasModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.activity_audio_alias_modify, null, false, component);
  }

  @Deprecated
  public static ActivityAudioAliasModifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over a view tree that already exists instead of inflating a new one; the
    // layout id tells ViewDataBinding.bind which binding to create.
    return (ActivityAudioAliasModifyBinding)ViewDataBinding.bind(component, view, com.smallmike.weimai.R.layout.activity_audio_alias_modify);
  }

  public static ActivityAudioAliasModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
