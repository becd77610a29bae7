/*
 * Binds prize rows in a return dialog: a prize type from 1 to 5 picks its icon from prizeIcons,
 * and the description fills the text.
 */
package ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.welvidor.natives.ivp.common.bean.event.ReturnEvent;
import com.smallmike.weimai.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

public class ReturnPrizeAdapter extends BaseListAdapter<ReturnEvent.ReturnPrizeBean> {

    /**
     * Order maps to prize type minus one: type 1 uses the first entry and type 5 the last.
     */
    @DrawableRes
    public int[] prizeIcons = new int[]{
            R.drawable.dialog_return_gift_exp,
            R.drawable.dialog_return_gift_token,
            R.drawable.dialog_return_gift_conch,
            R.drawable.dialog_return_gift_coin,
            R.drawable.dialog_return_gift_badge
    };

    public ReturnPrizeAdapter(List<ReturnEvent.ReturnPrizeBean> list) {
        super(list);
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, ReturnEvent.ReturnPrizeBean bean) {
        ImageView iv = holder.findImageView(R.id.iv_item_return_prize);
        TextView tv = holder.findTextView(R.id.tv_item_return_prize);

        int type = bean.getType();
        int index = type - 1;
        // Types outside 1 to 5 set no icon. For example, type 0 gives index -1 and type 6 gives
        // index 5; both fail the check, so prizeIcons is never indexed out of range.
        if (index >= 0 && index < 5) {
            iv.setImageResource(prizeIcons[index]);
        }
        tv.setText(bean.getDesc());
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.item_return_dialog;
    }
}
