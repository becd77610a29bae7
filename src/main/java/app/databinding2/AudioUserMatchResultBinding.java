/*
 * Exposes five views of the user match result screen as final fields, which the subclass
 * constructor fills once. No bindable variables are declared. Every inflate and bind path goes to
 * the data binding library with the activity_audio_user_match_result layout, using the default
 * component when none is passed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smallmike.weimai.R;

public abstract class AudioUserMatchResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseCountdown;

  @NonNull
  public final TextView countdownDesc;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView respondCount;

  @NonNull
  public final RecyclerView signUpList;

  /**
   * Parameters follow field order, not layout order; the subclass supplies each one from its own
   * slot index.
   */
  public AudioUserMatchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseCountdown, TextView countdownDesc, ConstraintLayout infoLayout,
      TextView respondCount, RecyclerView signUpList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseCountdown = chooseCountdown;
    this.countdownDesc = countdownDesc;
    this.infoLayout = infoLayout;
    this.respondCount = respondCount;
    this.signUpList = signUpList;
  }

  @NonNull
  public static AudioUserMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return AudioUserMatchResultBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioUserMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return AudioUserMatchResultBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioUserMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: with true, root must be non-null and
    // receives the inflated tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_user_match_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AudioUserMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_user_match_result, null, false, component);
  }

  public static AudioUserMatchResultBinding bind(@NonNull View view) {
    return AudioUserMatchResultBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioUserMatchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes it came from this layout.
    return (AudioUserMatchResultBinding)ViewDataBinding.bind(component, view, R.layout.activity_audio_user_match_result);
  }
}
