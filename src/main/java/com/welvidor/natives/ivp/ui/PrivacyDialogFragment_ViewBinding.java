/*
 * Attaches PrivacyDialogFragment's protocol link and its two buttons to onViewClicked, keeping
 * each found view in a field so unbind can detach it. All three share one handler, which tells
 * them apart by view id. An id missing from the layout makes the constructor throw.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class PrivacyDialogFragment_ViewBinding implements Unbinder {
    public PrivacyDialogFragment target;

    public View protocolView;
    public View disagreeButton;
    public View agreeButton;

    @UiThread
    public PrivacyDialogFragment_ViewBinding(PrivacyDialogFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_privacy_protocol, "method 'onViewClicked'");
        protocolView = view;
        // The debouncing base class filters rapid double taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Refers to the constructor parameter, so it keeps calling the fragment until
                // unbind removes the listener itself.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_privacy_disagree, "method 'onViewClicked'");
        disagreeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_privacy_agree, "method 'onViewClicked'");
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
        // Cleared before the views, so a second unbind is caught by the check above instead of
        // failing on a null view.
        target = null;

        protocolView.setOnClickListener(null);
        protocolView = null;
        disagreeButton.setOnClickListener(null);
        disagreeButton = null;
        agreeButton.setOnClickListener(null);
        agreeButton = null;
    }
}
