/*
 * Base binding type for a navigation row. It exposes the icon and title views and the item
 * variable. The factory overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated overloads, which inflate or bind the carbon_navigation_row layout.
 * setItem is implemented by the subclass, which marks the item dirty and requests a rebind.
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
import carbon.component.MenuItem;
import carbon.widget.ImageView;
import carbon.widget.TextView;

public abstract class NavigationRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @Bindable
    public MenuItem item;

    public NavigationRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        ) {
        // Component and local field count go to ViewDataBinding, and the views come in already
        // located.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
    public abstract void setItem(@Nullable MenuItem Item);

    @Nullable
    public MenuItem getItem() {
        return item;
    }
    @NonNull
    public static NavigationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static NavigationRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavigationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates the layout and returns its binding. With attachToRoot true, the
        // view joins root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_navigation_row, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static NavigationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_navigation_row, null, false, component);
    }
    @Deprecated
    public static NavigationRowBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // Binds a view already inflated from this layout with the given component and casts the
        // result.
        return (NavigationRowBinding)ViewDataBinding.bind(component, view, R.layout.carbon_navigation_row);
    }

}
