/*
 * Shows LoveMission objects in item_love_mission rows with number, description and a status bubble
 * whose label and background both depend on whether status equals 1.
 */
package love.adapter;

import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.BaseListAdapter;

import app.base.CachedViewHolder;

public class LoveMissionAdapter extends BaseListAdapter<LoveMission> {

    public LoveMissionAdapter(List<LoveMission> data) {
        super(data);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_love_mission;
    }

    @Override
    public void bindData(CachedViewHolder cachedViewHolder, int position, LoveMission item) {
        TextView tvNo = cachedViewHolder.findTextView(R.id.tv_item_love_mission_No);
        TextView tvDesc = cachedViewHolder.findTextView(R.id.tv_item_love_mission_desc);
        TextView tvStatus = cachedViewHolder.findTextView(R.id.tv_item_love_mission_status);

        tvNo.setText(String.valueOf(item.getNumber()));
        tvDesc.setText(item.getDesc());

        int status = item.getStatus();


        tvStatus.setText(formatMissionText(item.getValue(), status));
        // Status 1 picks the light bubble and every other value the gray one, matching the state
        // word chosen in formatMissionText.
        tvStatus.setBackgroundResource(status == 1 ? R.drawable.love_mission_bubble_light : R.drawable.love_mission_bubble_gray);

    }

    /**
     * Builds a plus sign, the value, a space and a state word; value 20 with status 1 gives "+20
     * 已完成".
     */
    private String formatMissionText(int value, int status) {
        String state = status == 1 ? "已完成" : "未完成";
        return "+" + value + " " + state;
    }
}
