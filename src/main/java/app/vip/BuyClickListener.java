package app.vip;

import android.view.View;

import com.welvidor.natives.ivp.sdk.R;

import java.util.HashMap;

import app.api.ShowApi;
import app.core.ToastUtil;
import http.RtHttpClient;
import api2.RequestParams;
import app.util.UserSession;

/**
 * Handles one buy button from ValuableChargeAdapter, using the row's values captured at bind time.
 * A click sends the purchase request when the state is 0 or the row level is above the user's
 * current VIP level, and BuyObserver then marks the row bought. Otherwise it shows the
 * level-requirement hint.
 */
public class BuyClickListener implements View.OnClickListener {

    public final ValuableChargeAdapter adapter;
    public final int state;
    public final int position;
    public final int vipLevel;
    public final int packageId;
    public final int level;

    public BuyClickListener(ValuableChargeAdapter adapter, int state, int level, int vipLevel, int packageId, int position) {
        this.adapter = adapter;
        this.state = state;
        this.vipLevel = vipLevel;
        this.packageId = packageId;
        this.level = level;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Example: with user level 3, a VIP2 row with state -1 gets the hint; the adapter enables
        // such rows, so their clicks land here.
        if ((state == 0) || (level > ValuableChargeAdapter.getUserVipLevel(adapter))) {
            HashMap<String, Object> params = RequestParams.buildBuyParams(UserSession.getUidOrDefault(), vipLevel, packageId);
            RtHttpClient
                    .getInstance()
                    .setObservable(ShowApi.fetchShowDetail(params, 2202))
                    .subscribe(new BuyObserver(this));
        } else {
            ToastUtil.show(R.string.imi_obtain_requirement_save_level_hint);
        }
    }
}
