/*
 * Binds one row of an achievement summary list: the icon is loaded from a URL, and the name,
 * description and time strings are set straight from the item.
 */
package app.achieve.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.mainpage.SummaryResponse;
import com.smallmike.weimai.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.dalnelin.BitmapHelper;

public class AchieveSummaryAdapter extends BaseListAdapter<SummaryResponse.ListBean> {

    public AchieveSummaryAdapter(final List<SummaryResponse.ListBean> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_achieve_summary;
    }

    @Override
    public void bindData(
            final CachedViewHolder holder,
            int position,
            final SummaryResponse.ListBean data
    ) {
        final ImageView iv_item_achieve_summary_icon = holder.findImageView(R.id.iv_item_achieve_summary_icon);
        final TextView tv_item_achieve_summary_title = holder.findTextView(R.id.tv_item_achieve_summary_title);
        final TextView tv_item_achieve_summary_desc = holder.findTextView(R.id.tv_item_achieve_summary_desc);
        final TextView tv_item_achieve_summary_time = holder.findTextView(R.id.tv_item_achieve_summary_time);

        // The icon is a URL rather than a resource, so it goes through BitmapHelper.loadUrlSafe
        // with the mContext supplied by the base adapter.
        BitmapHelper.loadUrlSafe(mContext, iv_item_achieve_summary_icon, data.getAchieveIcon());
        tv_item_achieve_summary_title.setText(data.getAchieveName());
        tv_item_achieve_summary_desc.setText(data.getAchieveDesc());
        tv_item_achieve_summary_time.setText(data.getAddTime());
    }
}
