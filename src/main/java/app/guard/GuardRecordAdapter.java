/*
 * List adapter for guard task records: every row uses one layout and shows the record's name,
 * prize and time as text.
 */
package app.guard;

import com.welvidor.natives.ivp.common.bean.response.GuardInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

public class GuardRecordAdapter extends BaseListAdapter<GuardInfo.TaskRecordBean> {

    public GuardRecordAdapter(List<GuardInfo.TaskRecordBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.ivp_guard_record_item;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, GuardInfo.TaskRecordBean taskRecordBean) {
        // Each field is written as given; the row views are looked up by id through the
        // CachedViewHolder.
        holder.findTextView(R.id.guard_record_name).setText(taskRecordBean.getName());
        holder.findTextView(R.id.guard_record_prize).setText(taskRecordBean.getPrize());
        holder.findTextView(R.id.guard_record_time).setText(taskRecordBean.getTime());
    }
}
