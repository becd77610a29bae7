/*
 * Typed holder for the layout_civilized view tree that exposes its close icon and offers static
 * factories to inflate that layout or attach to a view already inflated from it. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_civilized, and the data binding runtime picks the concrete subclass that is
 * returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public abstract class CivilizedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView civilizedCloseIcon;

  public CivilizedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civilizedCloseIcon = closeIcon;
  }

  @NonNull
  public static CivilizedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component from DataBindingUtil, so the root gets no
    // layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CivilizedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CivilizedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_civilized, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CivilizedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_civilized, null, false, component);
  }

  public static CivilizedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CivilizedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_civilized; ViewDataBinding.bind resolves
    // the binding class from that layout id.
    return (CivilizedLayoutBinding)ViewDataBinding.bind(component, view, R.layout.layout_civilized);
  }
}
