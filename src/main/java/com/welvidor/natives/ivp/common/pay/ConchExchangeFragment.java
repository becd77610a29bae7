/*
 * Offers two conch exchanges and reports the outcome over EventBus. initView fills in each
 * option's detail text, and a button click picks a money id. exchangeConch then sends the request
 * and posts an ExchangeConchEvent, which RechargeActivity turns into new balances or a toast.
 */
package com.welvidor.natives.ivp.common.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.event.ExchangeConchEvent;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import base.BaseFragment;

import org.json.JSONObject;

import app.core.ToastUtil;

import api2.RequestParams;

import app.api.ShowApi;

import http.RtHttpClient;

import app.network2.ErrorHandlingObserver;

public class ConchExchangeFragment extends BaseFragment {
    @BindView(R2.id.tv_conch_exchange_diamond_detail)
    public TextView mTvDiamondDetail;
    @BindView(R2.id.tv_conch_exchange_star_detail)
    public TextView mTvStarDetail;

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_conch_exchange;
    }

    /**
     * Builds the text, then the conch icon, then the amount followed by its suffix; initView
     * passes 5 and 100.
     */
    private SpanUtils buildDetailSpan(int amount) {
        return new SpanUtils()
                .append("购买赠送")
                .appendImage(R.drawable.ivp_common_conch)
                .append(amount + "万");
    }

    @Override
    public void initView() {
        super.initView();
        mTvDiamondDetail.setText(buildDetailSpan(5).create());
        mTvStarDetail.setText(buildDetailSpan(100).create());
    }

    @OnClick({R2.id.btn_conch_exchange_diamond, R2.id.btn_conch_exchange_star})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each button maps to its own money id; a click on any other view does nothing.
        if (id == R.id.btn_conch_exchange_diamond) {
            exchangeConch(8003);
        } else if (id == R.id.btn_conch_exchange_star) {
            exchangeConch(8004);
        }
    }

    public void exchangeConch(int moneyId) {
        // bindUntilEvent ends the stream when the fragment's view is destroyed, so onNext is not
        // called for a response that arrives after that.
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(
                        RequestParams.build(moneyId),
                        2376)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject object) {
                // optInt yields 0 when result is absent, and 0 falls through to the success
                // branch.
                int result = object.optInt("result");
                ExchangeConchEvent event = new ExchangeConchEvent();
                // A result of 2 posts a failure event with no amounts and shows no toast here;
                // RechargeActivity shows the failure tip.
                if (result == 2) {
                    event.setExchangeSuccess(false);
                    EventBus.getDefault().post(event);
                    return;
                }

                // Missing amounts read as 0 and a missing message as an empty string, so a success
                // event may carry zero balances.
                long conchAmount = object.optLong("conchAmount");
                long amount = object.optLong("amount");
                String msg = object.optString("message");
                ToastUtil.show(getContext(), msg);
                event.setExchangeSuccess(true);
                event.setConchAmount(conchAmount);
                event.setGoldAmount(amount);
                EventBus.getDefault().post(event);
            }
        });
    }
}
