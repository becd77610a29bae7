/*
 * Lets the user choose a new password, checks both entries locally, submits it, then offers a
 * follow-up request through a confirm dialog. btnOkOnClick validates the input and stores it in
 * the password field, which submitPassword sends and, on code 200, saves to UserSession.
 * Confirming the dialog sends a second request whose response goes to passwordCallback, the only
 * place in this class that calls finish, doing so with RESULT_OK.
 */
package com.welvidor.natives.ivp;

import com.welvidor.ivp.core.dialog.ConfirmDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.UserSession;

import com.welvidor.natives.ivp.common.widget.ClearEditText;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import java.util.HashMap;

import http.RtHttpClient;

import org.json.JSONObject;

import app.core.ToastUtil;
import app.api.ShowApi;
import api2.RequestParams;
import app.network2.ErrorHandlingObserver;

/**
 * 设置密码
 */
public class IvpSetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Applies to both fields: five characters are rejected, six pass.
     */
    public static final int MIN_PASSWORD_LENGTH = 6;
    public ClearEditText newPasswordInput;
    public TextView newPasswordTip;
    public ClearEditText confirmPasswordInput;
    public TextView confirmPasswordTip;
    /**
     * Set in btnOkOnClick and read later in the response callback, so it holds the value that was
     * submitted.
     */
    public String password;
    /**
     * Holds this so the anonymous observer can pass an Activity to ConfirmDialog, since this
     * inside that observer refers to the observer.
     */
    public Activity activity;

    /**
     * Shared observer for the dialog's request. It finishes with RESULT_OK whatever the code and
     * shows a toast only on 200.
     */
    public ErrorHandlingObserver<JSONObject> passwordCallback = new ErrorHandlingObserver<JSONObject>() {
        @Override
        public void onNext(JSONObject result) {
            if (result.optInt("code") == 200) {
                showToast(R.string.imi_bind_newmissonprized);
            }
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_set_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        newPasswordInput = (ClearEditText) findViewById(R.id.et_newpsw);
        newPasswordTip = (TextView) findViewById(R.id.tv_newPswTip);
        confirmPasswordInput = (ClearEditText) findViewById(R.id.et_acknewpsw);
        confirmPasswordTip = (TextView) findViewById(R.id.tv_acknewPswTip);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        // 设置密码时不允许从剪切板粘贴
        newPasswordInput.setLongClickable(false);
        confirmPasswordInput.setLongClickable(false);
    }

    /**
     * Checks in order: new-password length, confirmation length, then equality. The first failure
     * shows its tip and returns, while a passed check sets its tip INVISIBLE so the layout keeps
     * its space. For example, "abcdef" and "abcdeg" pass both length checks but show the mismatch
     * tip. submitPassword is reached only when all three checks pass.
     */
    public void btnOkOnClick(View view) {
        password = newPasswordInput.getText().toString();
        String acknewpsw = confirmPasswordInput.getText().toString();
        if (password.length() < MIN_PASSWORD_LENGTH) {
            newPasswordTip.setVisibility(View.VISIBLE);
            newPasswordTip.setText(getString(R.string.imi_modify_password_psw_limit_tip));
            return;
        } else {
            newPasswordTip.setVisibility(View.INVISIBLE);
        }

        if (acknewpsw.length() < MIN_PASSWORD_LENGTH) {
            confirmPasswordTip.setVisibility(View.VISIBLE);
            confirmPasswordTip.setText(getString(R.string.imi_modify_password_psw_limit_tip));
            return;
        } else if (!password.equals(acknewpsw)) {
            confirmPasswordTip.setVisibility(View.VISIBLE);
            confirmPasswordTip.setText(getString(R.string.imi_modify_password_act_psw_error_tip));
            return;
        } else {
            confirmPasswordTip.setVisibility(View.INVISIBLE);
        }
        submitPassword();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            btnOkOnClick(v);
        }
    }

    private void submitPassword() {
        HashMap reqParams = RequestParams
                .setPasswordParams(getUid(), "", password);

        // showLoading runs on subscribe and hideLoading on termination, whichever way the request
        // ends. The request is bound to DESTROY.
        RtHttpClient.getInstance()
                .setObservable(
                        ShowApi.fetchRoomInfo(reqParams,
                                2176)
                                .doOnSubscribe(disposable -> showLoading())
                                .doOnTerminate(this::hideLoading)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        int code = json.optInt("code");
                        // On 200 the password is saved and the dialog is shown. On 201 only a
                        // toast appears, and for any other code nothing happens, so the screen
                        // stays open.
                        if (code == 200) {
                            showToast(getString(R.string.imi_toast_set_psw_success));
                            UserSession
                                    .updatePassword(password);
                            new ConfirmDialog(activity,
                                    R.style.imi_GiftStarDialog, () -> {
                                // Its response goes to passwordCallback and it is also bound to
                                // DESTROY.
                                HashMap<String, Object> reqParams = RequestParams
                                        .missionParams(6);

                                RtHttpClient
                                        .getInstance()
                                        .setObservable(
                                                ShowApi.fetchRoomInfo(reqParams,
                                                        2324)
                                                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                                        .subscribe(passwordCallback);
                            }).show();
                        } else if (code == 201) {
                            ToastUtil.show(getString(R.string.imi_toast_old_psw_error));
                        }
                    }
                });
    }
}
