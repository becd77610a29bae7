/*
 * Binds host search rows with avatar, phone marker, nickname, and either the live audience count
 * or a resting text. A touch listener on the row tints the avatar's drawable while it is pressed
 * and removes the tint on release or cancel. The listener returns false, so the touch still
 * reaches normal click handling.
 */
package ui;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.mainpage.HostInfo;
import com.smallmike.weimai.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.dalnelin.BitmapHelper;

public class HostSearchAdapter extends BaseListAdapter<HostInfo> {

    public HostSearchAdapter(List<HostInfo> list) {
        super(list);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData(CachedViewHolder holder, int position, final HostInfo item) {
        View root = holder.getView(R.id.root_item_search);
        ImageView ivAvatar = holder.findImageView(R.id.iv_item_search_avatar);
        ImageView ivPhone = holder.findImageView(R.id.iv_item_search_phone);
        TextView tvNick = holder.findTextView(R.id.tv_item_search_nick);
        TextView tvStatus = holder.findTextView(R.id.tv_item_search_status);

        String imgUrl = item.getImgUrl();
        // With no URL nothing is loaded, so the avatar shows the loading prompt instead.
        if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
            BitmapHelper.loadUrlSizedSafe(mContext, ivAvatar, imgUrl,
                    com.welvidor.rongim.R.drawable.ivp_image_loading_prompt);
        } else {
            ivAvatar.setImageResource(com.welvidor.rongim.R.drawable.ivp_image_loading_prompt);
        }

        ivPhone.setVisibility(item.getRoomType() == 9 ? View.VISIBLE : View.GONE);

        tvNick.setText(item.getzNickName());
        // Only the string "1" selects the audience count; any other value selects the rest tip.
        tvStatus.setText(item.getIsLive().equals("1") ? String.valueOf(item.getRoomPeople()) :
                mContext.getString(com.welvidor.rongim.R.string.imi_hall_host_rest_tip));
        root.setOnTouchListener((view, event) -> {
            // The drawable is read at touch time, so the tint goes on whatever image the avatar
            // shows at that moment; with no drawable, the event is ignored.
            Drawable drawable = ivAvatar.getDrawable();
            if (drawable == null) {
                return false;
            }
            // Uses getAction rather than the masked action. The three handled actions carry no
            // pointer index, so they match either way.
            int actionMasked = event.getAction();
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                    drawable.setColorFilter(mContext.getResources()
                                    .getColor(com.welvidor.rongim.R.color.imi_avatar_touching_filter),
                            PorterDuff.Mode.SRC_OVER);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    drawable.setColorFilter(null);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.item_search;
    }
}
