/*
 * Declares the typed binding for the activity_feedback layout: a ClearEditText for the input and a
 * TextView counter, both fixed at construction, plus a bindable FeedbackViewModel whose setter a
 * concrete subclass must supply. The static inflate() and bind() overloads all resolve to
 * ViewDataBinding.inflateInternal() or ViewDataBinding.bind() with that layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.common.widget.ClearEditText;
import com.smallmike.weimai.R;

import viewmodel.FeedbackViewModel;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText contentInput;

  @NonNull
  public final TextView counterView;

  /**
   * Writing this field directly calls nothing, so it bypasses whatever setViewModel() does in the
   * subclass.
   */
  @Bindable
  public FeedbackViewModel viewModel;

  /**
   * Arguments must come in the order contentInput, counterView. Both are stored as final
   * references for the life of the binding.
   */
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText contentInput, TextView counterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentInput = contentInput;
    this.counterView = counterView;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and attachToRoot false.
    return (ActivityFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_feedback layout.
    return (ActivityFeedbackBinding)ViewDataBinding.bind(component, view, R.layout.activity_feedback);
  }
}
