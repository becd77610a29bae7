/*
 * Binds each badge row with an icon loaded from a URL built from the badge id, plus the badge name
 * and description. Badges whose isDefault flag is set get a filtered icon and a description with
 * an acquisition prefix; all others load through BitmapHelper and show the description unchanged.
 */
package ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.BadgeItemBean;
import com.smallmike.weimai.R;

import java.util.List;

import api2.UrlBuilder;
import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.core.Logger2;
import app.dalnelin.BitmapHelper;

public class BadgeListAdapter extends BaseListAdapter<BadgeItemBean> {

    public BadgeListAdapter(List<BadgeItemBean> list) {
        super(list);
    }


    @Override
    public void bindData(CachedViewHolder holder, int position, BadgeItemBean item) {
        ImageView ivIcon = holder.findImageView(R.id.iv_item_badge_list_icon);
        TextView tvTitle = holder.findTextView(R.id.tv_item_badge_list_name);
        TextView tvDesc = holder.findTextView(R.id.tv_item_badge_list_desc);
        String url = UrlBuilder.getBadgePngUrl(item.getBadgeId());
        Logger2.debug("badge url: " + url);

        if (item.isDefault()) {
            // badge not obtained yet: load it with a translucent white filter
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext)
                    .load(url)
                    .transform(new jp.wasabeef.glide.transformations.ColorFilterTransformation(-1258291201)))
                    .into(ivIcon);
            // The prefix reads "How to obtain:", so a badge not yet earned tells the user how to
            // get it.
            tvDesc.setText("获取方式：" + item.getDesc());
        } else {
            BitmapHelper.loadUrlSafe(mContext, ivIcon, url);
            tvDesc.setText(item.getDesc());
        }
        // The title does not depend on the badge state, so it is set once after both branches.
        tvTitle.setText(item.getName());
    }


    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.item_badge_list;
    }
}
