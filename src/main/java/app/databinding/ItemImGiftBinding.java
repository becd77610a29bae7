/*
 * Typed access to the item_im_gift layout: four located views (an icon, a background, a price text
 * and a name text) plus two bindable variables, an item View and an IMGiftItem. The getters return
 * the stored fields directly, while the setters are left to a subclass that decides what triggers
 * a rebind. All static inflate and bind variants end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id.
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

import com.welvidor.rongim.R;
import com.welvidor.rongim.gift.IMGiftItem;

public abstract class ItemImGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView giftBackground;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final TextView giftName;

  /**
   * Written by the subclass setter and returned as stored by getItemView.
   */
  @Bindable
  public View mItemView;

  /**
   * Written by the subclass setter and returned as stored by getGift; may be null.
   */
  @Bindable
  public IMGiftItem mGift;

  /**
   * The four views must be passed in the order icon, background, price, name; _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  public ItemImGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView giftImage, ImageView giftBackground, TextView giftPrice, TextView giftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftImage = giftImage;
    this.giftBackground = giftBackground;
    this.giftPrice = giftPrice;
    this.giftName = giftName;
  }

  public abstract void setItemView(@Nullable View itemView);

  @Nullable
  public View getItemView() {
    return mItemView;
  }

  public abstract void setGift(@Nullable IMGiftItem gift);

  @Nullable
  public IMGiftItem getGift() {
    return mGift;
  }

  @NonNull
  public static ItemImGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass androidx.databinding.DataBindingUtil.getDefaultComponent(). The deprecated overloads take the component
    // explicitly.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemImGiftBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_im_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller attaches the returned root
    // itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemImGiftBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_im_gift, null, false, component);
  }

  public static ItemImGiftBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_im_gift.
    return (ItemImGiftBinding)ViewDataBinding.bind(component, view, R.layout.item_im_gift);
  }
}
