/*
 * Binds a user's garage rows for display only: the car image from the car id, a type badge for
 * levels 2 to 4, the name, the description, and an in-use or not-in-use label. Unlike
 * GarageListAdapter, it sets no click handlers and shows no lock or not-obtained state.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.GarageItemBean;
import com.smallmike.weimai.R;

import java.util.List;

import api2.UrlBuilder;
import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.dalnelin.BitmapHelper;

public class UserGarageAdapter extends BaseListAdapter<GarageItemBean> {


    public UserGarageAdapter(List<GarageItemBean> list) {
        super(list);
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, final GarageItemBean item) {
        ImageView ivIcon = holder.findImageView(R.id.iv_item_garage_list_icon);
        ImageView ivType = holder.findImageView(R.id.iv_item_garage_list_type);
        TextView tvTitle = holder.findTextView(R.id.tv_item_garage_list_name);
        TextView tvDesc = holder.findTextView(R.id.tv_item_garage_list_desc);
        TextView tvStatus = holder.findTextView(R.id.tv_item_garage_list_status);


        String url = UrlBuilder.getCarPngBigUrl(item.getCarId());
        // isDefault is not checked here, so every car loads without the filter used for cars not
        // yet obtained.
        BitmapHelper.loadUrlSafe(mContext, ivIcon, url);

        switch (item.getTypeLevel()) {
            case 2:
                ivType.setBackgroundResource(R.drawable.garage_guide_ic_type2);
                ivType.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivType.setBackgroundResource(R.drawable.garage_guide_ic_type3);
                ivType.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivType.setBackgroundResource(R.drawable.garage_guide_ic_type4);
                ivType.setVisibility(View.VISIBLE);
                break;
            default:
                ivType.setVisibility(View.GONE);
                break;
        }


        tvTitle.setText(item.getName());
        tvDesc.setText(item.getDesc());

        // The label reads "in use" when isUsing is true and "not in use" otherwise. It is set both
        // ways so a reused row always gets new text.
        if (item.isUsing()) {
            tvStatus.setText("正在使用");
        } else {
            tvStatus.setText("未使用");
        }
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.item_user_garage_list;
    }


}
