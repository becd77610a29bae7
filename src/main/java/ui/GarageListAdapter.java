/*
 * Binds garage rows and reports taps on the status label to a listener set with setListener. Each
 * row loads the car image, shows a type badge for levels 2 to 4, shows a lock for cars that are
 * obtained but not usable, and sets the label and style from isDefault (not obtained), isUsing and
 * isUsable. Only cars that are obtained and not in use get a click handler, which calls onUse with
 * the car id or onUnlock with the type level.
 */
package ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.GarageItemBean;
import com.welvidor.rongim.R;

import java.util.List;

import api2.UrlBuilder;
import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.core.Logger2;
import app.dalnelin.BitmapHelper;

public class GarageListAdapter extends BaseListAdapter<GarageItemBean> {

    public static final int ACTION_USE = 1;
    public static final int ACTION_UNLOCK = 2;

    /**
     * Null until setListener is called. bindData wires the status click only when this is set, so
     * rows bound earlier stay inert until they are rebound.
     */
    public OnGarageActionListener listener;

    public GarageListAdapter(List<GarageItemBean> list) {
        super(list);
    }


    /**
     * onUse receives the car id; onUnlock receives the type level, not a car id.
     */
    public interface OnGarageActionListener {
        void onUse(int carId);

        void onUnlock(int type);
    }


    /**
     * true gives red text on the red outline, false gives white text on the filled red shape.
     * bindData uses the outline for the not-obtained and in-use labels and the filled style for
     * the actionable label.
     */
    private void setStatusStyle(TextView tv, boolean isGrayStyle) {
        if (isGrayStyle) {
            tv.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.btn_red));
            tv.setBackgroundResource(com.smallmike.weimai.R.drawable.stroke_btn_red_corner3);
        } else {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(R.drawable.shape_btn_red_corner3);
        }
    }


    public void setListener(OnGarageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, final GarageItemBean item) {
        ImageView ivIcon = holder.findImageView(com.smallmike.weimai.R.id.iv_item_garage_list_icon);
        ImageView ivType = holder.findImageView(com.smallmike.weimai.R.id.iv_item_garage_list_type);
        ImageView ivLock = holder.findImageView(com.smallmike.weimai.R.id.iv_item_garage_list_lock);
        TextView tvTitle = holder.findTextView(com.smallmike.weimai.R.id.tv_item_garage_list_name);
        TextView tvDesc = holder.findTextView(com.smallmike.weimai.R.id.tv_item_garage_list_desc);
        TextView tvStatus = holder.findTextView(com.smallmike.weimai.R.id.tv_item_garage_list_status);

        boolean isDefault = item.isDefault();
        final boolean isUsing = item.isUsing();
        final boolean isUsable = item.isUsable();

        String url = UrlBuilder.getCarPngBigUrl(item.getCarId());
        Logger2.debug(url);
        if (isDefault) {
            // car not obtained yet: load it with a translucent white filter
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext)
                    .load(url)
                    .transform(new jp.wasabeef.glide.transformations.ColorFilterTransformation(-1258291201)))
                    .into(ivIcon);
        } else {
            BitmapHelper.loadUrlSafe(mContext, ivIcon, url);
        }

        // Levels 2, 3 and 4 show a matching badge; any other level hides it, so a recycled row
        // never keeps another car's badge.
        switch (item.getTypeLevel()) {
            case 2:
                ivType.setBackgroundResource(com.smallmike.weimai.R.drawable.garage_guide_ic_type2);
                ivType.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivType.setBackgroundResource(com.smallmike.weimai.R.drawable.garage_guide_ic_type3);
                ivType.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivType.setBackgroundResource(com.smallmike.weimai.R.drawable.garage_guide_ic_type4);
                ivType.setVisibility(View.VISIBLE);
                break;
            default:
                ivType.setVisibility(View.GONE);
                break;
        }

        // The lock shows only for obtained cars that are not usable. For example, isDefault=false
        // with isUsable=false gives VISIBLE; a car not yet obtained never shows the lock.
        ivLock.setVisibility(isUsable || isDefault ? View.GONE : View.VISIBLE);

        tvTitle.setText(item.getName());
        tvDesc.setText(item.getDesc());

        // Order matters: a car not yet obtained reads "not yet obtained" whatever its other flags
        // are, "in use" is checked next, and otherwise the label reads "enable".
        if (isDefault) {
            tvStatus.setText("尚未获取");
            setStatusStyle(tvStatus, true);
        } else if (isUsing) {
            tvStatus.setText("正在使用");
            setStatusStyle(tvStatus, true);
        } else {
            tvStatus.setText("启用");
            setStatusStyle(tvStatus, false);
        }

        // The lambda uses the flags captured at bind time. Clearing the listener in the else
        // branch stops a reused row from firing the previous item's action.
        if (!isUsing && !isDefault && (listener != null)) {
            tvStatus.setOnClickListener(view -> {
                if (isUsable) {
                    listener.onUse(item.getCarId());
                } else {
                    listener.onUnlock(item.getTypeLevel());
                }
            });
        } else {
            tvStatus.setOnClickListener(null);
        }

    }

    @Override
    public int getItemLayoutId(int itemType) {
        return com.smallmike.weimai.R.layout.item_garage_list;
    }


}
