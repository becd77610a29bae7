package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import o3.c_2;
import o3.e_2;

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
        // Binds the quick-message list, and the close icon calls onViewClicked.
        target.mRecycler = e_2.f(source, R.id.recycler_fast_message, "field 'mRecycler'", RecyclerView.class);
        view = e_2.e(source, R.id.iv_fast_message_close, "method 'onViewClicked'");
        closeButton = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FastMessageDialogFragment target = this.target;
        // A second unbind throws because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;

        // Removing the listener stops the icon from holding the fragment.
        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
