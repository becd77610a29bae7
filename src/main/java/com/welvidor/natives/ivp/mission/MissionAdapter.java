/*
 * Renders each mission bean as a row with a name, prize text, icon and one action button. The
 * button's label, background and click handling depend on the adapter-wide mode and on the bean's
 * status, id and guide id. The list library calls convert for every bound row: convert fills the
 * text and icon, then picks a button branch. Clickable branches report back through the shared
 * MissionCallback. Rows are recycled, so each inactive branch clears the click listener and resets
 * the background, and a handler left from an earlier bean cannot fire.
 */
package com.welvidor.natives.ivp.mission;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.chatroom.entity.AlvoVanBean;
import com.welvidor.natives.ivp.sdk.R;

import app.alvovan.MissionCallback;
import app.dalnelin.BitmapHelper;

public class MissionAdapter extends BaseQuickAdapter<AlvoVanBean, BaseViewHolder> {

    /**
     * Receives reward claims and mission actions from inside click handlers, so it must be
     * non-null before any clickable row is tapped.
     */
    public MissionCallback listener;
    /**
     * Selects the button rules in convert: 0 and 1 have their own branches, and any other value
     * sets only the name, prize and icon.
     */
    public int mode;

    public MissionAdapter(MissionCallback listener, int mode) {
        // Every row inflates the same item layout, which convert then fills per bean.
        super(R.layout.ivp_item_mission);
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Shared by the mission-id and guide-id cases. It shows the given label followed directly by
     * the bean's progress and uses the active background. A tap goes to onMissionClick with the
     * whole bean, not to onRewardClaim; if getProcess returned "1/3", the button would read the
     * label then 1/3.
     */
    private void bindActionButton(BaseViewHolder holder, AlvoVanBean entity, String text) {
        holder.setText(R.id.ivp_goddness_btn_obtain, text + entity.getProcess());
        holder.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_activiting);
        holder.getView(R.id.ivp_goddness_btn_obtain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than at bind time, so it stays correct
                // after rows move; it can be RecyclerView.NO_POSITION while the row is being
                // removed.
                listener.onMissionClick(holder.getAdapterPosition(), entity.getId(), entity);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, AlvoVanBean entity) {
        holder.setText(R.id.ivp_goddness_tv_name, entity.getName());
        holder.setText(R.id.ivp_goddness_tv_prize, entity.getPrize());
        BitmapHelper.loadUrlSafe(mContext, (ImageView) holder.getView(R.id.ivp_goddness_iv_icon), entity.getIcon());
        // In mode 0, status 1 gives an active claim button and status 2 a disabled one. Any other
        // status falls through to the guide-id rules.
        if (mode == 0) {
            if (entity.getStatus() == 1) {
                holder.setText(R.id.ivp_goddness_btn_obtain, "\u9886\u53d6" + entity.getProcess());
                holder.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_activiting);
                holder.getView(R.id.ivp_goddness_btn_obtain).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Claim taps pass only the position and the id, unlike bindActionButton,
                        // which also passes the bean.
                        listener.onRewardClaim(holder.getAdapterPosition(), entity.getId());
                    }
                });
            } else if (entity.getStatus() == 2) {
                holder.setText(R.id.ivp_goddness_btn_obtain, "\u5df2\u9886\u53d6" + entity.getProcess());
                // A null listener removes any handler left over from a recycled row.
                holder.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
                holder.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
            } else {
                // Without a guide, the button text depends on the mission id
                switch (entity.getGuideId()) {
                    // With guide id 0, only mission ids 1, 5, 6, 13 and 16 get a fixed label and
                    // an active button. For example, id 7 reaches the default case and shows just
                    // its progress with no click.
                    case 0:
                        switch (entity.getId()) {
                            case 1:
                                bindActionButton(holder, entity, "\u767b\u5f55");
                                break;
                            case 5:
                                bindActionButton(holder, entity, "\u53bb\u8bc4\u4ef7");
                                break;
                            case 6:
                                bindActionButton(holder, entity, "\u7acb\u5373\u7ed1\u5b9a");
                                break;
                            case 13:
                                bindActionButton(holder, entity, "\u64a9\u4e00\u4e0b");
                                break;
                            case 16:
                                bindActionButton(holder, entity, "\u6253\u5f00\u725b\u725b");
                                break;
                            default:
                                // The empty-string concatenation turns the progress into text, so
                                // the button shows the progress alone.
                                holder.setText(R.id.ivp_goddness_btn_obtain, "" + entity.getProcess());
                                holder.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
                                holder.getView(R.id.ivp_goddness_btn_obtain)
                                        .setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
                                break;
                        }
                        break;
                    // Guide ids 1 through 5 take the label from the bean's guide name. Any other
                    // nonzero guide id, such as 6 or -1, gets the inactive progress-only button.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        bindActionButton(holder, entity, entity.getGuideName());
                        break;
                    default:
                        holder.setText(R.id.ivp_goddness_btn_obtain, "" + entity.getProcess());
                        holder.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
                        holder.getView(R.id.ivp_goddness_btn_obtain)
                                .setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
                        break;
                }
            }
        } else if (mode == 1) {
            if (entity.getId() == 5) {
                if (entity.getStatus() == 2) {
                    holder.setText(R.id.ivp_goddness_btn_obtain, "\u5df2\u4f7f\u7528" + entity.getProcess());
                    holder.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
                    holder.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
                } else {
                    holder.setText(R.id.ivp_goddness_btn_obtain, "\u4f7f\u7528" + entity.getProcess());
                    holder.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_activiting);
                    holder.getView(R.id.ivp_goddness_btn_obtain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onRewardClaim(holder.getAdapterPosition(), entity.getId());
                        }
                    });
                }
            } else if (entity.getStatus() == 1) {
                holder.setText(R.id.ivp_goddness_btn_obtain, "\u9886\u53d6" + entity.getProcess());
                holder.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_activiting);
                holder.getView(R.id.ivp_goddness_btn_obtain).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onRewardClaim(holder.getAdapterPosition(), entity.getId());
                    }
                });
            } else {
                // The cleared listener and plain progress text are set first, and status 2 then
                // overwrites the text with the prefixed label. Any status other than 1 and 2
                // therefore shows the progress alone.
                holder.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
                holder.setText(R.id.ivp_goddness_btn_obtain, "" + entity.getProcess());
                if (entity.getStatus() == 2) {
                    holder.setText(R.id.ivp_goddness_btn_obtain, "\u5df2\u9886\u53d6" + entity.getProcess());
                }
                holder.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
            }
        }

    }

}
