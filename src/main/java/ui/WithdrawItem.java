/*
 * Item holder for one withdrawal record: initViews looks up the date and amount views, bindData
 * writes the add time and the amount converted with String.valueOf, and getLayoutId names the row
 * layout.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.WithdrawBean;
import com.smallmike.weimai.R;

import app.vip.BaseItemHolder;

public class WithdrawItem extends BaseItemHolder<WithdrawBean> {

    public TextView dateText;
    public TextView amountText;

    @Override
    public void initViews(Context ctx, View root) {
        dateText = findView(R.id.tv_date);
        amountText = findView(com.welvidor.rongim.R.id.tv_withdraw_amount);
    }

    @Override
    public void bindData(WithdrawBean item, int position) {
        dateText.setText(item.getAddTime());
        amountText.setText(String.valueOf(item.getAmount()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_live_manager_withdraw_item;
    }
}
