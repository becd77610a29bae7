/*
 * Lists badges by integer id: each row uses the badge item layout, and bindData builds the large
 * PNG URL for the id and loads it into the row's image view through BitmapHelper's safe loader.
 */
package app.vip;

import android.widget.ImageView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.CachedViewHolder;
import app.base.BaseListAdapter;
import app.dalnelin.BitmapHelper;
import api2.UrlBuilder;

public class BadgeAdapter extends BaseListAdapter<Integer> {

    public BadgeAdapter(List<Integer> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_user_badge;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, Integer item) {
        ImageView badgeIv = holder.findImageView(R.id.iv_item_user_badge);

        String url = UrlBuilder.getBadgePngBigUrl(item);
        BitmapHelper.loadUrlSafe(mContext, badgeIv, url);
    }
}
