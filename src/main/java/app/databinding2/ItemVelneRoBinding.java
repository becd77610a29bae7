/*
 * Declares the typed binding for the item_audio_gift layout: two ImageViews and two TextViews
 * fixed at construction, plus two bindable variables, a VelneRoModel and an anchor View. The
 * static inflate() and bind() overloads resolve to ViewDataBinding.inflateInternal() or
 * ViewDataBinding.bind() with that layout id. When no component is passed, they fill in
 * DataBindingUtil.getDefaultComponent(). ItemVelneRoBindingImpl implements both setters.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.audio.gift.VelneRoModel;
import com.smallmike.weimai.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemVelneRoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Use setModel(). It is the only path that marks the views dirty in ItemVelneRoBindingImpl, so a
   * direct field write is not shown until another pass runs.
   */
  @Bindable
  public VelneRoModel model;

  /**
   * ItemVelneRoBindingImpl's setter only stores this value; no view reads it during a pass.
   */
  @Bindable
  public View anchorView;

  /**
   * ItemVelneRoBindingImpl passes 0 local fields, so no part of the model is observed for changes.
   */
  public ItemVelneRoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView badge, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setModel(@Nullable VelneRoModel model);

  @Nullable
  public VelneRoModel getModel() {
    return model;
  }

  public abstract void setAnchorView(@Nullable View anchorView);

  @Nullable
  public View getAnchorView() {
    return anchorView;
  }

  @NonNull
  public static ItemVelneRoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVelneRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVelneRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVelneRoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_gift, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVelneRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return (ItemVelneRoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_gift, null, false, component);
  }

  public static ItemVelneRoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVelneRoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVelneRoBinding)ViewDataBinding.bind(component, view, R.layout.item_audio_gift);
  }
}
