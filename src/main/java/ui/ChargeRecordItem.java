/*
 * Item holder for one charge record row: initViews looks up the views once and bindData fills them
 * from a ChargeRecordBean. LevelFormatter supplies the level icons, the record type picks one of
 * three charge icons, and getLayoutId names the row layout.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.LevelFormatter;
import app.vip.BaseItemHolder;

import com.welvidor.natives.ivp.common.bean.ChargeRecordBean;
import com.welvidor.rongim.R;

public class ChargeRecordItem extends BaseItemHolder<ChargeRecordBean> {

    public ImageView vipIcon;
    public ImageView richLevelIcon;
    public TextView userText;
    public ImageView valueIcon;
    public TextView dateText;

    @Override
    public void initViews(Context ctx, View root) {
        // The ids come from two different R classes; every one of them must still exist in the
        // layout named by getLayoutId.
        vipIcon = findView(R.id.iv_vip);
        richLevelIcon = findView(R.id.iv_richlevel);
        userText = findView(com.smallmike.weimai.R.id.tv_user);
        valueIcon = findView(com.smallmike.weimai.R.id.iv_value);
        dateText = findView(com.smallmike.weimai.R.id.tv_date);
    }

    @Override
    public void bindData(ChargeRecordBean item, int position) {

        // The VIP level arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException during bind. The rich level is passed through without parsing.
        vipIcon.setImageResource(LevelFormatter.getVipIcon(Integer.parseInt(item.getVipLevel())));
        richLevelIcon.setImageResource(LevelFormatter.getRichLevelIcon(item.getRichLevel()));

        userText.setText(item.getNickname());
        dateText.setText(item.getAddTime());

        // Only types 1 to 3 set an icon. Any other type clears the icon.
        int type = item.getType();
        if (type == 1) {
            valueIcon.setImageResource(com.smallmike.weimai.R.drawable.ivp_common_profile_charge1);
        } else if (type == 2) {
            valueIcon.setImageResource(com.smallmike.weimai.R.drawable.ivp_common_profile_charge2);
        } else if (type == 3) {
            valueIcon.setImageResource(com.smallmike.weimai.R.drawable.ivp_common_profile_charge3);
        } else {
            // Holders are reused, so without this a row with another type would keep the previous
            // record's icon.
            valueIcon.setImageDrawable(null);
        }
    }

    @Override
    public int getLayoutId() {
        return com.smallmike.weimai.R.layout.ivp_live_manager_charge_item;
    }
}
