/*
 * Fills lottery history rows. Each row's image is picked from fruitImageResIds by the item's fruit
 * id, and a lucky marker is shown only when luck equals 1. The serial image is selected for row 0,
 * and for row 1 only when its serial equals row 0's; every other row is bound unselected.
 */
package app.norsatia;

import android.view.View;
import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.HistoryLotteryInfoBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

/**
 * 投注历史适配器
 */

public class NorsatiaHistoryAdapter extends BaseListAdapter<HistoryLotteryInfoBean> {
    /**
     * Indexed by fruit id minus one, so ids 1 to 9 map to these nine selectors, e.g. fruit id 3
     * uses the third entry; an id of 0 or above 9 throws ArrayIndexOutOfBoundsException.
     */
    public int[] fruitImageResIds = {
            R.drawable.selector_norsatia_history_sds,
            R.drawable.selector_norsatia_history_xf,
            R.drawable.selector_norsatia_history_gj,
            R.drawable.selector_norsatia_history_yg,
            R.drawable.selector_norsatia_history_wxb,
            R.drawable.selector_norsatia_history_se,
            R.drawable.selector_norsatia_history_dfbb,
            R.drawable.selector_norsatia_history_lhc,
            R.drawable.selector_norsatia_history_dy

    };

    public NorsatiaHistoryAdapter(List<HistoryLotteryInfoBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_norsatia_history;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, HistoryLotteryInfoBean item) {
        ImageView ivSerial = holder.findImageView(R.id.iv_norsatia_history_avatar);
        ImageView ivLucky = holder.findImageView(R.id.iv_norsatia_history_lucky);
        /*
        *
        * 控制0,1 item 显示
        *
         */
        ivSerial.setSelected(false);
        // The reset just above runs before these checks, so a holder that was selected for another
        // position does not carry that state into this row.
        if (position == 0) {
            ivSerial.setSelected(true);
        }
        // 处理第一个item和第二个要一样的情况
        if (position == 1) {
            // Reads both rows from mData, which is safe here because binding position 1 means at
            // least two items exist; a null serial on row 0 throws NullPointerException in equals.
            if (mData.get(0).getSerial().equals(mData.get(1).getSerial())) {
                ivSerial.setSelected(true);
            }
        }
		/*
        *
		 * 填充数据
		 *
		 */
        ivSerial.setImageResource(fruitImageResIds[item.getFruitId() - 1]);
        // Any luck value other than 1 hides the marker with GONE, so it takes no layout space
        // either.
        if (item.getLuck() == 1) {
            ivLucky.setVisibility(View.VISIBLE);
        } else {
            ivLucky.setVisibility(View.GONE);
        }
    }
}
