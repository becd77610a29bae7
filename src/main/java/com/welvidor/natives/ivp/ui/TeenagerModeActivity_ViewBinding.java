/*
 * Binds TeenagerModeActivity's status views and its two buttons from a root view, and undoes this
 * in unbind. The constructor looks up each required view into the activity's fields and keeps the
 * two button views in its own fields. Both buttons get the same handler, target.onViewClicked(v),
 * so the activity tells them apart by the view passed in. unbind may run only once after
 * construction; it clears the activity fields, detaches the listeners and drops the stored views.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import carbon.widget.Button;

import com.welvidor.natives.ivp.R;

public class TeenagerModeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect an earlier unbind.
     */
    public TeenagerModeActivity target;

    /**
     * The exit button view, held so unbind can detach its click listener.
     */
    public View view2131296563;

    /**
     * The switcher button view, held for the same reason.
     */
    public View view2131296564;

    @UiThread
    public TeenagerModeActivity_ViewBinding(TeenagerModeActivity target) {
        // With only the activity given, its window decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeenagerModeActivity_ViewBinding(final TeenagerModeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has another view type, and names the
        // field in the message.
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_teenager_mode_status, "field 'mIvStatus'", ImageView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_teenager_mode_status, "field 'mTvStatus'", TextView.class);
        target.mIvDot2 = Utils.findRequiredViewAsType(source, R.id.iv_teenager_mode_dot2, "field 'mIvDot2'", ImageView.class);
        target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_teenager_mode_tip2, "field 'mTvTip2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_teenager_mode_switcher, "field 'mBtnSwitcher' and method 'onViewClicked'");
        target.mBtnSwitcher = Utils.castView(view, R.id.btn_teenager_mode_switcher, "field 'mBtnSwitcher'", Button.class);
        view2131296564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_teenager_mode_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_teenager_mode_exit, "field 'mBtnExit'", Button.class);
        view2131296563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenagerModeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.mIvStatus = null;
        target.mTvStatus = null;
        target.mIvDot2 = null;
        target.mTvTip2 = null;
        target.mBtnSwitcher = null;
        target.mBtnExit = null;

        view2131296564.setOnClickListener(null);
        view2131296564 = null;
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
    }
}
