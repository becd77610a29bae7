/*
 * Binds festival mission items into the same row layout as the regular mission list. The progress
 * text is built as current count slash target count, so 3 and 5 give 3/5. Status 1 makes the
 * button active and reports a tap with the row position and the item's idx. Status 2 shows the
 * prefixed progress, and every other status shows the bare progress; both of these clear the
 * handler and use the default background.
 */
package com.welvidor.natives.ivp.mission;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMissionItem;
import com.welvidor.natives.ivp.sdk.R;

import app.dalnelin.BitmapHelper;

import chat.callback.OnCountChangeListener;

public class MissionFestivalAdapter extends BaseQuickAdapter<FestivalMissionItem, BaseViewHolder> {

    /**
     * Used only by active buttons, so it must be set before any status-1 row is tapped.
     */
    public OnCountChangeListener listener;

    public MissionFestivalAdapter(OnCountChangeListener listener) {
        super(R.layout.ivp_item_mission);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, FestivalMissionItem entity) {
        holder.setText(R.id.ivp_goddness_tv_name, entity.getTaskDesc());
        String process = entity.getCurNum() + "/" + entity.getFloorNum();
        holder.setText(R.id.ivp_goddness_tv_prize, entity.getRewardTips());
        BitmapHelper.loadUrlSafe(mContext, (ImageView) holder.getView(R.id.ivp_goddness_iv_icon), entity.getIcon());
        if (entity.getStatus() == 1) {
            holder.setText(R.id.ivp_goddness_btn_obtain, "\u9886\u53d6" + process);
            holder.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_activiting);
            holder.getView(R.id.ivp_goddness_btn_obtain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second value is the item's idx, and the position is read at tap time so
                    // it follows moved rows.
                    listener.onPairChanged(holder.getAdapterPosition(), entity.getIdx());
                }
            });
        } else {
            holder.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
            if (entity.getStatus() == 2) {
                holder.setText(R.id.ivp_goddness_btn_obtain, "\u5df2\u9886\u53d6" + process);
            } else {
                // Clearing the listener above happens for both inactive cases, so a recycled row
                // never keeps an old claim handler.
                holder.setText(R.id.ivp_goddness_btn_obtain, process);
            }
            holder.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
        }
    }
}
