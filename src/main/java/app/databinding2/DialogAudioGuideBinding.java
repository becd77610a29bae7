/*
 * Holds typed references to the seven views of the dialog_audio_guide layout: four step images,
 * two text views and the root constraint layout. Static inflate and bind overloads resolve to
 * inflateInternal or ViewDataBinding.bind with that layout id. They return the subclass instance
 * whose constructor sets these final fields.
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

/**
 * Abstract, so the concrete subclass collects the views and supplies the rebind behavior.
 */
public abstract class DialogAudioGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView continueGuideText;

  @NonNull
  public final ImageView guideStep1Image;

  @NonNull
  public final ImageView guideStep2Image;

  @NonNull
  public final ImageView guideStep3Image;

  @NonNull
  public final ImageView guideStep4Image;

  @NonNull
  public final TextView skipGuideText;

  /**
   * Declared last but taken first by the constructor, ahead of the other views.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameter order must match the subclass call exactly: root first, then the continue text,
   * the four step images in order, then the skip text. The two TextViews share a type, so a swap
   * would compile.
   */
  public DialogAudioGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView continueGuideText, ImageView guideStep1Image,
      ImageView guideStep2Image, ImageView guideStep3Image, ImageView guideStep4Image,
      TextView skipGuideText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.continueGuideText = continueGuideText;
    this.guideStep1Image = guideStep1Image;
    this.guideStep2Image = guideStep2Image;
    this.guideStep3Image = guideStep3Image;
    this.guideStep4Image = guideStep4Image;
    this.skipGuideText = skipGuideText;
  }

  @NonNull
  public static DialogAudioGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the component. The deprecated overloads take the component explicitly.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAudioGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the default component while letting the caller choose a parent and whether to attach.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAudioGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, inflation adds the view to root. With false,
    // root only supplies layout params.
    return (DialogAudioGuideBinding)ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.dialog_audio_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAudioGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone inflation: no parent and no attach.
    return (DialogAudioGuideBinding)ViewDataBinding.inflateInternal(inflater, com.smallmike.weimai.R.layout.dialog_audio_guide, null, false, component);
  }

  public static DialogAudioGuideBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudioGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which generated binding class is built for the view.
    return (DialogAudioGuideBinding)ViewDataBinding.bind(component, view, com.smallmike.weimai.R.layout.dialog_audio_guide);
  }
}
