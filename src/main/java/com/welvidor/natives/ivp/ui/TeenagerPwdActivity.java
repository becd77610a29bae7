/*
 * Lets the user set a teenager-mode password and turn the mode on, or enter the existing password
 * to turn it off. The intent extra read in initIntent picks the starting step. The code input's
 * complete listener then moves through the steps held in step, and the reset button jumps back to
 * the first step. A confirmed password, or an entry in the verify step, goes to the server through
 * openTeenagerMode or closeTeenagerMode. Their success callbacks update CommonData.teenagerStatus
 * and close the screen.
 */
package com.welvidor.natives.ivp.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.ivp.login.widget.VerificationCodeInput;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.ExitActivityEvent;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;
import base.CommonData;

import org.greenrobot.eventbus.EventBus;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import http.RtHttpClient;

import app.api.LiveApi;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;

import api2.RequestParams;

import java.util.HashMap;

/**
 * 青少年模式 - 设置密码
 */
@Route(path = "/app/activity/teenager_pwd")
public class TeenagerPwdActivity extends BaseActivity {

    public static final int STEP_SET_PASSWORD = 1; // 设置新密码
    public static final int STEP_CONFIRM_PASSWORD = 2; // 二次确认密码
    public static final int STEP_VERIFY_PASSWORD = 3; // 验证密码
    @BindView(R.id.tv_teenager_pwd_hint)
    public TextView mTvHint;
    @BindView(R.id.vci_teenager_pwd)
    public VerificationCodeInput mCodeInput;
    @BindView(R.id.btn_teenager_pwd_reset)
    public carbon.widget.Button mBtnReset;
    // 是否已开启青少年模式
    public boolean mIsTeenagerModeOn;
    /**
     * The entry from the set step, compared against the entry in the confirm step.
     */
    public String password; // 密码
    public int hintColor;
    public int errorColor;
    /**
     * Current step, one of the STEP_ constants; only the show*Step methods write it, and the
     * complete listener reads it.
     */
    public int step;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager_pwd;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        mIsTeenagerModeOn = getIntent().getBooleanExtra("teenager_mode", false);
    }

    @Override
    public void initView() {
        super.initView();
        hintColor = ContextCompat.getColor(mContext, R.color.imi_text_color);
        errorColor = Color.RED;
        // If the mode is already on, the user can only verify the password to turn it off;
        // otherwise a new password is set.
        if (mIsTeenagerModeOn) {
            showVerifyStep();
        } else {
            showSetStep();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Called with the full code once the input completes. Example: entering 1234 in the set
        // step stores it and moves to confirm. Entering 1243 there clears the input and shows a
        // red mismatch hint, stays in confirm and keeps 1234. Entering 1234 instead sends the open
        // request.
        mCodeInput.setOnCompleteListener(content -> {
            switch (step) {
                case STEP_SET_PASSWORD:
                    password = content;
                    mCodeInput.clear();
                    showConfirmStep();
                    break;

                case STEP_CONFIRM_PASSWORD:
                    if (content.equals(password)) {
                        showLoading();
                        openTeenagerMode(content);
                    } else {
                        mCodeInput.clear();
                        mTvHint.setText("两次输入密码不一致");
                        mTvHint.setTextColor(errorColor);
                    }
                    break;

                case STEP_VERIFY_PASSWORD:
                    showLoading();
                    closeTeenagerMode(content);
                    break;
            }
        });
    }

    /**
     * Reached from the reset button, which is visible only in the confirm step; the next entry in
     * the set step overwrites the stored password.
     */
    @OnClick(R.id.btn_teenager_pwd_reset)
    public void onViewClicked() {
        // 重置密码
        showSetStep();
        mCodeInput.clear();
    }

    private void showSetStep() {
        step = STEP_SET_PASSWORD;
        mTvHint.setText("开启青少年模式需要设置独立密码");
        // Each step method resets the hint color, which removes the red left by a mismatch or
        // wrong-password message.
        mTvHint.setTextColor(hintColor);
        mBtnReset.setVisibility(View.GONE);
    }

    private void showConfirmStep() {
        step = STEP_CONFIRM_PASSWORD;
        mTvHint.setText("重复输入一次青少年模式密码");
        mTvHint.setTextColor(hintColor);
        mBtnReset.setVisibility(View.VISIBLE);
    }

    private void showVerifyStep() {
        step = STEP_VERIFY_PASSWORD;
        mTvHint.setText("请输入青少年模式密码");
        mTvHint.setTextColor(hintColor);
        mBtnReset.setVisibility(View.GONE);
    }

    /**
     * The open and close requests differ only in the first argument, 3 here and 2 in
     * closeTeenagerMode. bindUntilEvent(DESTROY) ends the stream when the activity is destroyed,
     * so these callbacks do not run after that.
     */
    private void openTeenagerMode(String password) {
        HashMap<String, Object> params = RequestParams.teenagerModeParams(
                3,
                password);
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchChatBubble(params, 2414)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        ToastUtil.showRes(R.string.teenager_mode_open);
                        CommonData.teenagerStatus = true;
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the loading state is undone; the step stays at confirm
                        // and password is kept.
                        hideLoading();
                    }
                });
    }

    private void closeTeenagerMode(String password) {
        HashMap<String, Object> params = RequestParams.teenagerModeParams(
                2,
                password);
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchChatBubble(params, 2414)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        ToastUtil.showText("青少年模式已关闭");
                        CommonData.teenagerStatus = false;
                        // Posts an ExitActivityEvent naming TeenagerModeActivity on the default
                        // EventBus before this screen finishes.
                        ExitActivityEvent exitEvent = new ExitActivityEvent();
                        exitEvent.setClazz(TeenagerModeActivity.class);
                        EventBus.getDefault().post(exitEvent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }

                    // Wrong-password path: the input is cleared and a red hint is shown, and step
                    // stays at verify so the user can try again.
                    @Override
                    public void onResultError(ApiException e) {
                        super.onResultError(e);
                        hideLoading();
                        mCodeInput.clear();
                        mTvHint.setText("输入密码有误");
                        mTvHint.setTextColor(errorColor);
                    }
                });
    }

    @Override
    public void finish() {
        // Hides the soft keyboard tied to mCodeInput before the activity goes away.
        KeyboardUtil.hideKeyboard(mCodeInput);
        super.finish();
    }
}
