/*
 * Changes the logged-in user's password. onCreate binds three input fields with their tip labels
 * and wires the OK button. btnOkOnClick validates the inputs in order, stores the old and new
 * passwords in fields and calls requestModifyPassword, which sends them with the user id. On
 * success the new password is written to both the session and the stored account before the screen
 * closes; error code 201 gets its own toast and every other error goes to the observer's default
 * handling.
 */
package com.welvidor.natives.ivp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import api2.RequestParams;

import app.api.ShowApi;

import app.network2.ErrorHandlingObserver;

import app.util.UserSession;

import app.util2.AccountDao;

import base.BaseActivity;

import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.widget.ClearEditText;
import com.trello.rxlifecycle3.android.ActivityEvent;

import http.RtHttpClient;

import java.util.HashMap;

public class IvpModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "IvpModifyPasswordActivity";

	private ClearEditText oldPasswordInput;
	private ClearEditText newPasswordInput;
	private ClearEditText confirmPasswordInput;

	private TextView oldPasswordTip;
	private TextView newPasswordTip;
	private TextView confirmPasswordTip;

	/**
	 * Set by btnOkOnClick and read by the request and its success callback, so both use exactly
	 * the values that passed validation.
	 */
	private String oldPassword;
	private String newPassword;

	@Override
	public int getLayoutId() {
		return R.layout.ivp_common_activity_modify_password;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views are looked up only after super.onCreate has returned.
		oldPasswordInput = (ClearEditText) findViewById(R.id.et_oldpsw);
		oldPasswordTip = (TextView) findViewById(R.id.tv_oldPswTip);
		newPasswordInput = (ClearEditText) findViewById(R.id.et_newpsw);
		newPasswordTip = (TextView) findViewById(R.id.tv_newPswTip);
		confirmPasswordInput = (ClearEditText) findViewById(R.id.et_acknewpsw);
		confirmPasswordTip = (TextView) findViewById(R.id.tv_acknewPswTip);

		findViewById(R.id.btn_ok).setOnClickListener(this);

		// With long-click turned off, the long-press text actions do not open on these three
		// fields.
		oldPasswordInput.setLongClickable(false);
		newPasswordInput.setLongClickable(false);
		confirmPasswordInput.setLongClickable(false);
	}

	public void btnOkOnClick(View v) {
		oldPassword = oldPasswordInput.getText().toString();
		newPassword = newPasswordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();

		// check old password
		if (oldPasswordInput.length() < 6) {
			// Checks stop at the first failure, so only one tip changes per tap; tips of later
			// fields keep whatever they showed before.
			oldPasswordTip.setVisibility(View.VISIBLE);
			oldPasswordTip.setText(getString(R.string.imi_modify_password_psw_limit_tip));
			return;
		} else {
			oldPasswordTip.setVisibility(View.INVISIBLE);
		}

		// check new password
		if (newPassword.length() < 6) {
			newPasswordTip.setVisibility(View.VISIBLE);
			newPasswordTip.setText(getString(R.string.imi_modify_password_psw_limit_tip));
			return;
		} else {
			newPasswordTip.setVisibility(View.INVISIBLE);
		}

		// check confirm password
		if (confirmPassword.length() < 6) {
			// A too-short confirmation only shows the tip; the mismatch check below reuses the
			// same label with a different message.
			confirmPasswordTip.setVisibility(View.VISIBLE);
			confirmPasswordTip.setText(getString(R.string.imi_modify_password_psw_limit_tip));
			return;
		}

		// Example: new "abcdef" and confirm "abcdeg" both pass the length rule but differ, so the
		// mismatch tip shows and nothing is sent.
		if (!newPassword.equals(confirmPassword)) {
			confirmPasswordTip.setVisibility(View.VISIBLE);
			confirmPasswordTip.setText(getString(R.string.imi_modify_password_act_psw_error_tip));
			return;
		} else {
			confirmPasswordTip.setVisibility(View.INVISIBLE);
		}

		requestModifyPassword();
	}

	private void requestModifyPassword() {
		// uid is held in a local so the success callback updates the stored account for the same
		// user that made the request.
		int uid = getUid();
		HashMap<String, Object> params = RequestParams.modifyPasswordParams(uid, oldPassword, newPassword);
		// Loading is shown while the request runs, and the subscription is dropped when the
		// activity is destroyed.
		RtHttpClient.getInstance()
				.setObservable(ShowApi.fetchShowDetail(params, 1063).doOnSubscribe(disposable -> showLoading())
						.doOnTerminate(this::hideLoading)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
				.subscribe(new ErrorHandlingObserver() {

					@Override
					public void onNext(Object value) {
						showToast(getString(R.string.imi_toast_modify_psw_success));
                        // Session and stored account both get the new password, so later reads
                        // from either see the changed value.
                        UserSession.updatePassword(newPassword);
						AccountDao.updatePassword(uid, newPassword);
						finish();
					}
					
					@Override
					public void onResultError(ApiException e) {
						// 密码错误code = 201
						if (e.getCode() == 201) {
							showToast(getString(R.string.imi_toast_old_psw_error));
						} else {
							// Every other error code falls through to the observer's default
							// handling.
							super.onResultError(e);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			btnOkOnClick(v);
			break;

		default:
			break;
		}		
	}
}
