/*
 * Gives typed access to one row of the item_audio_call_history layout: an anonymous-marker text,
 * an avatar image and status, time and duration texts, plus a History variable. Static factories
 * inflate the row or bind a view inflated from it. Those without a component argument use
 * DataBindingUtil's default component. A concrete subclass implements setHistory and fills the row
 * from that History.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextView;

import com.welvidor.ivp.core.api.model.History;
import com.smallmike.weimai.R;

public abstract class ItemAudioCallHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView anonymousView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final android.widget.TextView durationView;
    @Bindable
    public History mHistory;
    @NonNull
    public final android.widget.TextView statusView;
    @NonNull
    public final android.widget.TextView timeView;

    /**
     * Assigned by position. The first TextView is the carbon.widget type used for the anonymous
     * marker, and the last three are plain android.widget views for duration, status and time.
     */
    public ItemAudioCallHistoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView textView, ImageView imageView2,
            android.widget.TextView textView2,
            android.widget.TextView textView3, android.widget.TextView textView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anonymousView = textView;
        this.avatarView = imageView2;
        this.durationView = textView2;
        this.statusView = textView3;
        this.timeView = textView4;
    }

    @NonNull
    public static ItemAudioCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAudioCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_audio_call_history. With attachToRoot false, the parent only
        // supplies layout parameters, which suits list rows.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_call_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAudioCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAudioCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, leaving the row unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_call_history, null, false, component);
    }

    public static ItemAudioCallHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAudioCallHistoryBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the view coming from item_audio_call_history.
        return (ItemAudioCallHistoryBinding)bind(component, view, R.layout.item_audio_call_history);
    }

    @Nullable
    public History getHistory() {
        // Returns the History last stored by setHistory, or null before any call.
        return mHistory;
    }

    public abstract void setHistory(@Nullable History history);
}
