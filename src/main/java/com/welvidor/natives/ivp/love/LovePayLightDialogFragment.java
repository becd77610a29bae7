/*
 * A renewal dialog that shows an avatar, a validity line with the expire time, four month options,
 * a cost line, a renew button and a close icon. onAttach copies the avatarUrl, expireTime and
 * hostId arguments into fields before initView fills the views. Clicking an option runs its select
 * method, which checks exactly that item, unchecks the other three, sets payMonths and redraws the
 * cost. Renew posts uid, hostId and payMonths, hands the new end time to the listener when the
 * result is 0, and closes the dialog after any reply.
 */
package com.welvidor.natives.ivp.love;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.response.BuyLoveResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseDialogFragment;

import app.dalnelin.BitmapHelper;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.net.mapper.ResponseCodeMapper;
import api2.RequestParams;

import http.ApiFactory;

import java.util.HashMap;

import love.adapter.LoveTextHelper;
import love.adapter.SuccessCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Desc: 白色支付弹窗
 */

public class LovePayLightDialogFragment extends BaseDialogFragment {
    /**
     * Shared by newInstance and onAttach. avatarUrl and hostId use inline literal keys, which must
     * match in both methods.
     */
    public static final String KEY_EXPIRE_TIME = "expireTime";

    @BindView(R2.id.iv_love_pay_light_avatar)
    public ImageView mIvAvatar;
    @BindView(R2.id.tv_love_pay_light_expire)
    public TextView mTvExpire;
    @BindView(R2.id.payItem_one_month)
    public LovePayItemView mPayItemOneMonth;
    @BindView(R2.id.payItem_three_month)
    public LovePayItemView mPayItemThreeMonth;
    @BindView(R2.id.payItem_six_month)
    public LovePayItemView mPayItemSixMonth;
    @BindView(R2.id.payItem_twelve_month)
    public LovePayItemView mPayItemTwelveMonth;
    @BindView(R2.id.tv_love_pay_light_cost)
    public TextView mTvCost;
    /**
     * Starts at 1 and is changed only by the four select methods. initView draws the cost for it
     * without changing which item looks checked.
     */
    public int payMonths = 1;
    public String avatarUrl;
    public int hostId;
    public String expireTime;
    public SuccessCallback listener;

    public static LovePayLightDialogFragment newInstance(String avatarUrl, String expireTime, int hostId) {
        LovePayLightDialogFragment dialogFragment = new LovePayLightDialogFragment();
        Bundle args = new Bundle();
        args.putString("avatarUrl", avatarUrl);
        args.putString(KEY_EXPIRE_TIME, expireTime);
        args.putInt("hostId", hostId);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_love_pay_light;
    }

    @Override
    public void initView() {
        super.initView();

        BitmapHelper.loadUrl(context, mIvAvatar, avatarUrl);
        // expireTime is substituted into the love_validity_format string, and the result is parsed
        // as HTML, so markup in the format string is rendered.
        mTvExpire.setText(Html.fromHtml(String.format(getString(R.string.love_validity_format), expireTime)));
        refreshCost();
    }

    public void setListener(SuccessCallback listener) {
        this.listener = listener;
    }

    /**
     * Handles the four month items, renew and close. Renew submits payment; close closes the
     * dialog without paying.
     */
    @OnClick({R2.id.payItem_one_month, R2.id.payItem_three_month, R2.id.payItem_six_month, R2.id.payItem_twelve_month, R2.id.btn_love_pay_light_renew, R2.id.iv_love_pay_light_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.payItem_one_month) {
            selectOneMonth();
        } else if (id == R.id.payItem_three_month) {
            selectThreeMonths();
        } else if (id == R.id.payItem_six_month) {
            selectSixMonths();
        } else if (id == R.id.payItem_twelve_month) {
            selectTwelveMonths();
        } else if (id == R.id.btn_love_pay_light_renew) {
            submitPayment();
        } else if (id == R.id.iv_love_pay_light_close) {
            finishActivity();
        }
    }

    /**
     * Each select method sets all four items explicitly, so exactly one looks checked after any
     * click. For example, selectSixMonths leaves only the six-month item checked and sets
     * payMonths to 6.
     */
    private void selectOneMonth() {
        mPayItemOneMonth.setChecked(true);
        mPayItemThreeMonth.setChecked(false);
        mPayItemSixMonth.setChecked(false);
        mPayItemTwelveMonth.setChecked(false);
        payMonths = 1;
        refreshCost();
    }

    private void selectThreeMonths() {
        mPayItemOneMonth.setChecked(false);
        mPayItemThreeMonth.setChecked(true);
        mPayItemSixMonth.setChecked(false);
        mPayItemTwelveMonth.setChecked(false);
        payMonths = 3;
        refreshCost();
    }

    private void selectSixMonths() {
        mPayItemOneMonth.setChecked(false);
        mPayItemThreeMonth.setChecked(false);
        mPayItemSixMonth.setChecked(true);
        mPayItemTwelveMonth.setChecked(false);
        payMonths = 6;
        refreshCost();
    }

    private void selectTwelveMonths() {
        mPayItemOneMonth.setChecked(false);
        mPayItemThreeMonth.setChecked(false);
        mPayItemSixMonth.setChecked(false);
        mPayItemTwelveMonth.setChecked(true);
        payMonths = 12;
        refreshCost();
    }

    /**
     * The cost text depends only on payMonths. Unlike the dark dialog, there is no separate refund
     * text for renewals.
     */
    private void refreshCost() {
        mTvCost.setText(LoveTextHelper.buildCostSpanStyled(payMonths, true).create());
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // Without arguments the fields keep null strings and hostId 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            avatarUrl = arguments.getString("avatarUrl");
            expireTime = arguments.getString(KEY_EXPIRE_TIME);
            hostId = arguments.getInt("hostId");
        }
    }

    /**
     * 提交支付信息
     */
    private void submitPayment() {
        // Both onNext and onError hide loading and close the dialog, so the dialog closes after
        // any reply.
        showLoading();

        // Uses the payMonths value set by the latest option click, or 1 if no option was clicked.
        HashMap<String, Object> params = RequestParams.getBuyLoveParams(getUid(), hostId, payMonths);

        ApiFactory.getSecureApi()
                .buyLove(2417, ApiFactory.buildRequestBody(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<BuyLoveResponse>() {

                    @Override
                    public void onNext(BuyLoveResponse response) {
                        ToastUtil.show(response.getMessage());
                        // The toast is shown for every reply. The listener is only told about a
                        // result of 0.
                        if (response.getResult() == 0 && listener != null) {
                            listener.onSuccess(response.getEndTime());
                        }
                        hideLoading();
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first. Loading is then hidden and
                        // the dialog closes, the same as on success.
                        super.onError(e);
                        hideLoading();
                        finishActivity();
                    }
                });
    }
}
