/*
 * Abstract binding for the item_profile_info layout, holding two TextView references, infoDetail
 * and infoType. Its inflate and bind factories go through ViewDataBinding with this layout id and
 * fill in the default component when none is given.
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

import com.smallmike.weimai.R;

public abstract class ItemProfileInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoDetail;

  @NonNull
  public final TextView infoType;

  /**
   * Both parameters are TextView, so swapping infoDetail and infoType compiles but puts each text
   * in the other view. The subclass passes infoDetail first.
   */
  public ItemProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoDetail, TextView infoType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoDetail = infoDetail;
    this.infoType = infoType;
  }

  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged. With false, the caller adds the returned view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_info, null, false, component);
  }

  public static ItemProfileInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfileInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an item_profile_info layout.
    return (ItemProfileInfoBinding)ViewDataBinding.bind(component, view, R.layout.item_profile_info);
  }
}
