/*
 * Exposes the views of the fragment_audio_host_calling layout as final fields. These are the
 * nickname, status and duration text views, the avatar and other image views, the loading widget,
 * and the constraint and frame containers that group them. A subclass hands every view in through
 * the constructor. The static inflate and bind methods create or attach a binding for that layout
 * id, and the short overloads use DataBindingUtil.getDefaultComponent().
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

import com.welvidor.natives.ivp.audio.widget.AudioLoading;
import com.smallmike.weimai.R;

public abstract class FragmentAudioHostCallingBinding extends ViewDataBinding {
    @NonNull
    public final TextView callDuration;
    /**
     * Typed as a plain View, so callers get only View methods from it.
     */
    @NonNull
    public final View callRecordLayout;
    @NonNull
    public final ConstraintLayout callingContainer;
    @NonNull
    public final ConstraintLayout callingLayout;
    @NonNull
    public final AudioLoading callingLoading;
    @NonNull
    public final TextView callingStatus;
    @NonNull
    public final ImageView hangup;
    @NonNull
    public final FrameLayout hostCocosContainer;
    @NonNull
    public final ImageView mineAvatar;
    @NonNull
    public final ImageView profile;
    @NonNull
    public final ImageView receivingAnswer;
    @NonNull
    public final ImageView receivingHangup;
    @NonNull
    public final ConstraintLayout receivingLayout;
    /**
     * This is the layout's own top-level ConstraintLayout, filled from slot 0 in the
     * implementation. It is distinct from the _root constructor argument and from the root parent
     * passed to inflate.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView speaker;
    @NonNull
    public final ImageView userAvatar;
    @NonNull
    public final TextView userNickname;
    /**
     * The parameters run in alphabetical order of field name, not layout order, so a subclass must
     * map each slot of its bindings array to the right position here. Many parameters share a
     * type, such as the seven ImageViews, so a swap would still compile. Every field is assigned
     * once and never changed.
     */
    public FragmentAudioHostCallingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView callDuration, View callRecordLayout, ConstraintLayout callingContainer,
            ConstraintLayout callingLayout, AudioLoading callingLoading, TextView callingStatus,
            ImageView hangup, FrameLayout hostCocosContainer, ImageView mineAvatar,
            ImageView profile, ImageView receivingAnswer, ImageView receivingHangup,
            ConstraintLayout receivingLayout, ConstraintLayout root, ImageView speaker,
            ImageView userAvatar, TextView userNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callDuration = callDuration;
        this.callRecordLayout = callRecordLayout;
        this.callingContainer = callingContainer;
        this.callingLayout = callingLayout;
        this.callingLoading = callingLoading;
        this.callingStatus = callingStatus;
        this.hangup = hangup;
        this.hostCocosContainer = hostCocosContainer;
        this.mineAvatar = mineAvatar;
        this.profile = profile;
        this.receivingAnswer = receivingAnswer;
        this.receivingHangup = receivingHangup;
        this.receivingLayout = receivingLayout;
        this.root = root;
        this.speaker = speaker;
        this.userAvatar = userAvatar;
        this.userNickname = userNickname;
    }

    @NonNull
    public static FragmentAudioHostCallingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAudioHostCallingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is generic, so its result is returned as this type without an explicit
        // cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_host_calling, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAudioHostCallingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAudioHostCallingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the XML root's layout parameters aren't resolved against
        // any container and the view isn't attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_host_calling, null, false, component);
    }

    public static FragmentAudioHostCallingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudioHostCallingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding for an existing view of this layout and casts it. Passing a view
        // from another layout makes that cast fail.
        return (FragmentAudioHostCallingBinding)bind(component, view, R.layout.fragment_audio_host_calling);
    }
}
