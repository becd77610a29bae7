package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import o3.c_2;
import o3.e_2;

public class AnnualFinishDialogFragment_ViewBinding implements Unbinder {
    public AnnualFinishDialogFragment target;

    public View dismissButton;

    @UiThread
    public AnnualFinishDialogFragment_ViewBinding(AnnualFinishDialogFragment target, View source) {
        this.target = target;

        View view;
        // Binds the finish list, and the dismiss button calls onClick.
        target.mRecyclerView = e_2.f(source, R.id.rv_annual_finish, "field 'mRecyclerView'", RecyclerView.class);
        view = e_2.e(source, R.id.btn_annual_finish_dismiss, "method 'onClick'");
        dismissButton = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnualFinishDialogFragment target = this.target;
        // A second unbind throws because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listener stops the button from holding the fragment.
        dismissButton.setOnClickListener(null);
        dismissButton = null;
    }
}
