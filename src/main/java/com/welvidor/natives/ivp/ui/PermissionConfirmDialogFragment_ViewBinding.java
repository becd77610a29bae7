/*
 * Connects the permission confirmation dialog's two buttons to its onViewClicked handler, and
 * undoes that on unbind. The constructor finds each button in the inflated view, keeps it in a
 * field and attaches a debouncing listener. unbind clears the target and both listeners, and it
 * may run only once.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class PermissionConfirmDialogFragment_ViewBinding implements Unbinder {
    public PermissionConfirmDialogFragment target;

    public View disagreeButton;
    public View agreeButton;

    @UiThread
    public PermissionConfirmDialogFragment_ViewBinding(PermissionConfirmDialogFragment target, View source) {
        this.target = target;
        View view;
        // Throws IllegalStateException if the layout lacks this id; the text names the bound
        // method in that message.
        view = Utils.findRequiredView(source, R.id.btn_dialog_permission_disagree, "method 'onViewClicked'");
        disagreeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the constructor parameter, not the field, so nulling target in unbind does
                // not stop these calls; removing the listener does.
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
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        disagreeButton.setOnClickListener(null);
        disagreeButton = null;
        agreeButton.setOnClickListener(null);
        agreeButton = null;
    }
}
