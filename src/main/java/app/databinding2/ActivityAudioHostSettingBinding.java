/*
 * Holds typed references to two checkboxes and two RelativeLayout rows from the
 * activity_audio_host_setting layout, plus an AudioSettingsViewModel. Static factories either
 * inflate that layout or attach to a view that is already inflated, and all of them end in
 * ViewDataBinding with the same layout id. Each overload without a component argument forwards to
 * a deprecated one, passing DataBindingUtil's default component. setModel is left to a subclass,
 * and getModel only reads mModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.audio.settings.AudioSettingsViewModel;

import com.smallmike.weimai.R;

public abstract class ActivityAudioHostSettingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxFirst;

  @NonNull
  public final CheckBox checkBoxSecond;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  /**
   * Null until something stores a model here; getModel returns this field as it is.
   */
  @Bindable
  public AudioSettingsViewModel mModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observed-field slots it keeps; the
   * four views are stored exactly as passed.
   */
  public ActivityAudioHostSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBoxFirst, CheckBox checkBoxSecond,
      RelativeLayout firstLayout, RelativeLayout secondLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  /**
   * Abstract; getModel sees the new model only if the implementation writes it into mModel.
   */
  public abstract void setModel(@Nullable AudioSettingsViewModel model);

  @Nullable
  public AudioSettingsViewModel getModel() {
    return mModel;
  }

  @Deprecated
  @NonNull
  public static ActivityAudioHostSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, with no layout
    // params taken from a parent.
    return ViewDataBinding.<ActivityAudioHostSettingBinding>inflateInternal(inflater, R.layout.activity_audio_host_setting, null, false, component);
  }

  @NonNull
  public static ActivityAudioHostSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the process-wide default component, so both inflate overloads share one route.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioHostSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ActivityAudioHostSettingBinding>inflateInternal(inflater, R.layout.activity_audio_host_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioHostSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioHostSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_audio_host_setting.
    return (ActivityAudioHostSettingBinding)bind(component, view, R.layout.activity_audio_host_setting);
  }

  public static ActivityAudioHostSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
