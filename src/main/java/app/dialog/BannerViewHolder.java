/*
 * Binds one banner entry to an image view for a banner carousel, picking the image URL by entry
 * type and loading it with Glide.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.sdk.R;

import com.bigkoo.convenientbanner.holder.Holder;

import com.bumptech.glide.Glide;

public class BannerViewHolder extends Holder<LiveBannerBean> {

    public static final int BANNER_WIDTH = 720;
    public static final int BANNER_HEIGHT = 200;

    public ImageView bannerView;
    public final Context context;

    public BannerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initView(View itemView) {
        bannerView = itemView.findViewById(R.id.iv_banner);
    }

    /**
     * Type 1 reads the advertisement URL and type 2 the emcee URL. Any other type, or an empty
     * URL, skips the load, so the view keeps whatever image it showed before.
     */
    @Override
    public void updateUI(LiveBannerBean bean) {
        String imgUrl = null;
        switch (bean.getType()) {
            case 1:
                imgUrl = bean.getAdvertisement().getImgUrl();
                break;
            case 2:
                imgUrl = bean.getEmcee().getImgUrl();
                break;
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            // The application context keeps the load from depending on the activity; the same
            // drawable shows while loading and on failure.
            Glide.with(context.getApplicationContext())
                    .load(imgUrl)
                    .placeholder(R.drawable.ivp_active_img_loading_prompt)
                    .error(R.drawable.ivp_active_img_loading_prompt)
                    .into(bannerView);
        }
    }
}
