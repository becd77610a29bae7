/*
 * Drives the verification-code step for two flows, chosen by arguments read in onAttach:
 * TYPE_SMS_CODE logs in with the entered code and TYPE_REGISTER changes the password with it. When
 * the code input reports completion, the code goes to ModifyPasswordViewModel. That view model's
 * LiveData results then drive navigation, a register confirmation dialog, error toasts and the
 * loading state. A single CountDownTimer is shared state: it locks the resend label on entry and
 * after each successful resend. It is cancelled on a login result, on a final result and when the
 * view is destroyed.
 */
package com.welvidor.ivp.login.code;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.R2;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.ivp.login.widget.VerificationCodeInput;

import base.BaseFragment;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import java.util.Locale;

import app.core.ToastUtil;

import androidx.lifecycle.ViewModelProvider;

import password.ModifyPasswordViewModel;

import app.util2.RoomNavigator;

import app.dialog.CustomAlertDialog;

/**
 * 验证码页面。
 */
public class VerificationCodeFragment extends BaseFragment {

    public static final String ARG_PHONE_NUMBER = "phone_number";
    public static final String ARG_PASSWORD = "password";
    public static final String ARG_VERIFICATION_TYPE = "verification_type";
    /**
     * Resend lockout length; startCountDown ticks it once per second.
     */
    public static final long COUNTDOWN_MILLIS = 30 * 1000L;
    /**
     * Mode values stored under ARG_VERIFICATION_TYPE; setupCodeInput switches on them, and any
     * other value makes code completion do nothing.
     */
    public static final int TYPE_SMS_CODE = 0;
    public static final int TYPE_REGISTER = 1;
    @BindView(R2.id.tv_code_hint)
    public TextView mTvHint;
    @BindView(R2.id.tv_code_phone_number)
    public TextView mTvPhoneNumber;
    @BindView(R2.id.vci_verification)
    public VerificationCodeInput mVci;
    @BindView(R2.id.tv_verification_send)
    public TextView mTvSend;

    public String phoneNumber;
    public String password;
    public int verificationType;
    /**
     * Default 1 matches the fallback in onAttach, so newInstance, which stores no divideId, still
     * passes 1 to requestSmsCode.
     */
    public int divideId = 1;

    public ModifyPasswordViewModel viewModel;
    /**
     * Last completed code, kept so the register dialog can pass it to registerWithPhone.
     */
    public String verificationCode;

    /**
     * Only one reference is held; cancelCountDown nulls it, so repeated cancels are harmless.
     */
    public CountDownTimer countDownTimer;

    /**
     * SMS-login mode: no password and no divideId are stored.
     */
    public static VerificationCodeFragment newInstance(String phoneNumber) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PHONE_NUMBER, phoneNumber);
        bundle.putInt(ARG_VERIFICATION_TYPE, TYPE_SMS_CODE);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Register mode: the completed code is sent to changePassword together with this password and
     * divideId.
     */
    public static VerificationCodeFragment newInstanceWithPassword(String phoneNumber, String password, int divideId) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PHONE_NUMBER, phoneNumber);
        bundle.putString(ARG_PASSWORD, password);
        bundle.putInt("divideId", divideId);
        bundle.putInt(ARG_VERIFICATION_TYPE, TYPE_REGISTER);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        mTvPhoneNumber.setText(maskPhoneNumber(phoneNumber));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Focuses the first child of the code input and opens the keyboard so typing can start at
        // once.
        KeyboardUtil.showKeyboard(mVci.getChildAt(0));

        viewModel = new ViewModelProvider(this).get(ModifyPasswordViewModel.class);
        setupCodeInput();

        startCountDown();

        // 发送短信结果
        viewModel.getSendCodeResult().observe(getViewLifecycleOwner(), booleanVoidResult -> {
            // Only a successful send restarts the lockout, shows the hint views again (the resend
            // click hid them) and empties the input for the new code; a failed send leaves the
            // label enabled as onFinish set it, so the user can retry.
            if (booleanVoidResult.isSuccess()) {
                showHintViews();
                startCountDown();
                mVci.clear();
            }
        });

        //登录结果
        viewModel.getLoginResult().observe(getViewLifecycleOwner(), booleanVoidResult -> {
            // A null value means no outcome yet and is ignored; true opens the info step in
            // LoginActivity, false goes straight to the main screen.
            Boolean loggedIn = booleanVoidResult.getValue();
            if (loggedIn == null) {
                return;
            }

            cancelCountDown();

            if (loggedIn) {
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).showInfoFragment();
                }
            } else {
                RoomNavigator.openMain();
            }
        });

        //注册
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), result -> {
            // Any non-null value opens the register confirmation dialog.
            if (result.getValue() != null) {
                showRegisterDialog();
            }
        });

        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), booleanVoidResult -> {
            if (booleanVoidResult.getValue() != null) {
                cancelCountDown();
            }
        });

        // 错误提示
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), errorMessage -> {
            // Clearing the input lets the user type the code again after a failure.
            ToastUtil.show(errorMessage);
            mVci.clear();
        });

        viewModel.getLoading().observe(getViewLifecycleOwner(), this::toggleLoading);
    }

    private void setupCodeInput() {
        mVci.setOnCompleteListener(code -> {
            hideKeyboard(mVci);
            // Stored before dispatch so a later register dialog uses the same code.
            verificationCode = code;
            switch (verificationType) {
                case TYPE_SMS_CODE:
                    viewModel.loginWithSmsCode(phoneNumber, code);
                    break;
                case TYPE_REGISTER:
                    viewModel.changePassword(phoneNumber, password, code, divideId);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 开始计时
     */
    private void startCountDown() {
        mTvSend.setActivated(false);
        mTvSend.setEnabled(false);

        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds, e.g. 29 999 ms left shows 29; a last tick
                // under 1000 ms gives 0 and shows the resend text early, while the label stays
                // disabled until onFinish.
                long seconds = millisUntilFinished / 1000;
                // Updates are skipped once the view is gone: unbind sets mTvSend to null, and
                // getString needs an attached context.
                if (getContext() != null && mTvSend != null) {
                    if (seconds > 0) {
                        mTvSend.setText(String.format(Locale.getDefault(), getString(R.string.login_code_countdown), seconds));
                    } else {
                        mTvSend.setText("重新发送");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Same guard as onTick, since the timer can finish after the bindings are cleared.
                if (mTvSend == null) {
                    return;
                }
                mTvSend.setText("重新发送");
                // The label is re-enabled only here, so a resend is possible only after the full
                // 30 s.
                mTvSend.setActivated(true);
                mTvSend.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * 停止计时
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read before the view is created, so initView and setupCodeInput see these values; a
        // missing type reads as 0, which is TYPE_SMS_CODE.
        Bundle arguments = getArguments();
        if (arguments != null) {
            phoneNumber = arguments.getString(ARG_PHONE_NUMBER);
            password = arguments.getString(ARG_PASSWORD);
            divideId = arguments.getInt("divideId", 1);
            verificationType = arguments.getInt(ARG_VERIFICATION_TYPE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so it no longer updates a destroyed view.
        cancelCountDown();
    }

    /**
     * 隐藏提示文字
     */
    private void hideHintViews() {
        // INVISIBLE keeps the layout space, so the input does not shift while a resend is pending.
        mTvHint.setVisibility(View.INVISIBLE);
        mTvPhoneNumber.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示提示文字
     */
    private void showHintViews() {
        mTvHint.setVisibility(View.VISIBLE);
        mTvPhoneNumber.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_verification_code;
    }

    @OnClick({R2.id.iv_code_back, R2.id.tv_verification_send})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_code_back) {
            KeyboardUtil.hideKeyboard(mVci);
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).popBackStack();
            }
        } else if (id == R.id.tv_verification_send) {
            // The hint views stay hidden until getSendCodeResult reports success.
            hideHintViews();
            viewModel.requestSmsCode(getUid2(), phoneNumber, divideId);
        }
    }

    private void showRegisterDialog() {
        new CustomAlertDialog.Builder(context)
                .setMessage(R.string.register_hint)
                .setPositiveButton("是", (dialog, which) -> {
                    // Sends verificationCode from the last completed input.
                    viewModel.registerWithPhone(phoneNumber, password, verificationCode);
                })
                .setNegativeButton("否", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * 将手机号中间部分屏蔽。
     */
    private String maskPhoneNumber(String phoneNumber) {
        // Expects at least seven characters, otherwise substring throws; e.g. "12345678901" keeps
        // the first three, adds four stars, then appends from index 7, giving "123****8901".
        String result = phoneNumber.substring(0, 3);
        result = result.concat("****");
        result = result.concat(phoneNumber.substring(7));
        return result;
    }
}
