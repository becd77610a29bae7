/*
 * Lays out game entries as rows whose height comes from the screen height and the item count, each
 * showing an icon and a name taken from the entry's nested active bean. bindData resizes the row
 * before filling it, so every bind recomputes the height from the current item count.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.core.Logger2;
import app.core.ScreenUtil;
import app.dalnelin.BitmapHelper;

import com.welvidor.natives.ivp.chatroom.entity.ShakeItemBean;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class GameAdapter extends BaseListAdapter<ShakeItemBean> {
    public float rowHeight;
    public GameAdapter(List<ShakeItemBean> data) {
        super(data);
        Logger2.debug("count: " + getItemCount());
    }

    /**
     * Splits a share of the screen height over the number of rows (four items per row, rounded up)
     * and caps each row at 90dp plus 24dp. Example: a 1180px screen gives 1000px; 6 items make 2
     * rows, so 500px each, and then the cap applies if it is smaller. The item count must be
     * nonzero, which holds whenever a row is being bound. The layout params object is changed in
     * place.
     */
    private void adjustItemHeight(CachedViewHolder cachedViewHolder) {
        int columnCount = 4;
        int mainHeight = ScreenUtil.getScreenHeight(mContext);
        int maxItemHeight = (int) (mainHeight / 59.0F * 50.0F);
        int itemHeight = maxItemHeight / (getItemCount() % columnCount == 0 ? getItemCount() / columnCount : getItemCount() / columnCount + 1);
        ViewGroup.LayoutParams layoutParams = cachedViewHolder.itemView.getLayoutParams();
        int margin = ScreenUtil.dp2px(mContext, 24.0F);
        layoutParams.height = Math.min(ScreenUtil.dp2px(mContext, 90.0F) + margin, itemHeight);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_game;
    }

    @Override
    public void bindData(CachedViewHolder cachedViewHolder, int position, ShakeItemBean item) {
        adjustItemHeight(cachedViewHolder);
        ImageView ivGameIcon = cachedViewHolder.findImageView(R.id.iv_item_live_game_icon);
        TextView tvGameName = cachedViewHolder.findTextView(R.id.tv_item_live_game_name);

        ShakeResponse.ShakeActiveBean shakeActiveBean = item.getShakeActiveBean();
        String url = shakeActiveBean.getIcon();
        int resId = 0;
        // Known type codes map to bundled drawables. Any other type leaves resId at 0, so the
        // server icon or the placeholder is used instead.
        switch (shakeActiveBean.getType()) {
            case 7:
                resId = R.drawable.icon_live_game_liao;
                break;
            case 6:
                resId = R.drawable.ivp_chatroom_shake_top_niu;
                break;
            case 8:
                resId = R.drawable.icon_live_game_cc;
                break;
            case 66:
                resId = R.drawable.icon_live_game_roller;
                break;
            default:
                break;
        }
        // Priority: the bundled drawable first, then the placeholder when no URL is given, then
        // the remote icon.
        if (resId != 0) {
            ivGameIcon.setImageResource(resId);
        } else if (url == null) {
            ivGameIcon.setImageResource(R.drawable.icon_live_game_coming);
        } else {
            BitmapHelper.loadUrl(mContext, ivGameIcon, url);
        }
        tvGameName.setText(shakeActiveBean.getName());
    }
}
