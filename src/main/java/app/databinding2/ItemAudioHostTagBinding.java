/*
 * Declares a binding for the item_audio_host_tag layout whose only state is a bindable String; it
 * has no view fields. Subclasses implement setTag, and getTag returns the stored value. The
 * inflate overloads build views from item_audio_host_tag, and bind wraps an existing tree. The
 * non-deprecated overloads supply DataBindingUtil.getDefaultComponent().
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAudioHostTagBinding extends ViewDataBinding {

  /**
   * Null until a subclass's setTag stores a value; getTag returns it unchanged.
   */
  @Bindable public String mTag;

  /**
   * Only the component, root and field count reach this class, since it declares no view fields.
   */
  public ItemAudioHostTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * ViewDataBinding is not a View, so this setTag and getTag do not touch any view's tag.
   */
  public abstract void setTag(@Nullable String tag);

  @Nullable
  public String getTag() {
    return mTag;
  }

  @NonNull
  public static ItemAudioHostTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAudioHostTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioHostTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, adding the views to it only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.item_audio_host_tag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAudioHostTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.item_audio_host_tag, null, false, component);
  }

  @Deprecated
  public static ItemAudioHostTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAudioHostTagBinding)ViewDataBinding.bind(component, view, com.smallmike.weimai.R.layout.item_audio_host_tag);
  }

  public static ItemAudioHostTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
