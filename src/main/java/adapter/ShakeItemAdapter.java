/*
 * Lists shake activity entries as a name with an icon above it. A dot is shown only when the item
 * reports something new.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import com.welvidor.natives.ivp.chatroom.entity.ShakeItemBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class ShakeItemAdapter extends BaseListAdapter<ShakeItemBean> {

    public ShakeItemAdapter(List<ShakeItemBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_live_more;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, ShakeItemBean data) {
        TextView tv = holder.findTextView(R.id.tv_item_live_more);
        ImageView pointIv = holder.findImageView(R.id.iv_item_live_more_point);

        tv.setText(data.getShakeActiveBean().getName());
        // The icon goes in the top slot of the compound drawables, so it sits above the name at
        // its intrinsic size.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, data.getIconResId(), 0, 0);

        pointIv.setVisibility(data.hasNew() ? View.VISIBLE : View.GONE);
    }
}
