/*
 * On a successful purchase response, sets the clicked row's state to 1 in the adapter's shared
 * list and refreshes the list, so the row redraws as bought with its button disabled, then shows a
 * success toast.
 */
package app.vip;

import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;

import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;

public class BuyObserver extends ErrorHandlingObserver<JSONObject> {

    public final BuyClickListener listener;

    public BuyObserver(BuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(JSONObject result) {
        listener.adapter.states.set(listener.position, 1);
        listener.adapter.notifyDataSetChanged();
        ToastUtil.show(R.string.imi_supremacy_obtain_success_hint);
    }
}
