/*
 * Gives typed access to the views of fragment_audio_user_calling and holds one bindable variable,
 * an AudioCallViewModel kept in mUserInfo. Inflating and binding go through the static methods,
 * which call ViewDataBinding with that layout id and, in the short overloads, the default
 * component. The constructor receives every view from a subclass. Setting the variable is abstract
 * here, so a concrete subclass decides how a new value reaches the views, while getUserInfo only
 * reads the field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.audio.widget.AudioLoading;
import com.smallmike.weimai.R;

import audio.calling.ui.AudioCallViewModel;

public abstract class FragmentAudioUserCallingBinding extends ViewDataBinding {
    /**
     * Starts null, and nothing in this class writes it. getUserInfo returns whatever value it
     * holds.
     */
    @Bindable
    public AudioCallViewModel mUserInfo;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AudioLoading loadingView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout effectContainer;
    @NonNull
    public final ImageView hangupImage;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final ImageView mineAvatar;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ConstraintLayout receivingLayout;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final ImageView speakerImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView userAvatar;
    /**
     * Takes the fifteen views in the same order the fields are declared and assigns each once. A
     * subclass must match this order exactly, because several parameters share a type, such as the
     * five ImageViews and four TextViews, and a swap would compile unnoticed.
     */
    public FragmentAudioUserCallingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView titleText, ConstraintLayout contentLayout,
            AudioLoading loadingView, TextView subtitleText, FrameLayout effectContainer,
            ImageView hangupImage, FrameLayout videoContainer, ImageView mineAvatar, ImageView profileImage,
            TextView durationText, ConstraintLayout receivingLayout, TextView nicknameText, ImageView speakerImage,
            ConstraintLayout rootLayout, ImageView userAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.subtitleText = subtitleText;
        this.effectContainer = effectContainer;
        this.hangupImage = hangupImage;
        this.videoContainer = videoContainer;
        this.mineAvatar = mineAvatar;
        this.profileImage = profileImage;
        this.durationText = durationText;
        this.receivingLayout = receivingLayout;
        this.nicknameText = nicknameText;
        this.speakerImage = speakerImage;
        this.rootLayout = rootLayout;
        this.userAvatar = userAvatar;
    }

    @NonNull
    public static FragmentAudioUserCallingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAudioUserCallingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the tree is added to the given parent. Otherwise the parent
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_user_calling, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAudioUserCallingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAudioUserCallingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The tree is created detached, with no parent to resolve its layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_user_calling, null, false, component);
    }

    public static FragmentAudioUserCallingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudioUserCallingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes that the binding ViewDataBinding.bind returns for this layout is of
        // this type.
        return (FragmentAudioUserCallingBinding)bind(component, view, R.layout.fragment_audio_user_calling);
    }

    /**
     * Left to a subclass; the annotation allows callers to pass null.
     */
    public abstract void setUserInfo(@Nullable AudioCallViewModel userInfo);

    @Nullable
    public AudioCallViewModel getUserInfo() {
        return mUserInfo;
    }
}
