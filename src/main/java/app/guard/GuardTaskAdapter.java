/*
 * List adapter for guard tasks: every row uses one layout, shows the task's name and prize, and
 * shows or hides a status icon depending on the task's status.
 */
package app.guard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.GuardInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

public class GuardTaskAdapter extends BaseListAdapter<GuardInfo.TaskListBean> {

    public GuardTaskAdapter(List<GuardInfo.TaskListBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.ivp_guard_task_item;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, GuardInfo.TaskListBean taskListBean) {
        TextView taskName = holder.findTextView(R.id.guard_task_name);
        taskName.setText(taskListBean.getName());
        TextView taskPrize = holder.findTextView(R.id.guard_task_prize);
        taskPrize.setText(taskListBean.getPrize());
        ImageView taskStatus = holder.findImageView(R.id.guard_task_status);
        // Status 1 shows the icon; any other value sets GONE, so the icon takes no space in the
        // row.
        taskStatus.setVisibility(taskListBean.getStatus() == 1 ?
                View.VISIBLE : View.GONE);
    }
}
