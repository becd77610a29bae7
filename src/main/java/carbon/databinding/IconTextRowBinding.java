/*
 * Base binding type for the icon text row. It holds the marker and title views and the item
 * variable. The factory overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated overloads, which inflate or bind the carbon_row_icontext layout. The
 * subclass supplies setItem, which stores the item, marks it dirty and requests a rebind.
 */
package carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.R;
import carbon.component.IconTextItem;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class IconTextRowBinding extends ViewDataBinding {
    @NonNull
    public final TextMarker marker;
    @NonNull
    public final TextView title;
    @Bindable
    public IconTextItem item;

    public IconTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextMarker marker
        , TextView title
        ) {
        // The component and local field count go to ViewDataBinding, and the views arrive already
        // located.
        super(_bindingComponent, _root, _localFieldCount);
        this.marker = marker;
        this.title = title;
    }
    public abstract void setItem(@Nullable IconTextItem Item);

    @Nullable
    public IconTextItem getItem() {
        return item;
    }
    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller is left to add the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static IconTextRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates the layout and returns its binding. attachToRoot true adds the
        // new view to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_icontext, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_icontext, null, false, component);
    }
    @Deprecated
    public static IconTextRowBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // Binds an already inflated view of this layout with the given component and casts the
        // result.
        return (IconTextRowBinding)ViewDataBinding.bind(component, view, R.layout.carbon_row_icontext);
    }

}
