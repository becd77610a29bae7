/*
 * Holds the single ImageView of the fragment_image_viewer layout. It gives static ways to inflate
 * that layout or bind to an existing view of it, each casting the generated binding to this type.
 * The default-component forms fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated forms that take a component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public abstract class FragmentImageViewerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    /**
     * The subclass passes the inflated ImageView; _localFieldCount is the number of observable
     * slots it will register.
     */
    public FragmentImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    @NonNull
    public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageViewerBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given, the root takes layout params from it, and it is added to parent
        // only if attachToParent is true.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImageViewerBinding inflateWithParentAndComponent(@NonNull LayoutInflater from, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (FragmentImageViewerBinding) ViewDataBinding.inflateInternal(from, R.layout.fragment_image_viewer, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentImageViewerBinding inflateWithComponent(@NonNull LayoutInflater from, @Nullable Object component) {
        // No parent is passed and attachToParent is false, so the root comes back unattached with
        // no container layout params.
        return (FragmentImageViewerBinding) ViewDataBinding.inflateInternal(from, R.layout.fragment_image_viewer, null, false, component);
    }

    public static FragmentImageViewerBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentImageViewerBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The result is cast, so view must be the root of a tree inflated from
        // fragment_image_viewer.
        return (FragmentImageViewerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_image_viewer);
    }
}
