/*
 * Typed holder for the layout_im_input view tree exposing an EditText and four image buttons, plus
 * static factories keyed by R.layout.layout_im_input that inflate the layout or attach to an
 * inflated view. The back button uses the imported carbon.widget.ImageView while the other three
 * are plain android.widget.ImageView, which is why those are written with full names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;

import com.welvidor.rongim.R;

public abstract class ImInputLayoutBinding extends ViewDataBinding {
  /**
   * Declared as carbon.widget.ImageView, so whatever view fills this slot must be that class.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final android.widget.ImageView emojiButton;

  @NonNull
  public final android.widget.ImageView giftButton;

  @NonNull
  public final android.widget.ImageView imageButton;

  /**
   * Views are assigned by position and the last three share one type, so a swapped argument
   * compiles without error.
   */
  public ImInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, EditText inputText, android.widget.ImageView emojiButton,
      android.widget.ImageView giftButton, android.widget.ImageView imageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.inputText = inputText;
    this.emojiButton = emojiButton;
    this.giftButton = giftButton;
    this.imageButton = imageButton;
  }

  @NonNull
  public static ImInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_im_input, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view is returned detached, for the caller to add.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_im_input, null, false, component);
  }

  public static ImInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_im_input.
    return (ImInputLayoutBinding)ViewDataBinding.bind(component, view, R.layout.layout_im_input);
  }
}
