/*
 * Binds ranked fan entries into list rows. Each row loads the entry's avatar from its URL and
 * marks the rank with a badge chosen only by list position, so the data list must already be in
 * rank order.
 */
package adapter;

import android.widget.ImageView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.dalnelin.BitmapHelper;

import com.welvidor.natives.ivp.chatroom.entity.FastFansListResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class FastFansAdapter extends BaseListAdapter<FastFansListResponse.RankListBean> {
    public FastFansAdapter(List<FastFansListResponse.RankListBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_fast_fans;
    }

    @Override
    public void bindData(CachedViewHolder cachedViewHolder, int position, FastFansListResponse.RankListBean item) {
        ImageView ivAvatar = cachedViewHolder.findImageView(R.id.iv_item_live_honor_avatar);
        ImageView ivTag = cachedViewHolder.findImageView(R.id.iv_item_live_honor_tag);
        BitmapHelper.loadUrl(mContext, ivAvatar, item.getAvatar());
        // Position 0 gets the gold badge and 1 the silver; every later position (2, 3, ...) gets
        // copper. The badge is set as the tag view's background, not as its image.
        switch (position) {
            case 0:
                ivTag.setBackgroundResource(R.drawable.live_honor_ic_gold);
                break;
            case 1:
                ivTag.setBackgroundResource(R.drawable.live_honor_ic_silver);
                break;
            default:
                ivTag.setBackgroundResource(R.drawable.live_honor_ic_copper);
                break;
        }
    }
}
