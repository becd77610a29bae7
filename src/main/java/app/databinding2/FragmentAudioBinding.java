/*
 * Gives typed access to the header, body, list and refresh views of the fragment_audio layout and
 * holds a slot for an AudioCallViewModel. Static factories inflate R.layout.fragment_audio or wrap
 * a view already inflated from it. Overloads without a component fetch DataBindingUtil's default
 * one and delegate to the component-taking versions, which call ViewDataBinding's inflateInternal
 * or bind and cast the result. Setting the model is abstract, and getAudioInfo returns the stored
 * field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smallmike.weimai.R;

import audio.guide.AudioCallViewModel;

public abstract class FragmentAudioBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageShare;
    @NonNull
    public final ImageView imageMore;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final ConstraintLayout layoutBody;
    @NonNull
    public final ImageView imagePlay;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Declared as a plain View, so any view class at that position in the layout fits it.
     */
    @NonNull
    public final View viewDivider;
    @Bindable
    public AudioCallViewModel mAudioInfo;

    /**
     * Parameters follow the field order, but five of them are ImageViews and two are
     * ConstraintLayouts, so swapping views within one type would still compile and wire fields to
     * the wrong views.
     */
    public FragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView imageBack, ImageView imageShare, ImageView imageMore, ConstraintLayout layoutHeader,
                                ImageView imageCover, ConstraintLayout layoutBody, ImageView imagePlay,
                                RecyclerView recyclerList, SmartRefreshLayout refreshLayout, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.imageShare = imageShare;
        this.imageMore = imageMore;
        this.layoutHeader = layoutHeader;
        this.imageCover = imageCover;
        this.layoutBody = layoutBody;
        this.imagePlay = imagePlay;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.viewDivider = viewDivider;
    }

    /**
     * Left to a concrete subclass; this class neither stores the argument nor refreshes any view.
     */
    public abstract void setAudioInfo(@Nullable AudioCallViewModel AudioInfo);

    @Nullable
    public AudioCallViewModel getAudioInfo() {
        return mAudioInfo;
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAudioBinding) inflateInternal(inflater, R.layout.fragment_audio, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the root detached, so the caller must add it
        // to a container.
        return (FragmentAudioBinding) inflateInternal(inflater, R.layout.fragment_audio, (ViewGroup) null, false, component);
    }

    @Deprecated
    public static FragmentAudioBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAudioBinding) bind(component, view, R.layout.fragment_audio);
    }
}
