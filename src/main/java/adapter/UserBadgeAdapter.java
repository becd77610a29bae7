/*
 * Shows a user's badges from a list of badge ids. For each positive id, it builds the large PNG
 * URL through UrlBuilder, logs that URL, and loads it into the row's image.
 */
package adapter;

import android.widget.ImageView;

import api2.UrlBuilder;
import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.core.Logger2;
import app.dalnelin.BitmapHelper;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class UserBadgeAdapter extends BaseListAdapter<Integer> {

    public UserBadgeAdapter(List<Integer> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_userinfo_desc_badge;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, Integer badgeId) {
        ImageView badgeIv = holder.findImageView(R.id.iv_user_badge);

        // Ids of 0 or below load nothing, so the view is cleared instead.
        if (badgeId > 0) {
            String badgeUrl = UrlBuilder.getBadgePngBigUrl(badgeId);
            Logger2.debug("badgeUrl: " + badgeUrl);
            BitmapHelper.loadUrl(mContext, badgeIv, badgeUrl);
        } else {
            badgeIv.setImageDrawable(null);
        }
    }
}
