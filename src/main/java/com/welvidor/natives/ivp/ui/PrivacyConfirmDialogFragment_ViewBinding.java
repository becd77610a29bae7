/*
 * Binds PrivacyConfirmDialogFragment's three clickable views, the protocol link and both buttons,
 * to the fragment's single onViewClicked handler, which tells them apart by id. Each view is found
 * with findRequiredView, kept in a field and given a debouncing listener. unbind reverses all of
 * this once.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class PrivacyConfirmDialogFragment_ViewBinding implements Unbinder {
    public PrivacyConfirmDialogFragment target;

    public View protocolView;
    public View disagreeButton;
    public View agreeButton;

    @UiThread
    public PrivacyConfirmDialogFragment_ViewBinding(PrivacyConfirmDialogFragment target, View source) {
        this.target = target;
        View view;
        // The description string is used only in the IllegalStateException raised when this id is
        // missing from the inflated layout.
        view = Utils.findRequiredView(source, R.id.tv_dialog_privacy_confirm_protocol, "method 'onViewClicked'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the clicked view itself so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_privacy_confirm_disagree, "method 'onViewClicked'");
        disagreeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_privacy_confirm_agree, "method 'onViewClicked'");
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
        // The first call nulls target and the views, so this check makes a repeat call fail with a
        // clear message instead of hitting a null view.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        protocolView.setOnClickListener(null);
        protocolView = null;
        disagreeButton.setOnClickListener(null);
        disagreeButton = null;
        agreeButton.setOnClickListener(null);
        agreeButton = null;
    }
}
