/*
 * Holds the text views of the activity_about layout and an about view model. Static factories
 * either inflate that layout or attach to a view tree that already exists. Each factory without a
 * component argument fetches DataBindingUtil's default component and forwards to the overload that
 * takes one, and that overload calls into ViewDataBinding. A concrete subclass implements
 * setViewModel and performs the view updates.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.about.AboutViewModel;

import com.smallmike.weimai.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final TextView copyrightView;
    @NonNull
    public final TextView protocolView;
    @NonNull
    public final TextView versionView;
    @Bindable
    public AboutViewModel mViewModel;

    public ActivityAboutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView textView, TextView textView2,
            TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyrightView = textView;
        this.protocolView = textView2;
        this.versionView = textView3;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_about. When attachToRoot is false, root only supplies layout
        // parameters and the returned view stays unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned root view is not attached to anything.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false, component);
    }

    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Gets a binding for a view already inflated from activity_about and narrows it to this
        // type; the cast relies on the view coming from that layout.
        return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
    }

    @Nullable
    public AboutViewModel getViewModel() {
        // Returns the value the subclass's setViewModel last stored, or null before any call.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable AboutViewModel viewModel);
}
