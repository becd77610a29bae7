/*
 * Binds ranked member entries into item_love_member rows: a rank image or text, avatar, nickname,
 * love value, rich-level icon and love-group badge. Rank and badge rendering go through
 * LoveTextHelper, which LoveRankAdapter also uses for its rank badge. The divider line is hidden
 * on the final row only.
 */
package love.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.LoveMemberResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.dalnelin.BitmapHelper;

import app.base.BaseListAdapter;

import app.base.CachedViewHolder;

import app.util2.LevelFormatter;

public class LoveMemberAdapter extends BaseListAdapter<LoveMemberResponse.ListBean> {

    public LoveMemberAdapter(List<LoveMemberResponse.ListBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_love_member;
    }

    @Override
    public void bindData(CachedViewHolder cachedViewHolder, int position, LoveMemberResponse.ListBean item) {

        ImageView rankIcon = cachedViewHolder.findImageView(R.id.iv_item_love_rank_place);
        TextView rankText = cachedViewHolder.findTextView(R.id.tv_item_love_rank_place);
        // Ranks "1" to "3" show an image and hide the text; any other string, such as "10", is
        // shown as text.
        LoveTextHelper.setRankBadge(rankText, rankIcon, item.getRank());

        ImageView ivAvatar = cachedViewHolder.findImageView(R.id.iv_item_love_rank_avatar);
        TextView tvName = cachedViewHolder.findTextView(R.id.tv_item_love_rank_name);
        TextView tvLoveNum = cachedViewHolder.findTextView(R.id.tv_item_love_rank_value);
        ImageView ivRichLv = cachedViewHolder.findImageView(R.id.iv_item_love_member_rich);
        TextView tvLevel = cachedViewHolder.findTextView(R.id.tv_item_love_member_level);
        View rankLine = cachedViewHolder.getView(R.id.line_item_love_rank);

        BitmapHelper.loadUrl(mContext, ivAvatar, item.getAvatar());
        tvName.setText(item.getNickname());
        tvLoveNum.setText(String.valueOf(item.getLoveNum()));
        // LevelFormatter maps the rich level to a drawable resource id for the icon.
        ivRichLv.setImageResource(LevelFormatter.getRichIcon(item.getRichLevel()));

        String loveType = item.getLoveName();
        int loveV = item.getLoveLv();
        // An empty love name hides this view instead of showing a blank badge.
        LoveTextHelper.setLoveNameAndLevel(mContext, tvLevel, loveType, loveV);

        // Visibility is set in both branches because a cached row view may be bound again at
        // another position; with 5 items only position 4 hides the divider.
        if ((getData().size()-1)==position){
            rankLine.setVisibility(View.GONE);
        }else {
            rankLine.setVisibility(View.VISIBLE);
        }

    }
}
