/*
 * Lists withdrawal amount choices, with the selection held in each bean. bindData writes the
 * amount and applies the bean's selected flag to the container and both text views, for
 * selector-based styles. The check image shows only when selected; otherwise GONE removes it from
 * the layout. Changing the selection means updating the beans and notifying the adapter.
 */
package app.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.ShareWithdrawBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.CachedViewHolder;
import app.base.BaseListAdapter;

public class ShareWithdrawAdapter extends BaseListAdapter<ShareWithdrawBean> {

    public ShareWithdrawAdapter(List<ShareWithdrawBean> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_share_withdraw;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, ShareWithdrawBean item) {
        View cl = holder.getView(R.id.cl_item_share_withdraw);
        TextView amountTv = holder.findTextView(R.id.tv_item_share_withdraw_amount);
        TextView yuanTv = holder.findTextView(R.id.tv_item_share_withdraw_unit);
        ImageView selectIv = holder.findImageView(R.id.iv_item_share_withdraw);

        amountTv.setText(String.valueOf(item.getAmount()));

        boolean selected = item.isSelected();
        cl.setSelected(selected);
        amountTv.setSelected(selected);
        yuanTv.setSelected(selected);
        selectIv.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
