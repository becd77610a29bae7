/*
 * Attaches WeekCardDialogFragment's gift image and content text to an inflated view and wires the
 * confirm button to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener and throws if called again.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class WeekCardDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public WeekCardDialogFragment target;

    /**
     * Held so unbind can detach its listener.
     */
    public View confirmView;

    @UiThread
    public WeekCardDialogFragment_ViewBinding(final WeekCardDialogFragment target, View source) {
        this.target = target;

        // Fails if the id is missing from source or has the wrong view type.
        target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_week_card_gift, "field 'mIvGift'",
                ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_week_card_content, "field 'mTvContent'",
                TextView.class);

        confirmView = Utils.findRequiredView(source, R.id.btn_week_card_confirm, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not forwarded, since the handler takes no parameter.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekCardDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind throws.
        this.target = null;

        target.mIvGift = null;
        target.mTvContent = null;

        // Removing the listener drops the view's reference to the target.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
