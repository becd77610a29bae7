/*
 * Exposes the activity_audio_user_setting layout's two checkboxes, the two row layouts around them
 * and a divider, along with an AudioSettingsViewModel variable. Static factories inflate the
 * layout or bind a view inflated from it. Those without a component argument fetch
 * DataBindingUtil's default component and forward to the overload that takes one. A concrete
 * subclass implements setViewModel and decides how the model drives these views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.audio.settings.AudioSettingsViewModel;

import com.smallmike.weimai.R;

public abstract class ActivityAudioUserSettingBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBoxFirst;
    @NonNull
    public final CheckBox checkBoxSecond;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout layoutFirst;
    @NonNull
    public final RelativeLayout layoutSecond;
    @Bindable
    public AudioSettingsViewModel mViewModel;

    /**
     * Arguments are assigned by position. The first checkbox and first row layout go to the
     * "first" fields and the second ones to the "second" fields, so a subclass must pass them in
     * that order.
     */
    public ActivityAudioUserSettingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CheckBox checkBox, CheckBox checkBox2, View view2,
            RelativeLayout relativeLayout, RelativeLayout relativeLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxFirst = checkBox;
        this.checkBoxSecond = checkBox2;
        this.divider = view2;
        this.layoutFirst = relativeLayout;
        this.layoutSecond = relativeLayout2;
    }

    @NonNull
    public static ActivityAudioUserSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioUserSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_audio_user_setting; with attachToRoot false, root only
        // contributes layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_user_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAudioUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioUserSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and leaves the returned view unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_user_setting, null, false, component);
    }

    public static ActivityAudioUserSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAudioUserSettingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the view coming from activity_audio_user_setting.
        return (ActivityAudioUserSettingBinding)bind(component, view, R.layout.activity_audio_user_setting);
    }

    @Nullable
    public AudioSettingsViewModel getViewModel() {
        // Returns the model last stored by the subclass's setViewModel, or null before any call.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable AudioSettingsViewModel viewModel);
}
