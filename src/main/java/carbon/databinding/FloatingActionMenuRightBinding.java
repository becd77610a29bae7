/*
 * Base binding type for the right-side floating action menu row. It holds the button and label
 * views plus the item variable. The factory methods without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which inflate or
 * bind the carbon_floatingactionmenu_right layout. Storing a new item is left to the subclass,
 * which must also mark it dirty and request a rebind.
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
import carbon.widget.FloatingActionButton;
import carbon.widget.TextView;

public abstract class FloatingActionMenuRightBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextView title;
    @Bindable
    public MenuItem item;

    public FloatingActionMenuRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab
        , TextView title
        ) {
        // The component and the local field count go straight to ViewDataBinding. fab and title
        // are views that the subclass has already located.
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.title = title;
    }
    public abstract void setItem(@Nullable MenuItem Item);

    @Nullable
    public MenuItem getItem() {
        return item;
    }
    @NonNull
    public static FloatingActionMenuRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FloatingActionMenuRightBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false, so the returned root view is not added to any view
        // group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FloatingActionMenuRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FloatingActionMenuRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates this layout and returns its binding. With attachToRoot true,
        // the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_floatingactionmenu_right, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FloatingActionMenuRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_floatingactionmenu_right, null, false, component);
    }
    @Deprecated
    public static FloatingActionMenuRightBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // Binds a view already inflated from this layout, using the given component, and casts the
        // result to this type.
        return (FloatingActionMenuRightBinding)ViewDataBinding.bind(component, view, R.layout.carbon_floatingactionmenu_right);
    }

}
