/*
 * Holds the three views of the view_audio_play layout: a ConstraintLayout container, a title
 * TextView and an avatar ImageView. It gives static ways to inflate that layout or attach to an
 * existing instance of it. The default-component forms fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms. Those pass
 * R.layout.view_audio_play to ViewDataBinding and cast the generated binding to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

public abstract class ViewAudioPlayBinding extends ViewDataBinding {
    
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView avatarImage;

    /**
     * The subclass must pass container, titleText and avatarImage in this order.
     */
    public ViewAudioPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, TextView titleText, ImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
    }

    @NonNull
    public static ViewAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAudioPlayBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params; the root joins it only when attachToParent is true.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewAudioPlayBinding inflateWithParentAndComponent(@NonNull LayoutInflater from, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ViewAudioPlayBinding) ViewDataBinding.inflateInternal(from, R.layout.view_audio_play, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ViewAudioPlayBinding inflateWithComponent(@NonNull LayoutInflater from, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root to a container.
        return (ViewAudioPlayBinding) ViewDataBinding.inflateInternal(from, R.layout.view_audio_play, null, false, component);
    }

    public static ViewAudioPlayBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAudioPlayBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Casting fails unless view's tree was inflated from view_audio_play.
        return (ViewAudioPlayBinding) ViewDataBinding.bind(component, view, R.layout.view_audio_play);
    }
}
