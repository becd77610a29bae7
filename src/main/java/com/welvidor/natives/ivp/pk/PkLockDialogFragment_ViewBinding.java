/*
 * Connects the lock dialog to its layout: it fills mTvContent and routes taps on the close and
 * rescue views to onViewClicked, and unbind later undoes both. Unbinding is allowed once.
 */
package com.welvidor.natives.ivp.pk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkLockDialogFragment_ViewBinding implements Unbinder {
    public PkLockDialogFragment target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    public View closeButton;
    public View rescueButton;

    @UiThread
    public PkLockDialogFragment_ViewBinding(final PkLockDialogFragment target, View source) {
        this.target = target;

        // A required lookup: a missing or wrongly typed view fails here with a message naming the
        // field.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_pk_lock_content, "field 'mTvContent'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_pk_lock_close, "method 'onViewClicked'");
        closeButton = view;
        // Debounced so that rapid repeat taps do not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pk_lock_rescue, "method 'onViewClicked'");
        rescueButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PkLockDialogFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
        rescueButton.setOnClickListener(null);
        rescueButton = null;
    }
}
