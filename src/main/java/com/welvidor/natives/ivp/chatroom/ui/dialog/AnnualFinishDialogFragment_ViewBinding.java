/*
 * Binds the annual completion dialog's RecyclerView field and sends dismiss-button clicks, through
 * a debouncing listener, to the fragment's onClick. The button has no field on the fragment, so it
 * is kept here only so unbind can remove its listener. unbind nulls the field, detaches the
 * listener, and throws on a second call.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnnualFinishDialogFragment_ViewBinding implements Unbinder {
    public AnnualFinishDialogFragment target;

    public View dismissButton;

    @UiThread
    public AnnualFinishDialogFragment_ViewBinding(AnnualFinishDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_annual_finish, "field 'mRecyclerView'", RecyclerView.class);
        // Only the onClick method depends on this view, so the failure message names the method
        // and no field.
        view = Utils.findRequiredView(source, R.id.btn_annual_finish_dismiss, "method 'onClick'");
        dismissButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnualFinishDialogFragment target = this.target;
        // The target is copied to a local before the field is cleared, so the fragment's field can
        // still be reset through it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        dismissButton.setOnClickListener(null);
        dismissButton = null;
    }
}
