/*
 * On a successful reward response, sets the clicked row's state to 1 in the adapter's states and
 * refreshes the list, so that row shows as claimed with a disabled button, then shows a success
 * toast.
 */
package app.vip;

import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;

import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;

public class GradeGiftCallback extends ErrorHandlingObserver<JSONObject> {

    public final GradeChargeAdapter adapter;
    public final int position;

    public GradeGiftCallback(GradeChargeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onNext(JSONObject result) {
        adapter.states.set(position, 1);
        adapter.notifyDataSetChanged();
        ToastUtil.show(R.string.imi_vip_obtain_success_hint);
    }
}
