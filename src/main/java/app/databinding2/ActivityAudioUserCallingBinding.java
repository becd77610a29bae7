/*
 * Holds the views of the activity_audio_user_calling layout and offers static ways to inflate it
 * or to attach to an already inflated view. Each way returns the generated binding cast to this
 * type. The shorter forms fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated forms, which take an explicit component and hand the layout id to ViewDataBinding.
 * There are no binding variables, so the fields are fixed references to views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public abstract class ActivityAudioUserCallingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout callLayout;

    @NonNull
    public final ConstraintLayout controlLayout;

    @NonNull
    public final FrameLayout videoFrame;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final ImageView speakerIcon;

    @NonNull
    public final ImageView hangupIcon;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView avatarImage;

    /**
     * The argument order differs from the field order, with nameText first and cameraIcon last. A
     * subclass must pass views in exactly this order so that each field gets its intended view.
     */
    public ActivityAudioUserCallingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, ConstraintLayout callLayout, TextView statusText, ImageView avatarImage, FrameLayout videoFrame, ImageView muteIcon, ImageView hangupIcon, ImageView speakerIcon, ConstraintLayout controlLayout, ImageView cameraIcon) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.callLayout = callLayout;
        this.statusText = statusText;
        this.avatarImage = avatarImage;
        this.videoFrame = videoFrame;
        this.muteIcon = muteIcon;
        this.hangupIcon = hangupIcon;
        this.speakerIcon = speakerIcon;
        this.controlLayout = controlLayout;
        this.cameraIcon = cameraIcon;
    }

    @NonNull
    public static ActivityAudioUserCallingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // returned unattached.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAudioUserCallingBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent still supplies layout params when attachToParent is false; the root is added to
        // parent only when attachToParent is true.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioUserCallingBinding inflateWithParentAndComponent(@NonNull LayoutInflater from, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ActivityAudioUserCallingBinding) ViewDataBinding.inflateInternal(from, R.layout.activity_audio_user_calling, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAudioUserCallingBinding inflateWithComponent(@NonNull LayoutInflater from, @Nullable Object component) {
        return (ActivityAudioUserCallingBinding) ViewDataBinding.inflateInternal(from, R.layout.activity_audio_user_calling, null, false, component);
    }

    public static ActivityAudioUserCallingBinding bind(@NonNull View view) {
        // The result is cast, so view must be the root of a tree inflated from
        // activity_audio_user_calling.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAudioUserCallingBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (ActivityAudioUserCallingBinding) ViewDataBinding.bind(component, view, R.layout.activity_audio_user_calling);
    }
}
