/*
 * Binds each AudienceBean to one audience row. It loads the avatar from a URL resolved by
 * UrlBuilder, shows the rich-level and VIP badges that UserBadgeIcons picks, sets the nickname,
 * and draws or clears a seal badge.
 */
package room.audience;

import com.welvidor.natives.ivp.common.bean.AudienceBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.core.Logger2;
import app.dalnelin.BitmapHelper;
import app.util2.UserBadgeIcons;
import api2.UrlBuilder;

public class AudienceAdapter extends BaseListAdapter<AudienceBean> {

    public AudienceAdapter(List<AudienceBean> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_norsatia_audience;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, AudienceBean item) {

        //头像
        String avatarUrl = UrlBuilder.resolveUrl(item.getAvatar());
        Logger2.log(avatarUrl);
        BitmapHelper.loadUrl(mContext,
                holder.findImageView(R.id.iv_item_norsatia_audience_avatar), avatarUrl);
        //富豪等级
        int richLevelIcon = UserBadgeIcons.getRichLevelIcon(item.getRichLevel());
        //vip等级
        int vipIcon = UserBadgeIcons.getVipIcon(item.getVip());
        holder.findImageView(R.id.iv_item_norsatia_audience_rich).setImageResource(richLevelIcon);
        holder.findImageView(R.id.iv_item_norsatia_audience_vip).setImageResource(vipIcon);
        //名字
        holder.findTextView(R.id.tv_norsatia_audience_nickname).setText(item.getNickName());
        // The seal image is only set for a non-empty seal; an empty seal clears the view.
        String sealStr = item.getSeal();
        // Rows are recycled, so the else branch is needed; without it a row would keep the seal of
        // the bean it showed before.
        if (sealStr != null && !sealStr.isEmpty()) {
            // The seal string must hold a decimal integer, as in "4005", which becomes 4005 and is
            // mapped to a drawable; any other text throws NumberFormatException during binding.
            int seal = Integer.valueOf(sealStr);
            int sealRes = UserBadgeIcons.getSealIcon(seal);
            holder.findImageView(R.id.iv_item_norsatia_audience_seal).setImageResource(sealRes);
        } else {
            holder.findImageView(R.id.iv_item_norsatia_audience_seal).setImageDrawable(null);
        }
    }

}
