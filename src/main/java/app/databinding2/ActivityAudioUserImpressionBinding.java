/*
 * Declares typed handles to the ten views of the activity_audio_user_impression layout, plus
 * static entry points that create or attach a binding. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads into
 * ViewDataBinding.bind. Each call returns a subclass instance whose constructor fills the final
 * fields. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.audio.widget.ImpressionView;

/**
 * Abstract, so a layout-specific subclass supplies the dirty-flag and rebind logic. Every view
 * field is final and is set once in the constructor.
 */
public abstract class ActivityAudioUserImpressionBinding extends ViewDataBinding {
  @NonNull
  public final TextView callCost;

  @NonNull
  public final TextView callCostDesc;

  @NonNull
  public final TextView callDuration;

  @NonNull
  public final TextView callDurationDesc;

  @NonNull
  public final TextView callEnd;

  @NonNull
  public final ConstraintLayout callInfoLayout;

  /**
   * Typed as the carbon TextView rather than android.widget.TextView, so callers get that widget's
   * own API.
   */
  @NonNull
  public final carbon.widget.TextView doneButton;

  @NonNull
  public final ImageView hostAvatar;

  @NonNull
  public final ConstraintLayout impressionRoot;

  @NonNull
  public final ImpressionView impressionView;

  /**
   * The parameter order is the contract with the subclass, which passes views from its mapped
   * array in exactly this order. Five parameters share the TextView type, so swapping two of them
   * still compiles and silently mislabels the views.
   */
  public ActivityAudioUserImpressionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView callCost, TextView callCostDesc, TextView callDuration,
      TextView callDurationDesc, TextView callEnd, ConstraintLayout callInfoLayout,
      carbon.widget.TextView doneButton, ImageView hostAvatar, ConstraintLayout impressionRoot,
      ImpressionView impressionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callCost = callCost;
    this.callCostDesc = callCostDesc;
    this.callDuration = callDuration;
    this.callDurationDesc = callDurationDesc;
    this.callEnd = callEnd;
    this.callInfoLayout = callInfoLayout;
    this.doneButton = doneButton;
    this.hostAvatar = hostAvatar;
    this.impressionRoot = impressionRoot;
    this.impressionView = impressionView;
  }

  @NonNull
  public static ActivityAudioUserImpressionBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument (LayoutInflater, Object) overload, so the view is inflated
    // with no parent and is not attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioUserImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioUserImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class registered for this layout
    // id. With a non-null root and attachToRoot true, the inflated view is added to root. With
    // false, root only supplies layout params.
    return (ActivityAudioUserImpressionBinding)ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.activity_audio_user_impression, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioUserImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot inflate the view standalone, so no parent layout params
    // are applied.
    return (ActivityAudioUserImpressionBinding)ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.activity_audio_user_impression, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ActivityAudioUserImpressionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioUserImpressionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which generated class to build for this view.
    return (ActivityAudioUserImpressionBinding)ViewDataBinding.bind(component, view, com.smallmike.weimai.R.layout.activity_audio_user_impression);
  }
}
