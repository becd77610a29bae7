/*
 * Gives typed access to the list, pull-to-refresh container and title views of the
 * activity_audio_call_history layout, and offers static factories that either inflate that layout
 * or wrap a view already inflated from it. The short inflate and bind overloads fetch
 * DataBindingUtil's default component and forward to the component-taking overloads. Those call
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_audio_call_history and cast the
 * result to this type. No bindable variable is declared here.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smallmike.weimai.R;

public abstract class ActivityAudioCallHistoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Fields are assigned by name, so callers must pass views in this parameter order, where
     * titleText comes before refreshLayout even though the fields are declared the other way
     * round.
     */
    public ActivityAudioCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RecyclerView recyclerList, TextView titleText, SmartRefreshLayout refreshLayout) {
        // _localFieldCount tells ViewDataBinding how many observable local fields it should track
        // for change listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ActivityAudioCallHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        // Forwards with the default component; root supplies layout parameters and becomes the
        // parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAudioCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAudioCallHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAudioCallHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable Object component) {
        return (ActivityAudioCallHistoryBinding) inflateInternal(inflater, R.layout.activity_audio_call_history, root,
                attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAudioCallHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new root detached and without
        // parent-derived layout parameters, so the caller must add it to a container itself.
        return (ActivityAudioCallHistoryBinding) inflateInternal(inflater, R.layout.activity_audio_call_history,
                (ViewGroup) null, false, component);
    }

    @Deprecated
    public static ActivityAudioCallHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAudioCallHistoryBinding) bind(component, view, R.layout.activity_audio_call_history);
    }
}
