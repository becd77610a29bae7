/*
 * Declares the typed binding for the item_focus_list row. It holds the avatar, online and name
 * views as final fields, plus user, position and click-view variables with getters. The static
 * factories hand the layout id to ViewDataBinding, which builds the concrete binding, and the
 * subclass implements the three setters.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.rongim.R;

public abstract class FocusItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView onlineView;
    @NonNull
    public final TextView nameText;
    /**
     * Row data. It may be null, and getUser returns it unchanged.
     */
    @Bindable
    public IMUser mUser;
    /**
     * A primitive int, so it reads 0 until setPosition is called.
     */
    @Bindable
    public int mPosition;
    @Bindable
    public View mClickView;

    /**
     * Views arrive already resolved from the subclass. _localFieldCount is forwarded unchanged to
     * the base class.
     */
    public FocusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatarView, ImageView onlineView, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.onlineView = onlineView;
        this.nameText = nameText;
    }

    public abstract void setUser(@Nullable IMUser user);

    @Nullable
    public IMUser getUser() {
        return mUser;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    public abstract void setClickView(@Nullable View clickView);

    @Nullable
    public View getClickView() {
        return mClickView;
    }

    @NonNull
    public static FocusItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, if one exists.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FocusItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params, and the row is added to it only when attachToRoot is
        // true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_focus_list, root, attachToRoot, component);
    }

    @NonNull
    public static FocusItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FocusItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the row is neither attached nor given container layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_focus_list, null, false, component);
    }

    public static FocusItemBinding bind(@NonNull View view) {
        // Attaches to an existing view inflated from this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FocusItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FocusItemBinding)ViewDataBinding.bind(component, view, R.layout.item_focus_list);
    }
}
