/*
 * Shows the user's conch and coin balances in a full-screen dialog fragment and lets the user
 * exchange for one of two items. Each onResume reloads the balance. Each exchange reply carries
 * new balances that refresh the two text views and go to an optional balance listener, while an
 * insufficient-balance result can be handed to an optional listener instead. Both requests are
 * bound to end when the fragment view is destroyed.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.ShowApi;
import api2.RequestParams;
import app.network2.ErrorHandlingObserver;
import base.BaseDialogFragment;
import http.RtHttpClient;

import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.json.JSONObject;

import app.core.ToastUtil;

public class ConchExchangeDialog extends BaseDialogFragment implements View.OnClickListener {

    public TextView conchView;
    public TextView coinsView;

    /**
     * Set with setExchangeListener; when null, an insufficient result is handled like any other
     * reply and its message and balances are shown.
     */
    public OnInsufficientListener exchangeListener;
    public OnBalanceChangedListener balanceListener;

    public interface OnBalanceChangedListener {
        void onBalanceChanged(long conch, long coins);
    }

    public interface OnInsufficientListener {
        void onInsufficient();
    }

    public static ConchExchangeDialog newInstance() {
        return new ConchExchangeDialog();
    }

    private void loadBalance() {
        // Missing keys read as 0 through optLong, so a reply without them shows 0 for both
        // balances; the DESTROY_VIEW binding keeps a late reply from writing to a destroyed view.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(
                RequestParams.balanceParams(), 2375)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                long conch = jsonObject.optLong("conchAmount");
                long coins = jsonObject.optLong("amount");
                conchView.setText(String.valueOf(conch));
                coinsView.setText(String.valueOf(coins));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_conch_exchange_dlg;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        conchView = (TextView) rootView.findViewById(R.id.tv_conch);
        coinsView = (TextView) rootView.findViewById(R.id.tv_coins);
        rootView.findViewById(R.id.btn_buy_lucky_stone).setOnClickListener(this);
        rootView.findViewById(R.id.btn_buy_lucky_star).setOnClickListener(this);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy_lucky_stone) {
            exchangeItem(8003);
        } else if (v.getId() == R.id.btn_buy_lucky_star) {
            exchangeItem(8004);
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Result 2 with a listener set calls onInsufficient and stops, leaving the views untouched.
     * Any other reply toasts its message, shows the new balances and reports them to
     * balanceListener.
     */
    private void exchangeItem(int id) {
        RtHttpClient.getInstance().setObservable(ShowApi
                .fetchShowDetail(RequestParams.exchangeParams(id), 2376)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                if (jsonObject.optInt("result") == 2) { //余额不足
                    if (exchangeListener != null) {
                        exchangeListener.onInsufficient();
                        return;
                    }
                }

                long conch = jsonObject.optLong("conchAmount");
                long coins = jsonObject.optLong("amount");
                ToastUtil.show(getContext(), jsonObject.optString("message"));
                conchView.setText(String.valueOf(conch));
                coinsView.setText(String.valueOf(coins));

                if (balanceListener != null) {
                    balanceListener.onBalanceChanged(conch, coins);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dialog is stretched to full screen and the balance is
        // fetched again each time the fragment returns to the foreground.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loadBalance();
    }

    public void setExchangeListener(OnInsufficientListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    public void setBalanceListener(OnBalanceChangedListener balanceListener) {
        this.balanceListener = balanceListener;
    }
}
