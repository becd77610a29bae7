/*
 * Base binding type for the icon search row. It exposes the marker and search edit text views and
 * the item variable. The factory overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which inflate or bind the
 * carbon_row_iconsearch layout. The subclass implements setItem and must mark the item dirty so
 * the views refresh.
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
import carbon.component.IconSearchItem;
import carbon.widget.SearchEditText;
import carbon.widget.TextMarker;

public abstract class IconSearchRowBinding extends ViewDataBinding {
    @NonNull
    public final TextMarker marker;
    @NonNull
    public final SearchEditText searchText;
    @Bindable
    public IconSearchItem item;

    public IconSearchRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextMarker marker
        , SearchEditText searchText
        ) {
        // Passes the component and local field count to ViewDataBinding and keeps the two views
        // the subclass has located.
        super(_bindingComponent, _root, _localFieldCount);
        this.marker = marker;
        this.searchText = searchText;
    }
    public abstract void setItem(@Nullable IconSearchItem Item);

    @Nullable
    public IconSearchItem getItem() {
        return item;
    }
    @NonNull
    public static IconSearchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static IconSearchRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IconSearchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates the layout and returns its binding. With attachToRoot true, the
        // new view joins root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_iconsearch, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static IconSearchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_iconsearch, null, false, component);
    }
    @Deprecated
    public static IconSearchRowBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // Binds a view already inflated from this layout with the given component and casts the
        // result.
        return (IconSearchRowBinding)ViewDataBinding.bind(component, view, R.layout.carbon_row_iconsearch);
    }

}
