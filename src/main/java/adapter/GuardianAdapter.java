/*
 * Fills guardian list rows with an avatar, a tier badge, a nickname, VIP and wealth-level icons,
 * and a summon button. The adapter holds one summon listener, and every row's button forwards to
 * it. The listener can be set at any time, because each click reads the field only when it fires.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.dalnelin.BitmapHelper;
import app.util.UserSession;
import app.util2.LevelFormatter;

import com.welvidor.natives.ivp.chatroom.entity.GuardianResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class GuardianAdapter extends BaseListAdapter<GuardianResponse.ListBean> {
    /**
     * Read at click time, so a listener set after binding still receives clicks. While it is null,
     * clicks do nothing.
     */
    public OnSummonClickListener summonListener;
    public GuardianAdapter(List<GuardianResponse.ListBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_guardian;
    }

    @Override
    public void bindData(CachedViewHolder cachedViewHolder, int position, GuardianResponse.ListBean item) {
        View lineView = cachedViewHolder.getView(R.id.line_item_live_guardian);
        ImageView ivAvatar = cachedViewHolder.findImageView(R.id.iv_item_live_guardian_avatar);
        ImageView ivTag = cachedViewHolder.findImageView(R.id.iv_item_live_guardian_tag);
        TextView tvNickname = cachedViewHolder.findTextView(R.id.tv_item_live_guardian_nick);
        ImageView ivVip = cachedViewHolder.findImageView(R.id.iv_item_live_guardian_vip);
        ImageView ivRich = cachedViewHolder.findImageView(R.id.iv_item_live_guardian_rich);
        ImageView ivSummon = cachedViewHolder.findImageView(R.id.iv_item_live_guardian_summon);
        // 是否在线
        if (item.getIsLive() == 0) {
            BitmapHelper.loadUrlWithPlaceholder(mContext, ivAvatar, item.getAvatar());
        } else {
            BitmapHelper.loadUrl(mContext, ivAvatar, item.getAvatar());
        }
        // Types 1, 2 and 3 map to copper, silver and gold. Any other type keeps 0, which leaves
        // the tag with no image.
        int resId = 0;
        switch (item.getType()) {
            case 1:
                resId = R.drawable.live_guardian_ic_copper;
                break;
            case 2:
                resId = R.drawable.live_guardian_ic_silver;
                break;
            case 3:
                resId = R.drawable.live_guardian_ic_gold;
                break;
            default:
                break;
        }
        ivTag.setImageResource(resId);
        tvNickname.setText(item.getNickname());
        // The VIP icon is hidden at level 0 or below. Visibility is set on both branches because
        // rows are recycled and may carry the previous state.
        if (item.getVip() > 0) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(LevelFormatter.getVipIconRes(item.getVip()));
        } else {
            ivVip.setVisibility(View.GONE);
        }

        ivRich.setImageResource(LevelFormatter.getRichLevelIconRes(item.getLevel()));

        // The divider is hidden only on the last row, for example position 4 of 5 items.
        lineView.setVisibility((position == mData.size() - 1) ? View.GONE : View.VISIBLE);
        // The summon button appears only on the current user's own row, and only when its type is
        // 3 (gold).
        boolean showSummon = (item.getUid() == UserSession.getUidOrDefault()) && (item.getType() == 3);
        ivSummon.setVisibility((showSummon) ? View.VISIBLE : View.GONE);
        ivSummon.setOnClickListener(v -> {
            if (summonListener != null) {
                summonListener.onSummon();
            }
        });
    }

    public void setSummonListener(OnSummonClickListener listener) {
        summonListener = listener;
    }

    public interface OnSummonClickListener {
        void onSummon();
    }
}
