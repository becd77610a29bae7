/*
 * Binds profile menu rows from ProfileMenuItem: an icon resource, a title, a dot shown when
 * isShowPoint is true, and a number badge.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smallmike.weimai.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.profile.ProfileMenuItem;

public class ProfileMenuAdapter extends BaseListAdapter<ProfileMenuItem> {
    public ProfileMenuAdapter(List<ProfileMenuItem> list) {
        super(list);
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, ProfileMenuItem bean) {
        ImageView ivIcon = holder.findImageView(R.id.iv_item_profile_icon);
        ImageView ivPoint = holder.findImageView(R.id.iv_item_profile_point);
        TextView tvDesc = holder.findTextView(R.id.tv_item_profile_desc);
        TextView tvNum = holder.findTextView(R.id.iv_item_profile_num);

        ivIcon.setImageResource(bean.getIconRes());
        tvDesc.setText(bean.getTitle());
        ivPoint.setVisibility(bean.isShowPoint() ? View.VISIBLE : View.GONE);
        // The badge is hidden for zero or negative counts, but its text is still set. For example,
        // num 3 shows "3" and num 0 hides the badge.
        tvNum.setVisibility(bean.getNum() > 0 ? View.VISIBLE : View.GONE);
        tvNum.setText(String.valueOf(bean.getNum()));
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.item_profile;
    }
}
