/*
 * Abstract binding for the fragment_audio_user_matching layout. It holds a MaterialButton, two
 * TextViews, an ImageView, a PulsatorLayout from the pulsator4droid library and two
 * ConstraintLayouts. The static inflate and bind overloads build it from this layout id through
 * ViewDataBinding, using the default component when none is given. It has no bindable variables.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.smallmike.weimai.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public abstract class FragmentAudioUserMatchingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final PulsatorLayout pulsator;

  @NonNull
  public final ConstraintLayout pulsatorContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * rootLayout is the first view parameter even though its field is declared last, and a subclass
   * has to follow this parameter order. Swapping pulsatorContainer and rootLayout, or titleText
   * and subtitleText, would compile because each pair shares a type.
   */
  public FragmentAudioUserMatchingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, MaterialButton actionButton,
      TextView titleText, TextView subtitleText, ImageView avatarImage, PulsatorLayout pulsator,
      ConstraintLayout pulsatorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.pulsator = pulsator;
    this.pulsatorContainer = pulsatorContainer;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentAudioUserMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudioUserMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component-free overloads delegate to the component overloads below with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioUserMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_user_matching, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAudioUserMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_user_matching, null, false, component);
  }

  public static FragmentAudioUserMatchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioUserMatchingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of the matching layout.
    return (FragmentAudioUserMatchingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_audio_user_matching);
  }
}
