/*
 * Shows the dialog_permission_confirm layout and reports which of its two buttons the user tapped.
 * PermissionConfirmDialogFragment_ViewBinding sends both button clicks to onViewClicked, which
 * dismisses the dialog and then calls the optional Callback given through setListener.
 */
package com.welvidor.natives.ivp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.welvidor.natives.ivp.R;

import base.BaseDialogFragment;

public class PermissionConfirmDialogFragment extends BaseDialogFragment {
    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Kept only as a plain field, not in the arguments bundle, so an instance the system recreates
     * has a null listener until setListener runs again; until then each button only dismisses.
     */
    public Callback listener;

    public static PermissionConfirmDialogFragment newInstance() {
        return new PermissionConfirmDialogFragment();
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside2(false);
    }

    @OnClick({R.id.btn_dialog_permission_agree, R.id.btn_dialog_permission_disagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_permission_disagree:
                // dismissAllowingStateLoss still works after the host has saved its state, where
                // dismiss() would throw.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onDisagree();
                }
                break;
            case R.id.btn_dialog_permission_agree:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAgree();
                }
                break;
            default:
                break;
        }
    }
}
