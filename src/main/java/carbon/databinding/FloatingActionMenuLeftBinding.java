/*
 * Data-binding base class for the carbon_floatingactionmenu_left layout. The constructor receives
 * the fab and title views already found in the inflated tree. All the static inflate and bind
 * methods end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id,
 * and the forms without a component argument pass DataBindingUtil.getDefaultComponent().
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

/**
 * Base binding for the carbon_floatingactionmenu_left layout, holding the fab and its title plus
 * the bound item.
 */
public abstract class FloatingActionMenuLeftBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextView title;
    /**
     * getItem reads this field, and it stays null until an item is set.
     */
    @Bindable
    public MenuItem item;

    public FloatingActionMenuLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.title = title;
    }
    /**
     * Abstract: the concrete binding for the layout supplies the body that stores and applies the
     * item.
     */
    public abstract void setItem(@Nullable MenuItem Item);

    @Nullable
    public MenuItem getItem() {
        return item;
    }
    @NonNull
    public static FloatingActionMenuLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FloatingActionMenuLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated with no parent, so it gets no layout parameters from a container
        // and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FloatingActionMenuLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FloatingActionMenuLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_floatingactionmenu_left, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FloatingActionMenuLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_floatingactionmenu_left, null, false, component);
    }
    @Deprecated
    public static FloatingActionMenuLeftBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // The cast holds because the binding is looked up with this layout's id.
        return (FloatingActionMenuLeftBinding)ViewDataBinding.bind(component, view, R.layout.carbon_floatingactionmenu_left);
    }

}
