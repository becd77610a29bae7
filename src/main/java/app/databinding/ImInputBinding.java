/*
 * Declares the binding for view_im_input, the chat input bar. It holds fifteen view references
 * covering a text input row, voice recording views and switcher images. The subclass's constructor
 * maps the views and passes them in parameter order. The static inflate and bind methods create or
 * wrap that layout, and overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;

import com.welvidor.rongim.R;

public abstract class ImInputBinding extends ViewDataBinding {
  /**
   * ImageView on its own here is the imported carbon.widget type. The android.widget ImageViews
   * are written out in full.
   */
  @NonNull
  public final ImageView inputBackground;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final android.widget.ImageView emojiButton;

  @NonNull
  public final android.widget.ImageView giftButton;

  @NonNull
  public final android.widget.ImageView sendButton;

  /**
   * Declared as an ImageSwitcher, so the subclass casts the view at its slot to that type.
   */
  @NonNull
  public final ImageSwitcher inputTypeSwitcher;

  @NonNull
  public final android.widget.ImageView inputTypeText;

  @NonNull
  public final android.widget.ImageView inputTypeVoice;

  @NonNull
  public final TextView recordDuration;

  @NonNull
  public final android.widget.ImageView recordingIcon;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final ImageView voiceBackground;

  @NonNull
  public final TextView voiceHint;

  @NonNull
  public final ConstraintLayout voiceLayout;

  @NonNull
  public final ConstraintLayout voiceViewer;

  /**
   * The parameter order, not the names, decides which mapped view lands in which field. Reordering
   * parameters needs the matching change in the subclass's super call.
   */
  public ImInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView inputBackground, EditText inputEdit, android.widget.ImageView emojiButton,
      android.widget.ImageView giftButton, android.widget.ImageView sendButton,
      ImageSwitcher inputTypeSwitcher, android.widget.ImageView inputTypeText,
      android.widget.ImageView inputTypeVoice, TextView recordDuration,
      android.widget.ImageView recordingIcon, ConstraintLayout textLayout,
      ImageView voiceBackground, TextView voiceHint, ConstraintLayout voiceLayout,
      ConstraintLayout voiceViewer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputBackground = inputBackground;
    this.inputEdit = inputEdit;
    this.emojiButton = emojiButton;
    this.giftButton = giftButton;
    this.sendButton = sendButton;
    this.inputTypeSwitcher = inputTypeSwitcher;
    this.inputTypeText = inputTypeText;
    this.inputTypeVoice = inputTypeVoice;
    this.recordDuration = recordDuration;
    this.recordingIcon = recordingIcon;
    this.textLayout = textLayout;
    this.voiceBackground = voiceBackground;
    this.voiceHint = voiceHint;
    this.voiceLayout = voiceLayout;
    this.voiceViewer = voiceViewer;
  }

  @NonNull
  public static ImInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_im_input, root, attachToRoot, component);
  }

  @NonNull
  public static ImInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must place binding.getRoot() in a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_im_input, null, false, component);
  }

  public static ImInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from view_im_input.
    return (ImInputBinding)ViewDataBinding.bind(component, view, R.layout.view_im_input);
  }
}
