/*
 * Abstract binding for the dialog_audio_alias_recommend layout, holding four view references: a
 * carbon ImageView, a RecyclerView, a TextView and a plain View. It has no bindable variables.
 * Instances come from the inflate and bind overloads, which all reach ViewDataBinding with this
 * layout id and fall back to DataBindingUtil.getDefaultComponent() when no component is given.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import com.smallmike.weimai.R;

public abstract class DialogAudioAliasRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The order is closeImage, recommendList, titleText, divider. Because divider accepts any View,
   * an argument misplaced into that slot would still compile.
   */
  public DialogAudioAliasRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeImage,
      RecyclerView recommendList, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.recommendList = recommendList;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public static DialogAudioAliasRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAudioAliasRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAudioAliasRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads without a component end here or in the next method. root serves as parent
    // only when it is not null, and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_alias_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAudioAliasRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must place the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_alias_recommend, null, false, component);
  }

  public static DialogAudioAliasRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudioAliasRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this dialog layout.
    return (DialogAudioAliasRecommendBinding)ViewDataBinding.bind(component, view, R.layout.dialog_audio_alias_recommend);
  }
}
