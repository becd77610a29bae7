/*
 * Lists guard-mission entries, one row each, with a 1-based index, the task text and the task
 * count.
 */
package adapter;

import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

public class HostGuardMissionAdapter extends BaseListAdapter<HostMissionResponse.SafeBean> {

    public HostGuardMissionAdapter(ArrayList<HostMissionResponse.SafeBean> beans) {
        super(beans);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_host_guard_mission;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, HostMissionResponse.SafeBean bean) {

        TextView indexView = holder.findTextView(R.id.tv_item_host_guard_mission_index);
        TextView contentView = holder.findTextView(R.id.tv_item_host_guard_mission_content);
        TextView progressView = holder.findTextView(R.id.tv_item_host_guard_mission_progress);


        // The index is position + 1, so the first row reads "1".
        indexView.setText(String.valueOf(position + 1));
        contentView.setText(bean.getTask());
        // The count goes through String.valueOf, so whatever its type, it is set as text.
        progressView.setText(String.valueOf(bean.getTaskNum()));

    }
}
