/*
 * Finds the light and avatar image views under a source view and stores them in the target's
 * fields. unbind nulls them again and may run only once.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public final class GodDescentView_ViewBinding implements Unbinder {
    public GodDescentView target;

    @UiThread
    public GodDescentView_ViewBinding(GodDescentView target) {
        // Uses the view itself as the search root, for when both images live inside its own
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public GodDescentView_ViewBinding(GodDescentView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or is not an ImageView.
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_god_descent_light, "field 'ivLight'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_god_descent_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        GodDescentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLight = null;
        target.ivAvatar = null;
    }
}
