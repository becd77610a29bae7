/*
 * Lists user actions as rows of an icon and a label. Both are read from the bean as drawable and
 * string ids and set directly on the views, with no fallback.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import com.welvidor.natives.ivp.common.bean.UserActionBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class UserActionAdapter extends BaseListAdapter<UserActionBean> {

    public UserActionAdapter(List<UserActionBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_user_action;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, UserActionBean data) {
        ImageView iconIv = holder.findImageView(R.id.iv_item_user_action);
        TextView textTv = holder.findTextView(R.id.tv_item_user_action);

        iconIv.setImageResource(data.getDrawableId());
        textTv.setText(data.getStringId());
    }
}
