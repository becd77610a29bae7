/*
 * Declares the binding for fragment_im_gift, which exposes one RecyclerView and has no bindable
 * variables. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and
 * bind wraps a view that is already inflated. Overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.rongim.R;

public abstract class ImGiftBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView giftList;

  public ImGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView giftList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the subclass's mapped view and never reassigned.
    this.giftList = giftList;
  }

  @NonNull
  public static ImGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. The return value is still this binding,
    // not root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_im_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ImGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_im_gift, null, false, component);
  }

  public static ImGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_im_gift.
    return (ImGiftBinding)ViewDataBinding.bind(component, view, R.layout.fragment_im_gift);
  }
}
