/*
 * Binds love ranking entries into item_love_rank rows: rank badge, avatar, nickname, formatted
 * love value and a follow button. The button is disabled once an entry is followed, so only rows
 * that are not followed can raise onFocusClick on the optional RankFocusListener. The last row
 * hides its divider line.
 */
package love.adapter;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.LoveRankingResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.dalnelin.BitmapHelper;

import app.base.BaseListAdapter;

import app.base.CachedViewHolder;

public class LoveRankAdapter extends BaseListAdapter<LoveRankingResponse.ListBean> {

    /**
     * Stays null until setListener is called; follow taps are ignored while it is null.
     */
    public RankFocusListener listener;

    public LoveRankAdapter(List<LoveRankingResponse.ListBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_love_rank;
    }

    public void setListener(RankFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(CachedViewHolder cachedViewHolder, int position, LoveRankingResponse.ListBean item) {

        ImageView rankIcon = cachedViewHolder.findImageView(R.id.iv_item_love_rank_place);
        TextView rankText = cachedViewHolder.findTextView(R.id.tv_item_love_rank_place);
        ImageView ivAvatar = cachedViewHolder.findImageView(R.id.iv_item_love_rank_avatar);
        TextView tvName = cachedViewHolder.findTextView(R.id.tv_item_love_rank_name);
        TextView tvLoveNum = cachedViewHolder.findTextView(R.id.tv_item_love_rank_value);
        Button btnFollow = cachedViewHolder.findButton(R.id.btn_item_love_rank_focus);
        View rankLine = cachedViewHolder.getView(R.id.line_item_love_rank);

        // Hidden only for the final item, so with 3 items position 2 has no divider. The else
        // branch shows it again when a cached row view is bound at another position.
        if ((getData().size()-1)==position){
            rankLine.setVisibility(View.GONE);
        }else {
            rankLine.setVisibility(View.VISIBLE);
        }

        LoveTextHelper.setRankBadge(rankText, rankIcon, item.getRank());
        BitmapHelper.loadUrl(mContext, ivAvatar, item.getAvatar());

        tvName.setText(item.getNickname());
        // The love_value_format resource is filled with the value and parsed as HTML, so styling
        // in the resource applies.
        tvLoveNum.setText(Html.fromHtml(String.format(getString(R.string.love_value_format), item.getLoveNum())));

        // isFollow 1 means followed; any other value shows the follow label and keeps the button
        // enabled. A disabled button does not deliver the click below.
        boolean followed = item.getIsFollow() == 1;
        btnFollow.setText(followed ? "已关注" : "+关注");
        btnFollow.setEnabled(!followed);

        btnFollow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFocusClick(position);
            }
        });
    }

    public interface RankFocusListener {

        void onFocusClick(int position);
    }
}
