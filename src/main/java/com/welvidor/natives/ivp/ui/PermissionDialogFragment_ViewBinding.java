/*
 * Connects PermissionDialogFragment's agree and disagree buttons to onViewClicked when binding,
 * and detaches them on unbind. The buttons are kept in fields only so unbind can reach them. Both
 * ids must exist in the layout, or binding fails.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class PermissionDialogFragment_ViewBinding implements Unbinder {
    public PermissionDialogFragment target;

    public View disagreeButton;
    public View agreeButton;

    @UiThread
    public PermissionDialogFragment_ViewBinding(PermissionDialogFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.btn_dialog_permission_disagree, "method 'onViewClicked'");
        disagreeButton = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_permission_agree, "method 'onViewClicked'");
        agreeButton = view;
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
        // target works as the bound flag: the first unbind nulls it, so a second call throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // stop keeping it reachable.
        disagreeButton.setOnClickListener(null);
        disagreeButton = null;
        agreeButton.setOnClickListener(null);
        agreeButton = null;
    }
}
