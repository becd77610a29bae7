/*
 * Binds the prize dialog's background image and description text to its fields, and routes clicks
 * on the close view to the dialog's onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class GodDescentPrizeDialog_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second call is detected and rejected.
     */
    public GodDescentPrizeDialog target;

    /**
     * Kept so that unbind can detach the listener from the same view.
     */
    public View closeButton;

    @UiThread
    public GodDescentPrizeDialog_ViewBinding(final GodDescentPrizeDialog target, View source) {
        this.target = target;

        View view;
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_god_descent_prize_bg, "field 'mIvBg'", ImageView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_god_descent_prize_desc, "field 'mTvDesc'", TextView.class);
        // Throws while the dialog is being bound if the layout lacks the close view, so the
        // failure does not wait for the first click.
        view = Utils.findRequiredView(source, R.id.iv_god_descent_prize_close, "method 'onViewClicked'");
        closeButton = view;
        // The debouncing listener ignores clicks that follow too quickly, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GodDescentPrizeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mTvDesc = null;

        // Clearing the listener drops its hidden reference to the dialog before the view reference
        // itself is released.
        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
