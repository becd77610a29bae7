/*
 * A dialog that shows a host's avatar, nickname and group name and lets the user pick 1, 3, 6 or
 * 12 months. It shows either a cost text or a refund text for that choice, then sends a purchase
 * request. newInstance stores the inputs as arguments, and onAttach copies them into fields before
 * initView uses them to fill the views. The radio group listener keeps payMonths and the coin text
 * in step. The open button calls submitPayment, which posts uid, hostId and payMonths, passes the
 * new end time to the listener when the result is 0, and closes the dialog whatever the reply.
 */
package com.welvidor.natives.ivp.love;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.response.BuyLoveResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BottomDialogFragment;

import app.dalnelin.BitmapHelper;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.net.mapper.ResponseCodeMapper;
import app.util2.RoomNavigator;
import api2.RequestParams;

import http.ApiFactory;

import java.util.HashMap;

import love.adapter.LoveTextHelper;
import love.adapter.SuccessCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Desc: 黑色支付弹窗
 */

public class LovePayDarkDialogFragment extends BottomDialogFragment {
    /**
     * These are Bundle keys shared by newInstance and onAttach. avatarUrl, nickname and hostId use
     * inline literals instead, and those literals must stay identical in both methods.
     */
    public static final String KEY_GROUP_NAME = "group_name";
    public static final String KEY_EXPIRE_TIME = "expireTime";
    public static final String KEY_RENEW = "renew";
    @BindView(R2.id.iv_love_host_avatar)
    public ImageView mIvHostAvatar;
    @BindView(R2.id.tv_love_host_nick)
    public TextView mTvHostNick;
    @BindView(R2.id.tv_love_host_group)
    public TextView mTvHostGroup;
    @BindView(R2.id.radiogroup)
    public RadioGroup mRadioGroup;
    @BindView(R2.id.room_guide_pay_tv_coin)
    public TextView mTvCoin;
    @BindView(R2.id.guard_pay_btn_open)
    public Button mBtnOpen;
    /**
     * Number of months to buy. It starts at 1, only the radio listener changes it (to 1, 3, 6 or
     * 12), and refreshCoin and submitPayment both read it.
     */
    public int payMonths = 1;
    public String avatarUrl;
    public String groupName;
    public String nickname;
    public int hostId;
    /**
     * Chooses both the coin text (refund span or cost span) and the label on the open button.
     */
    public boolean renew;
    public String expireTime;
    /**
     * May be null. It is only called when the purchase result is 0.
     */
    public SuccessCallback listener;

    /**
     * Values travel in the arguments Bundle rather than as fields, so they survive fragment
     * recreation. onAttach reads them back using the same keys.
     */
    public static LovePayDarkDialogFragment newInstance(String avatarUrl, String nickname, String groupName, int hostId, boolean renew, String expireTime) {
        LovePayDarkDialogFragment dialogFragment = new LovePayDarkDialogFragment();
        Bundle args = new Bundle();
        args.putString("avatarUrl", avatarUrl);
        args.putString("nickname", nickname);
        args.putString(KEY_GROUP_NAME, groupName);
        args.putInt("hostId", hostId);
        args.putBoolean(KEY_RENEW, renew);
        args.putString(KEY_EXPIRE_TIME, expireTime);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_love;
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // A checked id outside these four leaves payMonths unchanged but still redraws the text.
        // For example, checking ivp_room_guard_pay_time_3 sets payMonths to 6, and the coin line
        // is rebuilt for 6 months.
        mRadioGroup.setOnCheckedChangeListener((group, checkId) -> {
            if (checkId == R.id.ivp_room_guard_pay_time_1) {
                payMonths = 1;
            } else if (checkId == R.id.ivp_room_guard_pay_time_2) {
                payMonths = 3;
            } else if (checkId == R.id.ivp_room_guard_pay_time_3) {
                payMonths = 6;
            } else if (checkId == R.id.ivp_room_guard_pay_time_4) {
                payMonths = 12;
            }
            refreshCoin();
        });
    }

    @Override
    public void initView() {
        super.initView();

        // Relies on onAttach having already copied the arguments into these fields.
        BitmapHelper.loadUrl(context, mIvHostAvatar, avatarUrl);
        mTvHostNick.setText(nickname);
        LoveTextHelper.setGroupNameView(mTvHostGroup, groupName);
        refreshCoin();
        // The renew label comes from a string resource; the other label is a fixed literal.
        mBtnOpen.setText(renew ? getString(R.string.renew_immediately) : "立即开通");
    }

    /**
     * In renew mode the text comes from both payMonths and expireTime. Otherwise it depends only
     * on payMonths.
     */
    private void refreshCoin() {
        if (renew) {
            mTvCoin.setText(LoveTextHelper.buildRefundSpan(payMonths, expireTime).create());
        } else {
            mTvCoin.setText(LoveTextHelper.buildCostSpan(payMonths).create());
        }
    }

    public void setListener(SuccessCallback listener) {
        this.listener = listener;
    }

    @OnClick({R2.id.tv_love_more, R2.id.guard_pay_btn_open})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The dialog is closed before the web tab is opened.
        if (id == R.id.tv_love_more) {
            finishActivity();
            RoomNavigator.openWebViewTab(0);
        } else if (id == R.id.guard_pay_btn_open) {
            submitPayment();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // Without arguments, for example if the fragment was created without newInstance, the
        // fields keep their defaults: null strings, hostId 0 and renew false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            avatarUrl = arguments.getString("avatarUrl");
            nickname = arguments.getString("nickname");
            groupName = arguments.getString(KEY_GROUP_NAME);
            hostId = arguments.getInt("hostId");
            renew = arguments.getBoolean(KEY_RENEW);
            expireTime = arguments.getString(KEY_EXPIRE_TIME);
        }
    }

    /**
     * 提交支付信息
     */
    private void submitPayment() {
        // Both onNext and onError hide loading and close the dialog, so the dialog never stays
        // open after a reply.
        showLoading();

        // The request carries the payMonths value current at the time of the click, together with
        // the current uid and hostId.
        HashMap<String, Object> params = RequestParams.getBuyLoveParams(getUid(), hostId, payMonths);

        ApiFactory.getSecureApi()
                .buyLove(2417, ApiFactory.buildRequestBody(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<BuyLoveResponse>() {

                    @Override
                    public void onNext(BuyLoveResponse response) {
                        ToastUtil.show(response.getMessage());
                        // The server message is shown whatever the result. Only a result of 0
                        // reaches the listener, and it is given the new end time.
                        if (response.getResult() == 0 && listener != null) {
                            listener.onSuccess(response.getEndTime());
                        }
                        hideLoading();
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, then loading is
                        // hidden and the dialog closes, just as after a normal reply.
                        super.onError(e);
                        hideLoading();
                        finishActivity();
                    }
                });
    }
}
