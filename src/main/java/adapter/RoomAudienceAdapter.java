/*
 * Lists room audience members by name. Each row has a single text view showing the nickname as
 * returned by NicknameUtils.maskNickname, which receives the member's mystery flag along with the
 * name.
 */
package adapter;

import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.util.NicknameUtils;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class RoomAudienceAdapter extends BaseListAdapter<RoomAudienceInfo> {

    public RoomAudienceAdapter(List<RoomAudienceInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_chat_user;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, RoomAudienceInfo data) {
        TextView nameTv = holder.findTextView(R.id.tv_item_chat_user);
        nameTv.setText(NicknameUtils.maskNickname(mContext, data.getName(), data.isMystery()));
    }
}
