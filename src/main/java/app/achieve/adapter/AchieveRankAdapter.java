/*
 * Binds one row of an achievement ranking list: rank number, VIP and wealth icons, nickname,
 * points and an achievement-level badge. The row's position sets its look. The first three
 * positions each get their own index background and a rank badge. Later rows share one background
 * and hide the badge. The items field is read to spot the last row, which hides its divider line.
 */
package app.achieve.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.AchieveRankResponse;
import com.smallmike.weimai.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import app.util2.LevelFormatter;

public class AchieveRankAdapter extends BaseListAdapter<AchieveRankResponse.ListBean> {
    
    /**
     * Keeps the list given to the constructor; bindData compares the position with its size to
     * decide whether this row is the last one.
     */
    public List<AchieveRankResponse.ListBean> items;

    /**
     * Used only to read the achieve_level array resource on each bind.
     */
    public final Context context;

    public AchieveRankAdapter(Context context, final List<AchieveRankResponse.ListBean> items) {
        super(items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_achieve_rank;
    }

    @Override
    public void bindData(final CachedViewHolder holder, int position, final AchieveRankResponse.ListBean data) {
        final TextView tv_item_achieve_rank_index = holder.findTextView(R.id.tv_item_achieve_rank_index);
        final ImageView iv_item_achieve_rank_vip = holder.findImageView(R.id.iv_item_achieve_rank_vip);
        final ImageView iv_item_achieve_rank_rich = holder.findImageView(R.id.iv_item_achieve_rank_rich);
        final TextView tv_item_achieve_rank_nick = holder.findTextView(R.id.tv_item_achieve_rank_nick);
        final TextView tv_item_achieve_rank_num = holder.findTextView(R.id.tv_item_achieve_rank_num);
        final ImageView iv_item_achieve_rank_level_bg = holder.findImageView(R.id.iv_item_achieve_rank_level_bg);
        final ImageView iv_item_achieve_rank_level = holder.findImageView(R.id.iv_item_achieve_rank_level);
        final View line_item_achieve_rank = holder.getView(R.id.line_item_achieve_rank);

        // The shown rank is 1-based, so position 0 shows "1".
        tv_item_achieve_rank_index.setText(position + 1 + "");
        // Every branch sets both the index background and the badge visibility because views are
        // reused between rows; for example, a row first bound at position 0 and later at position
        // 5 must have its badge set back to GONE.
        switch (position) {
            case 0:
                tv_item_achieve_rank_index.setBackgroundResource(com.welvidor.rongim.R.drawable.index_first_bg);
                iv_item_achieve_rank_level_bg.setBackgroundResource(R.drawable.achieve_ic_rank_first);
                iv_item_achieve_rank_level_bg.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_item_achieve_rank_index.setBackgroundResource(com.welvidor.rongim.R.drawable.index_second_bg);
                iv_item_achieve_rank_level_bg.setBackgroundResource(R.drawable.achieve_ic_rank_second);
                iv_item_achieve_rank_level_bg.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_item_achieve_rank_index.setBackgroundResource(com.welvidor.rongim.R.drawable.index_third_bg);
                iv_item_achieve_rank_level_bg.setBackgroundResource(R.drawable.achieve_ic_rank_third);
                iv_item_achieve_rank_level_bg.setVisibility(View.VISIBLE);
                break;
            default:
                tv_item_achieve_rank_index.setBackgroundResource(com.welvidor.rongim.R.drawable.index_other_bg);
                iv_item_achieve_rank_level_bg.setVisibility(View.GONE);
                break;
        }
        // A resource id of 0 from the formatter means no VIP icon matched, so the vip0 drawable is
        // shown instead of leaving the reused view's old image.
        int vipR = LevelFormatter.getVipIconRes(data.getVip());
        iv_item_achieve_rank_vip.setImageResource(vipR == 0 ? com.welvidor.rongim.R.drawable.ivp_common_vip0 : vipR);
        iv_item_achieve_rank_rich.setImageResource(LevelFormatter.getRichLevelIconRes(data.getLevel()));
        tv_item_achieve_rank_nick.setText(data.getNickName());
        tv_item_achieve_rank_num.setText(String.valueOf(data.getAchievePoints()));

        // The achieve_level array maps levels to drawables by index: level 1 reads entry 0 and
        // level 3 reads entry 2. A level of 0 or below clears the image. The array is obtained and
        // recycled on every bind.
        final TypedArray typedArray = context.getResources().obtainTypedArray(R.array.achieve_level);
        final int achieveLv = data.getAchieveLv();
        if (achieveLv > 0) {
            iv_item_achieve_rank_level.setImageResource(typedArray.getResourceId(achieveLv - 1, 0));
        } else {
            iv_item_achieve_rank_level.setImageDrawable(null);
        }
        typedArray.recycle();
        // With 4 items, positions 0 to 2 show the divider and position 3 hides it.
        line_item_achieve_rank.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
