/*
 * Presents the dialog_permission layout and turns a tap on its agree or disagree button into a
 * callback. Clicks reach onViewClicked through PermissionDialogFragment_ViewBinding, and each
 * button dismisses the dialog first and then notifies the listener, if one was set.
 */
package com.welvidor.natives.ivp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.welvidor.natives.ivp.R;

import base.BaseDialogFragment;

public class PermissionDialogFragment extends BaseDialogFragment {

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Not saved with the fragment, so after recreation it stays null; the null checks below then
     * make each button only dismiss.
     */
    public Callback listener;

    public static PermissionDialogFragment newInstance() {
        return new PermissionDialogFragment();
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside2(false);
    }

    @OnClick({R.id.btn_dialog_permission_agree, R.id.btn_dialog_permission_disagree})
    public void onViewClicked(View view) {
        // Ids other than the two buttons fall to default and do nothing.
        switch (view.getId()) {
            case R.id.btn_dialog_permission_disagree:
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
