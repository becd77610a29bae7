/*
 * Provides typed access to the item_audio_user_match_result layout: an avatar image, a level view
 * from the carbon widget library, two standard text views and a RecyclerView. It also holds one
 * bindable AudioCallInfo variable. The static inflate and bind methods create or attach a binding
 * for that layout. Setting the variable is abstract, and the stored value is read back through
 * getCallInfo.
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
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.TextView;

import com.welvidor.ivp.core.data.AudioCallInfo;
import com.smallmike.weimai.R;

public abstract class ItemAudioUserMatchResultBinding extends ViewDataBinding {
    /**
     * Starts null. The concrete subclass assigns it in setCallInfo, and its executeBindings reads
     * it to fill every view.
     */
    @Bindable
    public AudioCallInfo mCallInfo;
    @NonNull
    public final ImageView avatarImage;
    /**
     * Uses carbon.widget.TextView, which is why the two plain text fields below spell out
     * android.widget.TextView in full.
     */
    @NonNull
    public final TextView levelView;
    @NonNull
    public final android.widget.TextView signatureText;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final RecyclerView tagList;
    /**
     * Subclasses pass the five views in this order. signatureText and nicknameText share a type,
     * so swapping them would compile and show each text in the other's view.
     */
    public ItemAudioUserMatchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage, TextView levelView, android.widget.TextView signatureText,
            android.widget.TextView nicknameText, RecyclerView tagList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.levelView = levelView;
        this.signatureText = signatureText;
        this.nicknameText = nicknameText;
        this.tagList = tagList;
    }

    @NonNull
    public static ItemAudioUserMatchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAudioUserMatchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_user_match_result, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAudioUserMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAudioUserMatchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the XML root's layout parameters aren't resolved against one and
        // the tree stays detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_user_match_result, null, false, component);
    }

    public static ItemAudioUserMatchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAudioUserMatchResultBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemAudioUserMatchResultBinding)bind(component, view, R.layout.item_audio_user_match_result);
    }

    public abstract void setCallInfo(@Nullable AudioCallInfo callInfo);

    @Nullable
    public AudioCallInfo getCallInfo() {
        return mCallInfo;
    }
}
