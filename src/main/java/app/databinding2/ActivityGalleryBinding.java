/*
 * Holds the RecyclerView and FrameLayout of the activity_gallery layout and builds the binding
 * either by inflating that layout or by attaching to a view already inflated from it. It declares
 * no binding variables, so it only gives typed access to those two views. The one-argument
 * overloads fall back to DataBindingUtil's default component. All routes end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, whose result is cast to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smallmike.weimai.R;

public abstract class ActivityGalleryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout container;

    public ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller must attach the
        // returned root itself.
        return (ActivityGalleryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gallery,
                null, false, bindingComponent);
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is true the root view is added to root; when false, root only provides
        // layout parameters.
        return (ActivityGalleryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gallery,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGalleryBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must have been inflated from activity_gallery, or the downcast fails.
        return (ActivityGalleryBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_gallery);
    }
}
