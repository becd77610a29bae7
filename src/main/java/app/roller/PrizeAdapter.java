/*
 * Binds one roller prize per grid cell. Each item's id picks its icon through
 * RollerPrizes.loadPrizeIcon, and its num becomes the label text; null items, which
 * RollerPrizes.buildPrizeList puts in the empty cells, are left unbound.
 */
package app.roller;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.RollerInfoResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

public class PrizeAdapter extends BaseListAdapter<RollerInfoResponse.DataBean.PrizeBean> {

    public PrizeAdapter(List<RollerInfoResponse.DataBean.PrizeBean> dataList) {
        super(dataList);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_roller_prize;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, RollerInfoResponse.DataBean.PrizeBean item) {
        if (item == null) {
            return;
        }
        ImageView ivPrizeIcon = holder.findImageView(R.id.iv_item_roller_prize);
        TextView tvPrizeTitle = holder.findTextView(R.id.tv_item_roller_prize);
        // Clears any image left from an earlier binding before loading id 0, which goes to
        // GameViewHelper because 0 is not above ICON_ID_LIMIT.
        if (item.getId() == 0) {
            ivPrizeIcon.setImageDrawable(null);
        }
        RollerPrizes.loadPrizeIcon(mContext, ivPrizeIcon, item.getId());
        tvPrizeTitle.setText(item.getNum());
    }
}
