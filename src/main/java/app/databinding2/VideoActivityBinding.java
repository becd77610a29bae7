/*
 * Declares the abstract binding for the activity_video layout, holding its root, title and list
 * views and the @Bindable VideoEmptyViewModel. The static inflate and bind factories all go
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_video and
 * cast the result to this type. setViewModel is abstract, so storing and applying the model is
 * left to the subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smallmike.weimai.R;

public abstract class VideoActivityBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView videoList;

    /**
     * getViewModel returns this field unchanged; nothing in this class assigns it.
     */
    @Bindable
    public app.video.VideoEmptyViewModel mViewModel;

    public VideoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout rootLayout, TextView titleView, RecyclerView videoList) {
        // _localFieldCount sizes the base class's table of observed fields, which subclasses fill
        // through updateLiveDataRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.videoList = videoList;
    }

    public abstract void setViewModel(@Nullable app.video.VideoEmptyViewModel viewModel);

    @Nullable
    public app.video.VideoEmptyViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes DataBindingUtil's default component, which is null unless one was set.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoActivityBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoActivityBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding for activity_video is a VideoActivityBinding. With
        // attachToRoot true, the inflated view is added to root.
        return (VideoActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VideoActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (VideoActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video, null, false, component);
    }

    /**
     * view must come from activity_video, since bindWithComponent binds it against that layout id
     * and casts the result to this type.
     */
    public static VideoActivityBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoActivityBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (VideoActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_video);
    }
}
