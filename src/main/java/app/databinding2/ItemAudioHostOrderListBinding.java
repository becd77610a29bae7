/*
 * Typed view holder for the item_audio_host_order_list layout, exposing the order time text,
 * status icon and status text plus a bindable AudioOrder. Callers get an instance from the static
 * inflate or bind factories. They then hand in an order through setOrder, which the concrete
 * subclass implements. getOrder only returns the last stored order and reads nothing back from the
 * views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextView;

import com.welvidor.ivp.core.data.AudioOrder;
import com.smallmike.weimai.R;

public abstract class ItemAudioHostOrderListBinding extends ViewDataBinding {
    @NonNull
    public final TextView orderTimeText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final android.widget.TextView statusText;

    /**
     * Read by getOrder; subclasses write it inside setOrder.
     */
    @Bindable
    public AudioOrder mOrder;

    public ItemAudioHostOrderListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView orderTimeText, ImageView statusIcon,
            android.widget.TextView statusText) {
        // _localFieldCount tells the superclass how many observable slots to reserve for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.orderTimeText = orderTimeText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    /**
     * Accepts null as well as an order.
     */
    public abstract void setOrder(@Nullable AudioOrder order);

    @Nullable
    public AudioOrder getOrder() {
        return mOrder;
    }

    @NonNull
    public static ItemAudioHostOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAudioHostOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates detached with a null parent, so row layout parameters from a list parent are
        // not applied; the overload taking root and attachToRoot supplies them.
        return (ItemAudioHostOrderListBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_audio_host_order_list, null, false, bindingComponent);
    }

    @NonNull
    public static ItemAudioHostOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAudioHostOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller attaches
        // the row.
        return (ItemAudioHostOrderListBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_audio_host_order_list, root, attachToRoot, bindingComponent);
    }

    public static ItemAudioHostOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAudioHostOrderListBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must have come from item_audio_host_order_list, or the downcast fails.
        return (ItemAudioHostOrderListBinding) ViewDataBinding.bind(bindingComponent, view,
                R.layout.item_audio_host_order_list);
    }
}
