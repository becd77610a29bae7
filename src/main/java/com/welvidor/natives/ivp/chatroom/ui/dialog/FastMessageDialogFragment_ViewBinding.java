/*
 * Binds the quick-phrase popup's RecyclerView field and sends debounced clicks on the close icon
 * to onViewClicked. The close view is held only so unbind can detach its listener. unbind nulls
 * the recycler field, removes the listener, and throws if the bindings were already cleared.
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

/**
 * 快捷语
 */
public class FastMessageDialogFragment_ViewBinding implements Unbinder {
    public FastMessageDialogFragment target;

    public View closeButton;

    @UiThread
    public FastMessageDialogFragment_ViewBinding(FastMessageDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_fast_message, "field 'mRecycler'", RecyclerView.class);
        // Only the onViewClicked method depends on this view, so it is looked up without a cast
        // and its failure message names just the method.
        view = Utils.findRequiredView(source, R.id.iv_fast_message_close, "method 'onViewClicked'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FastMessageDialogFragment target = this.target;
        // A second unbind finds target already null and fails fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
