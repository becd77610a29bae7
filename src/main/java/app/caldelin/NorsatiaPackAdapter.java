/*
 * Binds each fruit gift to a row with its icon, count and name, and tracks at most one selected
 * row.
 */
package app.caldelin;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.util2.UserBadgeIcons;

import com.welvidor.natives.ivp.common.bean.CaldeLinRaw;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class NorsatiaPackAdapter extends BaseListAdapter<CaldeLinRaw.FruitGift> {

    /**
     * -1 means no row is selected, since it matches no adapter position.
     */
    public int selectedPosition = -1;

    public NorsatiaPackAdapter(List<CaldeLinRaw.FruitGift> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_norsatia_pack;
    }

    @Override
    public void bindData(CachedViewHolder holder, int pos, CaldeLinRaw.FruitGift item) {
        // The icon is looked up from the gift's serial through UserBadgeIcons, not loaded from a
        // URL.
        int giftIconRes = UserBadgeIcons.getGiftIconRes(item.getGiftSn());
        ImageView giftIcon = holder.findImageView(R.id.iv_item_norsatia_pack);
        giftIcon.setImageResource(giftIconRes);

        holder.findTextView(R.id.tv_item_norsatia_pack_num).setText(String.valueOf(item.getGiftNum()));

        TextView giftName = holder.findTextView(R.id.tv_item_norsatia_pack_name);
        giftName.setText(String.valueOf(item.getGiftName()));

        // Icon and name both get the selected flag, so state-based drawables or colours can
        // highlight the chosen row.
        giftIcon.setSelected(isSelected(pos));
        giftName.setSelected(isSelected(pos));
    }

    public boolean isSelected(int pos) {
        return selectedPosition == pos;
    }

    public void setSelectedPosition(int position) {
        // Both the previous and the new row are rebound, so the old highlight clears and the new
        // one appears. Example: going from 2 to 4 refreshes rows 2 and 4.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(selectedPosition);
    }

}
