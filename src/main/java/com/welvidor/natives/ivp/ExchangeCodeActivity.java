/*
 * Lets the user redeem an exchange code. A click on the OK button trims the input, shows a tip
 * when it is empty, and otherwise sends the code with the user id. On success it shows a toast,
 * returns RESULT_OK and finishes. Error codes 501 and 502 get their own messages, and other errors
 * use the observer's default handling.
 */
package com.welvidor.natives.ivp;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.widget.ClearEditText;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import http.RtHttpClient;

import app.api.ShowApi;

import api2.RequestParams;

import app.network2.ErrorHandlingObserver;

import java.util.HashMap;

import org.json.JSONObject;

public class ExchangeCodeActivity extends BaseActivity implements View.OnClickListener {
	public static String TAG = "ExchangeCodeActivity";
	public Button okButton;

	@Override
	public int getLayoutId() {
		return R.layout.ivp_common_activity_exchangecode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the OK button is given this listener in this class.
		okButton=(Button)findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click on the main container returns RESULT_OK and closes without sending a request.
		if(v.getId()==R.id.rl_exchange_main){
			setResult(RESULT_OK);
			finish();
			return;
		}
		if (v.getId()!=R.id.btn_ok) {
			return;
		}
		ClearEditText editText=(ClearEditText) findViewById(R.id.ed_exchangecode);
		Editable editable = editText.getText();
		if (editable == null) {
			showToast(R.string.imi_exchangecode_tip);
			return;
		}else{
			// Trimming makes whitespace-only input such as "  " count as empty, so it shows the
			// same tip.
			String text=editable.toString().trim();
			if (text.isEmpty()) {
				showToast(R.string.imi_exchangecode_tip);
				return;
			}

			HashMap<String, Object> map = RequestParams.exchangeCodeParams(getUid(), text);
			RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(map, 2135).compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {

				@Override
				public void onResultError(ApiException ex) {
					int errorCode = ex.getCode();
					if (errorCode == 501) { //兑换码已使用过
						showToast(R.string.imi_exchangecode_exchanged);
					}else if (errorCode == 502) { //兑换码错误
						showToast(R.string.imi_exchangecode_failed);
					}else {
						// Any error code other than 501 or 502 goes to the default handling.
						super.onResultError(ex);
					}
				}

				@Override
				public void onNext(JSONObject result) {
					showToast(R.string.imi_exchangecode_success);
					// RESULT_OK tells the caller that the exchange succeeded.
					setResult(RESULT_OK);
					ExchangeCodeActivity.this.finish();
				}
			});

		}

	}

}
