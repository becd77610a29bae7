/*
 * Data-binding base class for the carbon_row_iconpassword layout. The constructor receives the
 * marker and password field views from the inflated tree. All the static inflate and bind methods
 * go through ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the
 * short forms supply DataBindingUtil.getDefaultComponent() as the component.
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
import carbon.component.IconPasswordItem;
import carbon.widget.EditText;
import carbon.widget.TextMarker;

/**
 * Base binding for the carbon_row_iconpassword layout, holding the marker and the password field
 * plus the bound item.
 */
public abstract class IconPasswordRowBinding extends ViewDataBinding {
    @NonNull
    public final TextMarker marker;
    @NonNull
    public final EditText passwordText;
    /**
     * getItem returns this field, and it is null until an item is set.
     */
    @Bindable
    public IconPasswordItem item;

    public IconPasswordRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextMarker marker
        , EditText passwordText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.marker = marker;
        this.passwordText = passwordText;
    }
    /**
     * Abstract: the concrete binding class for this layout stores the item and applies it to the
     * row's views.
     */
    public abstract void setItem(@Nullable IconPasswordItem Item);

    @Nullable
    public IconPasswordItem getItem() {
        return item;
    }
    @NonNull
    public static IconPasswordRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated row is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconPasswordRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is inflated detached and without a container's layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static IconPasswordRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IconPasswordRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_iconpassword, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static IconPasswordRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_iconpassword, null, false, component);
    }
    @Deprecated
    public static IconPasswordRowBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // The cast matches because the binding is looked up by this layout's id.
        return (IconPasswordRowBinding)ViewDataBinding.bind(component, view, R.layout.carbon_row_iconpassword);
    }

}
