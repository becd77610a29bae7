/*
 * Connects AttentionHostDialog to its layout. The constructor looks up the nickname text, the
 * avatar image and the attention button under the given root view and stores them in the dialog.
 * unbind later drops those references and the button's click listener.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AttentionHostDialog_ViewBinding implements Unbinder {
    public AttentionHostDialog target;

    public View attentionHostButton;

    @UiThread
    public AttentionHostDialog_ViewBinding(final AttentionHostDialog target, View source) {
        this.target = target;

        View view;
        target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_dialog_attention_nick, "field 'mTvNick'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_attention_host_avatar, "field 'mIvAvatar'", ImageView.class);
        // The button is kept in a field so unbind can detach its listener.
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession
        // before forwarding to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_attention_host, "method 'onViewClicked'");
        attentionHostButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionHostDialog target = this.target;
        // target is cleared first, so a second unbind call fails here instead of clearing the
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvNick = null;
        target.mIvAvatar = null;

        attentionHostButton.setOnClickListener(null);
        attentionHostButton = null;
    }
}
