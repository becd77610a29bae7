/*
 * Wires AchieveDialogFragment's views to its fields and click handler, and tears that wiring down
 * again. The constructor looks up each required view under the given root and stores it in the
 * target's field. It gives the root layout and the close icon debouncing listeners that both
 * forward to onViewClicked, which tells them apart by id. The two clickable views are held here so
 * unbind can remove their listeners; unbind clears everything once and throws if called a second
 * time.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AchieveDialogFragment_ViewBinding implements Unbinder {
    public AchieveDialogFragment target;

    public View clRootView;
    public View closeView;

    @UiThread
    public AchieveDialogFragment_ViewBinding(AchieveDialogFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, Utils reports this description, which names both
        // the field and the method that depend on the view.
        view = Utils.findRequiredView(source, R.id.cl_achieve_dialog, "field 'mClRoot' and method 'onViewClicked'");
        target.mClRoot = Utils.castView(view, R.id.cl_achieve_dialog, "field 'mClRoot'", ConstraintLayout.class);
        // Kept so unbind can detach the listener after the target's own field has been nulled.
        clRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType looks up the view and casts it in one step, so a view of the
        // wrong class fails here rather than at first use.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_achieve_dialog_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_achieve_dialog_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_achieve_dialog_desc, "field 'mTvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_achieve_dialog_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_achieve_dialog_close, "field 'mIvClose'", ImageView.class);
        closeView = view;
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
        AchieveDialogFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClRoot = null;
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mIvClose = null;

        clRootView.setOnClickListener(null);
        clRootView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
