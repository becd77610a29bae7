/*
 * Declares the view-holder side of a data binding for the activity_fish layout, keeping one final
 * reference to its web view. Every static factory either inflates R.layout.activity_fish or
 * attaches to an already inflated view. Each one ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which turn the layout id into a concrete binding instance, so callers
 * reach the web view without looking it up themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.common.widget.LollipopFixedX5WebView;
import com.welvidor.natives.ivp.sdk.R;

public abstract class ActivityFishBinding extends ViewDataBinding{
    @NonNull
    public final LollipopFixedX5WebView webView;

    /**
     * The subclass supplies the web view already cast from its mapped views. _localFieldCount is
     * the number of observable fields the base class tracks, and it is passed through unchanged.
     */
    public ActivityFishBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LollipopFixedX5WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    /**
     * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() into the deprecated ones.
     */
    @NonNull
    public static ActivityFishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. A null root means no parent
        // layout params are applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_fish, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the tree is inflated detached and its root gets no
        // layout params from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_fish, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_fish instead of inflating a new one.
     */
    public static ActivityFishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFishBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFishBinding) ViewDataBinding.bind(component, view, R.layout.activity_fish);
    }
}
