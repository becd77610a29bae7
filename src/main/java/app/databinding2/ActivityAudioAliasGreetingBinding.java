/*
 * Declares the typed binding for the activity_audio_alias_greeting layout: three view references
 * fixed at construction and a bindable TorlaZaViewModel. The static inflate() and bind() overloads
 * all lead to ViewDataBinding.inflateInternal() or ViewDataBinding.bind() with that one layout id.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent().
 * ActivityAudioAliasGreetingBindingImpl supplies setViewModel() and the rebinding logic.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import torlaza.TorlaZaViewModel;
import carbon.widget.TextView;

import com.smallmike.weimai.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAudioAliasGreetingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView hintView;

  /**
   * Assign through setViewModel(). Writing this public field directly sets no dirty bit in
   * ActivityAudioAliasGreetingBindingImpl, so the views keep their old visibility until some other
   * change triggers a pass.
   */
  @Bindable
  public TorlaZaViewModel viewModel;

  /**
   * _localFieldCount is how many observable slots the subclass tracks; the Impl passes 2, one for
   * each LiveData it watches.
   */
  public ActivityAudioAliasGreetingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, RecyclerView recyclerView,
      android.widget.TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.hintView = hintView;
  }

  public abstract void setViewModel(@Nullable TorlaZaViewModel viewModel);

  @Nullable
  public TorlaZaViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityAudioAliasGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioAliasGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioAliasGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAudioAliasGreetingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_alias_greeting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAudioAliasGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAudioAliasGreetingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_alias_greeting, null, false, component);
  }

  public static ActivityAudioAliasGreetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioAliasGreetingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAudioAliasGreetingBinding)ViewDataBinding.bind(component, view, R.layout.activity_audio_alias_greeting);
  }
}
