/*
 * Gives typed access to the activity_audio_user_matching layout, which exposes one FrameLayout and
 * declares no binding variables. The static overloads either inflate that layout, optionally under
 * a parent, or wrap a view already inflated from it. Overloads without a component argument use
 * DataBindingUtil's default component.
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

import com.smallmike.weimai.R;

public abstract class ActivityAudioUserMatchingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout root;

    public ActivityAudioUserMatchingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set from slot 0 of the subclass's bindings array.
        this.root = root;
    }

    @NonNull
    public static ActivityAudioUserMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioUserMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is consulted only for layout parameters and the new view
        // comes back unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_user_matching, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAudioUserMatchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioUserMatchingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_user_matching, null, false, component);
    }

    public static ActivityAudioUserMatchingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAudioUserMatchingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_audio_user_matching.
        return (ActivityAudioUserMatchingBinding)bind(component, view, R.layout.activity_audio_user_matching);
    }
}
