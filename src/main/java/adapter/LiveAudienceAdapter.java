/*
 * Binds live-room audience entries: an avatar with a default placeholder, the nickname, optional
 * VIP and seal icons, and one level icon, with LevelFormatter mapping values to drawables.
 * Visitors have the level layout hidden, and the divider below the last row is hidden.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.LiveAudienceBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.dalnelin.BitmapHelper;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import app.util2.LevelFormatter;

public class LiveAudienceAdapter extends BaseListAdapter<LiveAudienceBean> {

    public LiveAudienceAdapter(List<LiveAudienceBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_audience;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, LiveAudienceBean item) {
        View line = holder.getView(R.id.line_item_live_audience);
        ImageView avatar = holder.findImageView(R.id.iv_item_live_audience_avatar);
        TextView nickname = holder.findTextView(R.id.tv_item_live_audience_nick);
        ImageView vipIcon = holder.findImageView(R.id.iv_item_live_audience_vip);
        ImageView richIcon = holder.findImageView(R.id.iv_item_live_audience_rich);
        ImageView sealIcon = holder.findImageView(R.id.iv_item_live_audience_seal);
        LinearLayout levelLayout = (LinearLayout) holder.getView(R.id.ll_item_live_audience_level);

        BitmapHelper.loadUrlSizedNoFade(mContext, avatar, item.getAvatar(), R.drawable.ivp_common_default_avatar_80);
        nickname.setText(item.getNickname());
        if (item.getVip() > 0) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(LevelFormatter.getVipIconRes(item.getVip()));
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        // Authenticated users show a host-level icon from getLevel and everyone else a rich-level
        // icon from getRich, so the same ImageView holds either kind.
        if (item.isAuth()) {
            richIcon.setImageResource(LevelFormatter.getHostLevelIconRes(item.getLevel()));
        } else {
            richIcon.setImageResource(LevelFormatter.getRichLevelIconRes(item.getRich()));
        }
        // As with VIP, a seal value of zero or less hides the icon, and both branches set
        // visibility on every bind.
        if (item.getSeal() > 0) {
            sealIcon.setImageResource(LevelFormatter.getSealIconRes(item.getSeal()));
            sealIcon.setVisibility(View.VISIBLE);
        } else {
            sealIcon.setVisibility(View.GONE);
        }

        // Visitors get the level layout set to GONE regardless of the values applied above.
        levelLayout.setVisibility(item.isVisitor() ? View.GONE : View.VISIBLE);

        // Only the last row hides its divider; with 3 entries, position 2 hides it and positions 0
        // and 1 show it.
        line.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);

    }


}
