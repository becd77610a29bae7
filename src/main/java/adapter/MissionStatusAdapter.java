/*
 * Binds mission status items. Each row switches between a started look, with the count visible,
 * and a not-begun look, with a placeholder label instead.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import com.welvidor.natives.ivp.chatroom.entity.MissionStatusBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class MissionStatusAdapter extends BaseListAdapter<MissionStatusBean> {

    public MissionStatusAdapter(List<MissionStatusBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_mission_status;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, MissionStatusBean data) {
        View rootView = holder.getView(R.id.root_item_mission_status);
        TextView notBeginTv = holder.findTextView(R.id.tv_item_mission_status_not_begin);
        TextView numTv = holder.findTextView(R.id.stv_item_mission_status_num);
        TextView typeTv = holder.findTextView(R.id.tv_item_mission_status_type);

        // Both branches set the background and both visibilities, so a reused row never keeps the
        // other state.
        if (data.isStart()) {
            rootView.setBackgroundResource(R.drawable.bg_item_mission_status_start);
            notBeginTv.setVisibility(View.GONE);
            numTv.setVisibility(View.VISIBLE);
        } else {
            rootView.setBackgroundResource(R.drawable.bg_item_mission_status);
            notBeginTv.setVisibility(View.VISIBLE);
            numTv.setVisibility(View.GONE);
        }

        // The count is formatted even when it is hidden, using the multiplyNum string with the
        // item's number as its one argument.
        numTv.setText(mContext.getString(R.string.multiplyNum, data.getNumber()));
        typeTv.setText(data.getType());
    }
}
