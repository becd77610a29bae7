/*
 * Binds honor badges into a badge wall and lets callers replace its type 9 entries. bindData takes
 * one of three paths. Type 9 shows a star background with a gift image loaded from a URL. A
 * nonzero local icon is drawn either plain or grayed by a progress fraction. With no local icon,
 * Glide loads the light image, grays it and crops it to a circle. Rows are reused, so each path
 * resets the views the other paths set.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api2.UrlBuilder;
import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.core.Logger2;
import app.dalnelin.BitmapHelper;
import app.util.GiftResourceUtils;
import app.util2.GrayTransformation;
import app.util2.SystemUtils;

import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.sdk.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.Glide;

public class HonorBadgeAdapter extends BaseListAdapter<HonorBadgeResponseInfo> {

    public HonorBadgeAdapter(List<HonorBadgeResponseInfo> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_live_badge;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, HonorBadgeResponseInfo badgeInfo) {
        ImageView badgeIv = holder.findImageView(R.id.iv_honor_badge);
        ImageView badgeStarIv = holder.findImageView(R.id.iv_badge_gift_star);
        TextView badgeNumTv = holder.findTextView(R.id.iv_honor_badge_num);
        // Fraction used to gray the icon. Type 7 replaces it below with its own progress value.
        double percent = badgeInfo.getProcess();
        int badgeResId = badgeInfo.getIcon();
        if (badgeInfo.getType() == 9) {
            badgeIv.setBackgroundResource(GiftResourceUtils.getGiftStarBg(badgeInfo.getGiftBgIndex()));
            // Clears any icon left by a reused row, so only the background and the star image
            // show.
            badgeIv.setImageResource(0);
            badgeStarIv.setVisibility(View.VISIBLE);
            badgeNumTv.setVisibility(View.GONE);

            String bgGiftStarUrl = UrlBuilder.getGiftPngUrl(badgeInfo.getGiftSn());
            BitmapHelper.loadUrlSafe(mContext, badgeStarIv, bgGiftStarUrl);
            return;
        }
        badgeIv.setBackgroundResource(0);
        badgeStarIv.setVisibility(View.GONE);
        if (badgeResId != 0) {
            int type = badgeInfo.getType();
            if (type == 7) {
                // Progress is scaled down from a 0 to 100 value: 40 gives 0.4, while 150 gives 1.5
                // and is clamped to 1. A car count of 5 also forces 1.
                percent = (double) badgeInfo.getProgress() / 100;
                if (percent > 1 || badgeInfo.getCarCount() == 5) {
                    percent = 1;
                }
            }

            // Types 5, 6 and 8 show the icon in full color. All other types, including 7, go
            // through the grayscale step using percent.
            switch (type) {
                case 5:
                case 6:
                case 8:
                    badgeIv.setImageResource(badgeResId);
                    break;
                default:
                    badgeIv.setImageBitmap(SystemUtils.toGrayscaleBitmap(mContext, badgeResId, percent));
                    break;
            }
            int badgeGiftNum = badgeInfo.getCarCount();
            if (type == 7 && badgeGiftNum > 0) {
                badgeNumTv.setVisibility(View.VISIBLE);
                badgeNumTv.setText(String.valueOf(badgeGiftNum));
            } else {
                badgeNumTv.setVisibility(View.GONE);
            }
        } else {
            Logger2.debug(badgeInfo.toString());
            // Both memory and disk caching are off, so each bind fetches the light image anew.
            Glide.with(mContext).load(badgeInfo.getBadgeImgLight()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transform(new GrayTransformation(percent), new CircleCrop())
                    .into(badgeIv);

            badgeNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新勋章墙
     */
    public void updateBadges(List<HonorBadgeResponseInfo> badges) {
        // Only type 9 entries are removed before the append. Other badges stay in place, and the
        // new badges go at the end.
        Iterator<HonorBadgeResponseInfo> it = mData.iterator();
        while (it.hasNext()) {
            HonorBadgeResponseInfo item = it.next();
            if (item.getType() == 9) {
                it.remove();
            }
        }
        mData.addAll(badges);
        notifyDataSetChanged();
    }
}
