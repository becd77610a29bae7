/*
 * Lists win results: each row shows a badge icon looked up from the item's gift id and a count
 * text built from the item's nums.
 */
package app.norsatia;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.NorsatiaBetResult;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;
import java.util.Locale;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import app.util2.UserBadgeIcons;

/**
 * 中奖结果适配器
 */

public class NorsatiaWinAdapter extends BaseListAdapter<NorsatiaBetResult.GiftsBean.ItemsBean> {

    public NorsatiaWinAdapter(List<NorsatiaBetResult.GiftsBean.ItemsBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dialog_norsatia_win;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, NorsatiaBetResult.GiftsBean.ItemsBean item) {
        ImageView ivBadge = holder.findImageView(R.id.iv_item_dialog_norsatia_win);
        TextView tvCount = holder.findTextView(R.id.tv_item_dialog_norsatia_win);
        // The text line below formats with %s, so the locale does not change the digits and a null
        // nums prints as Xnull.
        ivBadge.setImageResource(UserBadgeIcons.getIconResId(item.getGiftId()));
        // Produces "X" followed by the count, e.g. nums "3" gives "X3".
        tvCount.setText(String.format(Locale.getDefault(), "X%s", item.getNums()));
    }
}
