/*
 * Lets the user pick a guard term of 1, 3, 6 or 12 months, shows the matching price and bonus as a
 * styled line, and sends a buy request for the room and user from its arguments. initViews shows
 * the one-month price, and initEvent keeps monthCount and the text in step with the radio group.
 * buyGuard shows each response as a toast and posts a GuardBoughtEvent, which the hosting dialog
 * and the guardian list listen for.
 */
package com.welvidor.natives.ivp.guard;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.BuyGuardResponse;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import base.BaseFragment;

import app.core.ToastUtil;
import app.guard.GuardBoughtEvent;
import app.network2.ErrorHandlingObserver;
import app.api.LiveApi;
import api2.RequestParams;
import http.RtHttpClient;

import java.util.HashMap;

public class RoomGuardPayFragment extends BaseFragment {

    /**
     * Monthly price and bonus; totals are these times monthCount, for example 12 months gives
     * 1056000 and 2112000, well within int range.
     */
    public static final int COIN_PER_MONTH = 88000;
    public static final int EXP_PER_MONTH = 176000;

    @BindView(R.id.radiogroup)
    public RadioGroup mRadioGroup;
    @BindView(R.id.room_guide_pay_tv_coin)
    public TextView mTvCoin;
    public int userId;
    public String roomId;

    /**
     * Starts at 1 to match the one-month text set in initViews.
     */
    public int monthCount = 1;

    public static RoomGuardPayFragment newInstance(String roomId, int userId) {
        RoomGuardPayFragment fragment = new RoomGuardPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_room_guard_pay_fragment;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        mTvCoin.setText(buildPriceText(COIN_PER_MONTH, EXP_PER_MONTH).create());
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // An id outside the four options leaves monthCount as it was but still redraws the text.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.ivp_room_guard_pay_time_1) {
                monthCount = 1;
            } else if (i == R.id.ivp_room_guard_pay_time_2) {
                monthCount = 3;
            } else if (i == R.id.ivp_room_guard_pay_time_3) {
                monthCount = 6;
            } else if (i == R.id.ivp_room_guard_pay_time_4) {
                monthCount = 12;
            }

            // For 3 months: 3 × 88000 = 264000 coins and 3 × 176000 = 528000 experience.
            mTvCoin.setText(buildPriceText(monthCount * COIN_PER_MONTH, monthCount * EXP_PER_MONTH).create());
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
            userId = bundle.getInt("userId");
        }
    }

    /**
     * Builds five spans: white labels around two pink figures, with the coin total at size 14, the
     * first label at 12 and the rest at 10.
     */
    private SpanUtils buildPriceText(int coinCount, int expCount) {
        int pink = Color.parseColor("#fc45a9");
        return new SpanUtils()
                .append("共需金豆 ").setFontSize(12, true).setForegroundColor(Color.WHITE)
                .append(String.valueOf(coinCount)).setFontSize(14, true).setForegroundColor(pink)
                .append(" 开通即赠送").setFontSize(10, true).setForegroundColor(Color.WHITE)
                .append(String.valueOf(expCount)).setFontSize(10, true).setForegroundColor(pink)
                .append("财富经验").setFontSize(10, true).setForegroundColor(Color.WHITE);
    }

    @OnClick(R.id.guard_pay_btn_open)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.guard_pay_btn_open) {
            buyGuard();
        }
    }

    private void buyGuard() {
        // monthCount is sent as last chosen, so the term requested matches the price text last
        // shown.
        HashMap<String, Object> map = RequestParams.getBuyGuardParams(roomId, userId, monthCount);
        RtHttpClient.getInstance().setObservable(LiveApi.fetchWalletBalance(map, 2380).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<BuyGuardResponse>() {
                    @Override
                    public void onNext(BuyGuardResponse buyGuardResponse) {
                        ToastUtil.show(context, buyGuardResponse.getMessage());
                        int result = buyGuardResponse.getResult();

                        // Only result 1 marks the event as a success; the event is posted either
                        // way, so listeners must check isSuccess.
                        GuardBoughtEvent event = new GuardBoughtEvent(result == 1, 2);
                        EventBus.getDefault().post(event);
                    }
                });
    }

}
