/*
 * Holds typed references to the views of the activity_audio_alias_info layout and the bindable
 * view model. Its static factories either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id, and the library returns the concrete subclass registered for that layout, so the
 * downcasts hold only while the layout stays mapped to this type. The one-argument overloads fill
 * in DataBindingUtil's default component. Subclasses fill the view fields from their constructor
 * and implement setViewModel, which both stores mViewModel and schedules a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import app.audioprofile.AudioAliasViewModel;
import com.welvidor.natives.ivp.audio.widget.ArcProgress;
import com.welvidor.natives.ivp.audio.widget.AudioPlayView;
import com.welvidor.natives.ivp.audio.widget.ImpressionView;
import com.smallmike.weimai.R;

public abstract class ActivityAudioAliasInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ArcProgress progress;

    @NonNull
    public final FrameLayout buttonLayout;

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final TextView signatureText;

    @NonNull
    public final ImpressionView impressionView;

    @NonNull
    public final android.widget.TextView genderText;

    @NonNull
    public final AudioPlayView audioPlayView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView sendMessage;

    @NonNull
    public final android.widget.TextView locationText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Read by getViewModel and by the subclass during binding; assigning it directly, instead of
     * through setViewModel, sets no dirty bit and schedules no rebind.
     */
    @Bindable
    public AudioAliasViewModel mViewModel;

    public ActivityAudioAliasInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ImageView avatarImage,
            ArcProgress progress,
            FrameLayout buttonLayout,
            TextView sendButton,
            TextView signatureText,
            ImpressionView impressionView,
            android.widget.TextView genderText,
            AudioPlayView audioPlayView,
            ConstraintLayout contentLayout,
            TextView sendMessage,
            android.widget.TextView locationText,
            Toolbar toolbar) {
        // _localFieldCount tells the superclass how many observable slots to reserve; the shown
        // subclass passes 1 so it can watch one LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.progress = progress;
        this.buttonLayout = buttonLayout;
        this.sendButton = sendButton;
        this.signatureText = signatureText;
        this.impressionView = impressionView;
        this.genderText = genderText;
        this.audioPlayView = audioPlayView;
        this.contentLayout = contentLayout;
        this.sendMessage = sendMessage;
        this.locationText = locationText;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind, so views change on the
     * next binding pass rather than inside this call.
     */
    public abstract void setViewModel(@Nullable AudioAliasViewModel viewModel);

    @Nullable
    public AudioAliasViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAudioAliasInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the process-wide default component, which is null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioAliasInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so no parent layout parameters are
        // applied and the caller must attach the returned root itself.
        return (ActivityAudioAliasInfoBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_audio_alias_info, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityAudioAliasInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioAliasInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With attachToRoot true the root view is added to root at once; with false, root only
        // supplies layout parameters.
        return (ActivityAudioAliasInfoBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_audio_alias_info, root, attachToRoot, bindingComponent);
    }

    /**
     * The view must come from activity_audio_alias_info for the downcast to succeed.
     */
    public static ActivityAudioAliasInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAudioAliasInfoBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ActivityAudioAliasInfoBinding) ViewDataBinding.bind(bindingComponent, view,
                R.layout.activity_audio_alias_info);
    }
}
