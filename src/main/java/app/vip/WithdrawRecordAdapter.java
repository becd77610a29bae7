/*
 * Lists withdrawal records. Each row shows the mobile number from UserSession, which is the same
 * for every row, the record's add time as given, and the deposit number followed by the yuan unit.
 * A deposit of 50 shows as 50 followed by the unit string.
 */
package app.vip;

import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.ShareWithdrawInfoResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;
import java.util.Locale;

import app.base.CachedViewHolder;
import app.base.BaseListAdapter;
import app.util.UserSession;

public class WithdrawRecordAdapter extends BaseListAdapter<ShareWithdrawInfoResponse.ListBean> {

    public WithdrawRecordAdapter(List<ShareWithdrawInfoResponse.ListBean> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_share_withdraw_record;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, ShareWithdrawInfoResponse.ListBean item) {
        TextView phoneTv = holder.findTextView(R.id.tv_item_share_withdraw_record_phone);
        TextView timeTv = holder.findTextView(R.id.tv_item_share_withdraw_record_time);
        TextView amountTv = holder.findTextView(R.id.tv_item_share_withdraw_record_amount);

        phoneTv.setText(UserSession.getMobileNo2());
        timeTv.setText(item.getAddTime());
        // %d needs an integer type from getDepositNum; the default locale decides the digits used.
        amountTv.setText(String.format(Locale.getDefault(), "%d%s", item.getDepositNum(), mContext.getString(R.string.unit_yuan)));
    }
}
