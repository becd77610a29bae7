package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import o3.c_2;
import o3.e_2;

/**
 * Both the root card and the close icon call onViewClicked, which branches on the clicked view's
 * id.
 */
public class AchieveDialogFragment_ViewBinding implements Unbinder {
    public AchieveDialogFragment target;

    public View clRootView;
    public View closeView;

    @UiThread
    public AchieveDialogFragment_ViewBinding(AchieveDialogFragment target, View source) {
        this.target = target;

        View view;
        // The root view is both a bound field and a click source, so it is also kept in clRootView
        // for unbind.
        view = e_2.e(source, R.id.cl_achieve_dialog, "field 'mClRoot' and method 'onViewClicked'");
        target.mClRoot = e_2.c(view, R.id.cl_achieve_dialog, "field 'mClRoot'", ConstraintLayout.class);
        clRootView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvIcon = e_2.f(source, R.id.iv_achieve_dialog_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = e_2.f(source, R.id.tv_achieve_dialog_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = e_2.f(source, R.id.tv_achieve_dialog_desc, "field 'mTvDesc'", TextView.class);
        view = e_2.e(source, R.id.iv_achieve_dialog_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = e_2.c(view, R.id.iv_achieve_dialog_close, "field 'mIvClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AchieveDialogFragment target = this.target;
        // Unbinding can happen only once: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after unbinding.
        target.mClRoot = null;
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mIvClose = null;

        // Removing the listeners stops the views from reaching the fragment.
        clRootView.setOnClickListener(null);
        clRootView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
