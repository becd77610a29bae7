/*
 * Shows the dialog_privacy_confirm layout with agree and disagree buttons and a protocol link.
 * onViewClicked is reached through the binding class. For the two buttons it dismisses the dialog
 * and notifies the optional Callback. For the link it opens the user agreement through
 * ProtocolLinks and does not close the dialog.
 */
package com.welvidor.natives.ivp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.welvidor.natives.ivp.R;

import base.BaseDialogFragment;

import login.ProtocolLinks;

import app.util2.ActionThrottle;

public class PrivacyConfirmDialogFragment extends BaseDialogFragment {

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Plain field set by setListener, so a recreated instance starts with it null.
     */
    public PrivacyConfirmDialogFragment.Callback listener;

    public void setListener(PrivacyConfirmDialogFragment.Callback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside2(false);
    }

    @OnClick({R.id.btn_dialog_privacy_confirm_agree, R.id.btn_dialog_privacy_confirm_disagree, R.id.tv_dialog_privacy_confirm_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_privacy_confirm_disagree:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onDisagree();
                }
                break;
            case R.id.btn_dialog_privacy_confirm_agree:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAgree();
                }
                break;
            case R.id.tv_dialog_privacy_confirm_protocol:
                // When checkThrottle returns true, the tap ends here and nothing opens. The dialog
                // stays shown either way, because this branch never dismisses.
                if (ActionThrottle.checkThrottle()) {
                    return;
                }
                // Uses the context field from the base class to open the agreement.
                ProtocolLinks.openUserAgreement(context);
                break;
            default:
                break;
        }
    }
}
