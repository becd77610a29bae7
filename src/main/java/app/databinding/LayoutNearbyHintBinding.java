/*
 * Declares the abstract binding for R.layout.layout_nearby_hint, holding an avatar image and three
 * text views: distance, nickname and room. The layout has no bindable variables. All inflate and
 * bind overloads resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. The overloads without a component argument use DataBindingUtil.getDefaultComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public abstract class LayoutNearbyHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textNick;

  @NonNull
  public final TextView textRoom;

  /**
   * Subclasses supply the views in the order avatar, distance, nick, room. This order differs from
   * the id order inside the layout.
   */
  public LayoutNearbyHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAvatar, TextView textDistance, TextView textNick, TextView textRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.textDistance = textDistance;
    this.textNick = textNick;
    this.textRoom = textRoom;
  }

  @NonNull
  public static LayoutNearbyHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, through the component
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNearbyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNearbyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on inflateInternal producing the binding class registered for this layout
    // id.
    return (LayoutNearbyHintBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_nearby_hint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutNearbyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutNearbyHintBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_nearby_hint, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from layout_nearby_hint instead of inflating a new one.
   */
  public static LayoutNearbyHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNearbyHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNearbyHintBinding) ViewDataBinding.bind(component, view, R.layout.layout_nearby_hint);
  }
}
