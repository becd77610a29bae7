/*
 * Typed access to the item_nearby_list layout: an avatar image and two texts, name and info, plus
 * one bindable IMNearby variable. getNearby returns the stored field while setNearby is abstract,
 * so a subclass decides how a new value reaches the views. All static inflate and bind variants
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and cast the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welvidor.ivp.core.api.model.IMNearby;
import com.welvidor.rongim.R;

public abstract class ItemNearbyListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  /**
   * Written by the subclass setter, returned as stored by getNearby, and may be null.
   */
  @Bindable
  public IMNearby mNearby;

  /**
   * Views arrive already located, in the order avatar, name, info; _localFieldCount is passed on
   * unchanged.
   */
  public ItemNearbyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView nameText, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  public abstract void setNearby(@Nullable IMNearby nearby);

  @Nullable
  public IMNearby getNearby() {
    return mNearby;
  }

  @NonNull
  public static ItemNearbyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass androidx.databinding.DataBindingUtil.getDefaultComponent(). The deprecated overloads take the component
    // explicitly.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNearbyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemNearbyListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_nearby_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNearbyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller attaches the returned root.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNearbyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemNearbyListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_nearby_list, null, false, component);
  }

  public static ItemNearbyListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_nearby_list instead of inflating again.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNearbyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to item_nearby_list.
    return (ItemNearbyListBinding)ViewDataBinding.bind(component, view, R.layout.item_nearby_list);
  }
}
