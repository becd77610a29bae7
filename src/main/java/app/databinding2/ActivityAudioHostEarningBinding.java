/*
 * Holds typed references to the views of the activity_audio_host_earning layout and creates
 * instances either by inflating that layout or by binding a view that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind
 * overload ends in ViewDataBinding.bind. When no component is given,
 * DataBindingUtil.getDefaultComponent() supplies it. A concrete subclass pulls the views out of
 * the mapped layout and hands them to the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextView;

import com.smallmike.weimai.R;

public abstract class ActivityAudioHostEarningBinding extends ViewDataBinding {
  /**
   * This field is the carbon TextView, while the other text fields are android.widget.TextView, so
   * whoever supplies it must cast the matching view to the carbon type.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final android.widget.TextView callDuration;

  @NonNull
  public final LinearLayout callDurationLayout;

  @NonNull
  public final android.widget.TextView callDurationTitle;

  @NonNull
  public final android.widget.TextView callEnd;

  @NonNull
  public final ConstraintLayout callInfoLayout;

  @NonNull
  public final android.widget.TextView earning;

  @NonNull
  public final LinearLayout earningLayout;

  @NonNull
  public final android.widget.TextView earningTitle;

  @NonNull
  public final ImageView endUserAvatar;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameter order is the contract with the subclass, which passes views from its bindings
   * array in exactly this sequence. Swapping two arguments of the same type, such as callDuration
   * and callEnd, would still compile but would wire the wrong views.
   */
  public ActivityAudioHostEarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView back, android.widget.TextView callDuration,
      LinearLayout callDurationLayout, android.widget.TextView callDurationTitle,
      android.widget.TextView callEnd, ConstraintLayout callInfoLayout,
      android.widget.TextView earning, LinearLayout earningLayout,
      android.widget.TextView earningTitle, ImageView endUserAvatar,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.callDuration = callDuration;
    this.callDurationLayout = callDurationLayout;
    this.callDurationTitle = callDurationTitle;
    this.callEnd = callEnd;
    this.callInfoLayout = callInfoLayout;
    this.earning = earning;
    this.earningLayout = earningLayout;
    this.earningTitle = earningTitle;
    this.endUserAvatar = endUserAvatar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityAudioHostEarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioHostEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is attached to root only when root is not null and attachToRoot is true. A null root
   * leaves the inflated view without a parent.
   */
  @Deprecated
  @NonNull
  public static ActivityAudioHostEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_host_earning, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @Deprecated
  @NonNull
  public static ActivityAudioHostEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_host_earning, null, false, component);
  }

  public static ActivityAudioHostEarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view passed in has to be the root of an
   * activity_audio_host_earning layout.
   */
  @Deprecated
  public static ActivityAudioHostEarningBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAudioHostEarningBinding)ViewDataBinding.bind(component, view, R.layout.activity_audio_host_earning);
  }
}
