/*
 * Binds fan-ranking entries to rows through BaseListAdapter, which supplies the row layout id, the
 * view holder and the bound list mData. Each row gets a rank badge background chosen from its
 * position, an avatar loaded with a default placeholder, the nickname, the score, and VIP and
 * rich-level icons mapped through LevelFormatter.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.dalnelin.BitmapHelper;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import app.util2.LevelFormatter;

public class FansRankAdapter extends BaseListAdapter<FansRankResponseInfo> {

    public FansRankAdapter(List<FansRankResponseInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_fans_rank;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, FansRankResponseInfo item) {

        View line = holder.getView(R.id.line_item_live_fans_rank);
        TextView indexView = holder.findTextView(R.id.tv_item_live_fans_index);
        ImageView avatar = holder.findImageView(R.id.iv_item_live_fans_avatar);
        TextView nickname = holder.findTextView(R.id.tv_item_live_fans_nick);
        ImageView vipIcon = holder.findImageView(R.id.iv_item_live_fans_vip);
        ImageView richIcon = holder.findImageView(R.id.iv_item_live_fans_rich);
        TextView scoreView = holder.findTextView(R.id.tv_item_live_fans_num);

        // The badge background comes only from the row position, not from any field of the item,
        // so the list must already be in rank order.
        indexView.setBackgroundResource(LevelFormatter.getRankIndexBackground(position));
        BitmapHelper.loadUrlSizedNoFade(mContext, avatar, item.getAvatar(), R.drawable.ivp_common_default_avatar_80);
        nickname.setText(item.getNickName());
        // Both branches set the VIP icon's visibility, so what the row shows never depends on what
        // it showed for an earlier item; a VIP value of zero or below hides the icon.
        if (item.getVip() > 0) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(LevelFormatter.getVipIconRes(item.getVip()));
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        richIcon.setImageResource(LevelFormatter.getRichLevelIconRes(item.getLevel()));
        scoreView.setText(String.valueOf(item.getScore()));

        // The divider is hidden only on the last row; with five items, position 4 equals 5 - 1 and
        // gets GONE, while positions 0 to 3 keep it.
        line.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);

    }


}
