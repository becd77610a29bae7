/*
 * Holds a ChipGroup, a TextView and a RatingBar from the view_audio_impression layout. The binding
 * is created either by inflating that layout or by attaching to an already inflated view, and no
 * bindable variable is declared. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, so every path reaches
 * ViewDataBinding with the same layout id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.smallmike.weimai.R;

public abstract class ViewAudioImpressionBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView impressionText;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * The three views are stored unchanged; _localFieldCount sets the observed-field slots in
   * ViewDataBinding.
   */
  public ViewAudioImpressionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, TextView impressionText, RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.impressionText = impressionText;
    this.ratingBar = ratingBar;
  }

  @Deprecated
  @NonNull
  public static ViewAudioImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached.
    return ViewDataBinding.<ViewAudioImpressionBinding>inflateInternal(inflater, R.layout.view_audio_impression, null, false, component);
  }

  @NonNull
  public static ViewAudioImpressionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAudioImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ViewAudioImpressionBinding>inflateInternal(inflater, R.layout.view_audio_impression, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAudioImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAudioImpressionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view built from view_audio_impression.
    return (ViewAudioImpressionBinding)bind(component, view, R.layout.view_audio_impression);
  }

  public static ViewAudioImpressionBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
