/*
 * Gives typed access to the activity_audio_calling layout, whose only exposed view is a
 * FrameLayout. The static inflate methods build a new view tree from that layout, and bind
 * attaches to a tree that is already inflated. Every path ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_audio_calling, and the overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityAudioCallingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    /**
     * Subclasses pass in the view they found for the container. _localFieldCount is the number of
     * observable fields the subclass tracks, and it goes unchanged to the base class.
     */
    public ActivityAudioCallingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static ActivityAudioCallingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioCallingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_calling, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAudioCallingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioCallingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the new tree stays unattached, so the caller
        // must add getRoot() to a parent itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_calling, null, false, component);
    }

    public static ActivityAudioCallingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAudioCallingBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityAudioCallingBinding)bind(component, view, R.layout.activity_audio_calling);
    }
}
