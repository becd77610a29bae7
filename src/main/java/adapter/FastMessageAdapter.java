/*
 * Shows a list of plain strings, one per row, each set as the text of the single TextView in the
 * fast-message row layout.
 */
package adapter;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

public class FastMessageAdapter extends BaseListAdapter<String> {

    public FastMessageAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fast_message;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, String item) {
        holder.findTextView(R.id.tv_item_fast_message).setText(item);
    }
}
