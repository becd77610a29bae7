/*
 * Typed access to the avatar image, badge and nickname views of the item_audio_greeting layout,
 * plus a bindable IMUser. The static factories inflate that layout or attach to an existing view
 * from it, then downcast the library's result. setUser, implemented by the subclass, is how a user
 * is supplied so the views get rebound. getUser returns the stored user as is, null included.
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

import com.welvidor.ivp.core.data.IMUser;
import com.smallmike.weimai.R;

public abstract class ItemTorlaZaBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView badgeView;

    @NonNull
    public final android.widget.TextView nicknameText;

    /**
     * Written by setUser; read by getUser and by the subclass when binding.
     */
    @Bindable
    public IMUser mUser;

    public ItemTorlaZaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage, TextView badgeView, android.widget.TextView nicknameText) {
        // The shown subclass passes 0 here because it observes nothing; it rebinds only after
        // setUser or invalidateAll.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeView = badgeView;
        this.nicknameText = nicknameText;
    }

    /**
     * The implementation stores the user and marks it dirty; the views update on the next binding
     * pass, not inside this call.
     */
    public abstract void setUser(@Nullable IMUser user);

    @Nullable
    public IMUser getUser() {
        return mUser;
    }

    @NonNull
    public static ItemTorlaZaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTorlaZaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller attaches the returned
        // root.
        return (ItemTorlaZaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_greeting,
                null, false, bindingComponent);
    }

    @NonNull
    public static ItemTorlaZaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTorlaZaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (ItemTorlaZaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_greeting,
                root, attachToRoot, bindingComponent);
    }

    public static ItemTorlaZaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTorlaZaBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be inflated from item_audio_greeting for the cast to succeed.
        return (ItemTorlaZaBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_audio_greeting);
    }
}
