/*
 * Item holder for one received-gift row. initViews stores the context and looks up the views;
 * bindData fills the level icons, nickname and date, plus two lines formatted from string
 * resources and rendered as HTML. initViews must run before bindData, because the stored context
 * formats the gift and value text.
 */
package ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.LevelFormatter;
import app.vip.BaseItemHolder;

import com.welvidor.natives.ivp.common.bean.ReceivedGiftsBean;
import com.welvidor.rongim.R;

public class ReceivedGiftsItem extends BaseItemHolder<ReceivedGiftsBean> {

    public ImageView vipIcon;
    public ImageView richLevelIcon;
    public TextView userText;
    public TextView giftText;
    public TextView valueText;
    public TextView dateText;
    public Context context;

    @Override
    public void initViews(Context ctx, View root) {
        this.context = ctx;
        vipIcon = findView(R.id.iv_vip);
        richLevelIcon = findView(R.id.iv_richlevel);
        userText = findView(com.smallmike.weimai.R.id.tv_user);
        giftText = findView(R.id.tv_gift);
        valueText = findView(com.smallmike.weimai.R.id.tv_value);
        dateText = findView(com.smallmike.weimai.R.id.tv_date);
    }

    @Override
    public void bindData(ReceivedGiftsBean item, int position) {
        // Both levels are strings parsed to int, so a non-numeric level throws during bind.
        vipIcon.setImageResource(LevelFormatter.getVipIcon(Integer.parseInt(item.getVipLevel())));
        richLevelIcon.setImageResource(LevelFormatter.getRichLevelIcon(Integer.parseInt(item.getRichLevel())));
        userText.setText(item.getNickname());
        // The templates take the gift name and count, and then the accepted integral.
        // Html.fromHtml renders any markup in the formatted result as styled text.
        giftText.setText(Html.fromHtml(context.getString(
                com.smallmike.weimai.R.string.imi_profile_live_manager_gift_num, item.getGiftName(), item.getGiftNum())));
        valueText.setText(Html.fromHtml(context.getString(
                com.smallmike.weimai.R.string.imi_profile_live_manager_gift_value, item.getGiftAcceptIntegral())));
        dateText.setText(item.getAddTime());
    }

    @Override
    public int getLayoutId() {
        return com.smallmike.weimai.R.layout.ivp_live_manager_gifts_item;
    }
}
