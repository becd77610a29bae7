/*
 * Screen where a user binds a phone number with an SMS code and then returns the number to the
 * caller as a RESULT_OK extra "mobileNo". Tapping send validates the number, stores it in
 * mobileNo, requests a code (request 2170) and starts a 60-second countdown that locks the send
 * button. Tapping bind posts the uid, number and code (request 2171). After a successful bind,
 * users who came from login or have no open id get a reward dialog that claims a prize (request
 * 2324). Everyone else is sent to set a password, and the number is forwarded once that screen
 * returns. The handler and countdownRunnable share the countdown field on the main thread.
 */
package com.welvidor.natives.ivp;

import bind.BindDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.api.ShowApi;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import app.util2.ValidationUtils;

import api2.RequestParams;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.common.widget.ClearEditText;
import com.welvidor.natives.ivp.common.widget.Title;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import http.RtHttpClient;

import org.json.JSONObject;

@Route(path = "/app/activity/bind_mobile")
public class IvpBindMobileActivity extends BaseActivity implements View.OnClickListener {

    public static final int CODE_LENGTH = 6;
    /**
     * Seconds left before another code may be requested. It starts at 60, counts down to 0, and is
     * reset to 60 only by the next sendVerifyCode.
     */
    public int countdown = 60;
    public Button sendButton;
    public String mobileNo;
    public ClearEditText mobileEdit;
    public ClearEditText verifyCodeEdit;
    /**
     * Set once the bind request succeeds, so the back key can still return the number to the
     * caller.
     */
    public boolean mobileBound = false;
    public Handler handler = new Handler();
    public boolean fromLogin;
    public boolean fromWelcome;

    private void bindMobile() {
        String verifyCode = verifyCodeEdit.getText().toString();
        // An empty code is rejected with a toast and no request is sent.
        if (verifyCode.equalsIgnoreCase("")) {
            showToast(R.string.imi_need_verify_num);
            return;
        }

        // mobileNo is the number saved when the code was sent; it is not read again from the edit
        // box. Editing the field afterwards does not change what gets bound.
        HashMap<String, Object> map = RequestParams.bindParams(getUid(), mobileNo, verifyCode);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(map, 2171).compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {

            @Override
            public void onNext(JSONObject jsonObject) {
                // The flag and session are updated first, so the number is recorded even if the
                // user later leaves with back.
                mobileBound = true;
                UserSession.updateMobileNo(mobileNo);

                // Users who came from login, or whose open id is empty, get the reward dialog; all
                // others must set a password next.
                if (fromLogin || getCurrentUser().getOpenId().equalsIgnoreCase("")) {
                    bindDialog = new BindDialog(mContext, R.style.imi_GiftStarDialog, new BindDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming claims the prize with prizeParams(6). Both success and
                            // error close the dialog, return the number and finish; only success
                            // shows the prize toast.
                            RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(RequestParams.prizeParams(6), 2324)
                                            .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                                    .subscribe(new ErrorHandlingObserver<JSONObject>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (bindDialog != null) {
                                                bindDialog.dismiss();
                                            }
                                            Intent intentResult = new Intent();
                                            intentResult.putExtra("mobileNo", mobileNo);
                                            setResult(RESULT_OK, intentResult);
                                            finish();
                                        }

                                        @Override
                                        public void onNext(JSONObject jsonObject) {
                                            if (bindDialog != null) {
                                                bindDialog.dismiss();
                                            }
                                            showToast(R.string.imi_bind_newmissonprized);
                                            Intent intentResult = new Intent();
                                            intentResult.putExtra("mobileNo", mobileNo);
                                            setResult(RESULT_OK, intentResult);
                                            finish();
                                        }
                                    });
                        }
                    });
                    bindDialog.show();
                } else {
                    showToast(R.string.imi_bind_setpsw);
                    Intent intent = new Intent(mContext, IvpSetPasswordActivity.class);
                    // onActivityResult matches request code 2335 to forward the number once the
                    // password screen returns RESULT_OK.
                    startActivityForResult(intent, 2335);
                }
            }

        });

    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IvpBindMobileActivity.class);
        context.startActivity(intent);
    }

    /**
     * The fragment launches the screen, so the result goes to that fragment's onActivityResult
     * with the given requestCode.
     */
    public static void startForResult(Fragment fragment, Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, IvpBindMobileActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public BindDialog bindDialog;

    /**
     * Each run lowers countdown and posts itself again one second later while it is still
     * positive. Example from 60: the first run at 100 ms shows 59 and the sixtieth run shows 0.
     * The next run, a second later, takes the else branch, which makes the button clickable again
     * and restores its text and background.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                countdown--;
                handler.postDelayed(countdownRunnable, 1000);
                sendButton.setClickable(false);
                sendButton.setText(getString(R.string.imi_verify_code_repeat,
                        String.valueOf(countdown)));
            } else {
                sendButton.setClickable(true);
                handler.removeCallbacks(countdownRunnable);
                sendButton.setBackgroundResource(R.drawable.ivp_common_btn);
                sendButton.setText(R.string.imi_activity_bind_send_verify);
            }
        }
    };

    public void sendVerifyCode(String imageCode) {
        // The button is locked and greyed at once, before the request returns, so repeated taps
        // cannot start a second countdown.
        sendButton.setClickable(false);
        sendButton.setBackgroundResource(0); // 清除背景
        sendButton.setBackgroundColor(ContextCompat.getColor(this, R.color.imi_bind_gray));
        HashMap<String, Object> map = RequestParams.sendVerifyCodeParams(getUid(), mobileNo, "",
                imageCode);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(map, 2170).compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                showToast(getString(R.string.imi_activity_bind_check,
                        mobileNo));
            }
        });
        // The reset below still takes effect, because the runnable runs 100 ms later on the same
        // main thread and sees 60 rather than 0.
        handler.postDelayed(countdownRunnable, 100);
        if (countdown == 0) {
            countdown = 60;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back after a successful bind sets RESULT_OK with the number before the default handling
        // closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mobileBound) {
            Intent intent = new Intent();
            intent.putExtra("mobileNo", mobileNo);
            setResult(RESULT_OK, intent);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // When launched from welcome, every call to finish opens IvpMainActivity first, so the
        // user lands on the main screen.
        if (fromWelcome) {
            startActivity(new Intent(this, IvpMainActivity.class));
        }

        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the password screen (2335) forwards the number; a cancelled
        // password step leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 2335) {
            // 返回手机号
            Intent intent = new Intent();
            intent.putExtra("mobileNo", mobileNo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_verify) {
            String number = mobileEdit.getText().toString();
            if (!ValidationUtils.isPhoneNumber(number)) {
                showToast(R.string.imi_need_correct_num);
                return;
            }
            mobileNo = number;
            // 获取验证码
            sendVerifyCode("");
        } else if (v.getId() == R.id.btn_bind_mobile) {
            bindMobile();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        fromWelcome = getIntent().getBooleanExtra("isFromWelcome", false);
        if (fromLogin) {
            // The theme is chosen before super.onCreate so it applies to the views created there;
            // users from login get the full-screen theme.
            setTheme(R.style.FullScreen);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        if (fromLogin) {

            // In full-screen mode the custom title is shown, and its right button skips binding
            // and goes to the main screen.
            Title title = findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setCenterTv(getResources().getString(R.string.imi_activity_bind_mobile));
            title.findViewById(R.id.tv_right).setOnClickListener(v -> {
                startActivity(new Intent(mContext, IvpMainActivity.class));
                finish();
            });
        } else {
            setTitle(R.string.imi_activity_bind_mobile);
        }
        sendButton = findViewById(R.id.btn_send_verify);
        sendButton.setOnClickListener(this);
        findViewById(R.id.btn_bind_mobile).setOnClickListener(this);
        mobileEdit = findViewById(R.id.et_mobilenum);
        verifyCodeEdit = findViewById(R.id.et_verification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing pending callbacks stops the countdown from touching sendButton after the screen
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

}
