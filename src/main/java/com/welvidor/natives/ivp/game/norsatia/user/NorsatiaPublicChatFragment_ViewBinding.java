/*
 * Connects the fragment's mWebView to the view with ID wv_norsatia_public inside source, and
 * unbind clears both that field and the stored target, so unbinding twice throws.
 */
package com.welvidor.natives.ivp.game.norsatia.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

@SuppressWarnings("ALL")
public class NorsatiaPublicChatFragment_ViewBinding implements Unbinder {
    public NorsatiaPublicChatFragment target;

    @UiThread
    public NorsatiaPublicChatFragment_ViewBinding(NorsatiaPublicChatFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or of another type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_norsatia_public, "field 'mWebView'", LollipopFixedWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NorsatiaPublicChatFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping the target first makes any later unbind fail at the check above.
        this.target = null;

        target.mWebView = null;
    }
}
