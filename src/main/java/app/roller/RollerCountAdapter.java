/*
 * Lists the ways to earn extra roller spins: each item's award type picks an icon, a title and a
 * description, and its status sets the action button. Types 0 to 3 are daily tasks whose title is
 * built from nextValue; type 4 is a rank reward where nextValue is the rank, 1 to 3, used as an
 * index into the rank arrays. Status 0 shows a non-clickable purple button, and status 1 a yellow
 * button that passes type and value to the listener given to setAwardListener.
 */
package app.roller;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.RollerCountResponse;
import com.welvidor.natives.ivp.sdk.R;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import app.util2.LevelFormatter;

public class RollerCountAdapter extends BaseListAdapter<RollerCountResponse.DataBean.ListBean> {
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_CHARGE = 1;
    public static final int TYPE_RICH = 2;
    public static final int TYPE_VIP = 3;
    public static final int TYPE_RANK = 4;

    /**
     * Indexed directly by award type 0 to 3, so the order must match the TYPE_ constants.
     */
    public final int[] iconResIds = new int[]{
            R.drawable.ivp_common_roller_ling_login,
            R.drawable.ivp_common_roller_ling_chong,
            R.drawable.ivp_common_roller_ling_rich,
            R.drawable.ivp_common_roller_ling_vip
    };

    /**
     * Indexed by rank 1 to 3; slot 0 is a placeholder so the rank needs no offset.
     */
    public final int[] rankIconResIds = new int[]{
            0,
            R.drawable.ivp_common_roller_ling_rank1,
            R.drawable.ivp_common_roller_ling_rank2,
            R.drawable.ivp_common_roller_ling_rank3
    };

    /**
     * Resolved once in the constructor and indexed by award type; buildTitle uses them as title
     * prefixes.
     */
    public String[] todayTitles;
    public String[] yesterdayTitles;

    public OnAwardClickListener awardListener;

    public RollerCountAdapter(Context context, List<RollerCountResponse.DataBean.ListBean> dataList) {
        super(dataList);
        todayTitles = new String[]{
                context.getString(R.string.imi_roller_today_login),
                context.getString(R.string.imi_roller_today_charge),
                context.getString(R.string.imi_roller_today_richlevel_up),
                context.getString(R.string.imi_roller_today_vip_up)
        };
        // The leading empty string keeps ranks 1 to 3 aligned with their index, as in
        // rankIconResIds.
        yesterdayTitles = new String[]{
                "",
                context.getString(R.string.imi_roller_yesterday_1),
                context.getString(R.string.imi_roller_yesterday_2),
                context.getString(R.string.imi_roller_yesterday_3)
        };
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_roller_count;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, RollerCountResponse.DataBean.ListBean item) {
        ImageView iv = holder.findImageView(R.id.iv_item_roller_count_icon);
        TextView tvTitle = holder.findTextView(R.id.tv_item_roller_count_title);
        TextView tvDesc = holder.findTextView(R.id.tv_item_roller_count_desc);
        Button btn = holder.findButton(R.id.btn_item_roller_count);

        int awardType = item.getAwardType();
        int value = item.getNextValue();
        int status = item.getStatus();

        // Types below TYPE_RANK index iconResIds and todayTitles directly; an awardType above 4
        // matches neither branch and leaves icon, title and description as before.
        if (awardType < TYPE_RANK) {
            // 指定type的不同icon设置
            iv.setImageResource(iconResIds[awardType]);
            tvTitle.setText(buildTitle(awardType, value));
            tvDesc.setText(mContext.getString(R.string.roller_count_desc, mContext.getString(R.string.imi_roller_1)));
        } else if (awardType == TYPE_RANK) {
            // 排行奖励
            iv.setImageResource(rankIconResIds[value]);
            tvTitle.setText(yesterdayTitles[value]);
            tvDesc.setText(mContext.getString(R.string.roller_count_desc, getRankDesc(value)));
        }

        // A status other than 0 or 1 leaves the button as an earlier binding set it.
        if (status == 0) {
            // 未完成
            // 充值类 显示已充数量/总数量(单位万)
            if (awardType == TYPE_CHARGE) {
                // Charge amounts are shown in units of 10000 using integer division, e.g. 25000
                // done of 100000 shows 2 and 10.
                btn.setText(mContext.getString(R.string.roller_count_progress, item.getCompletedValue() / 10000, value / 10000));
            } else {
                btn.setText(mContext.getString(R.string.imi_roller_unfinish));
            }
            btn.setTextColor(ContextCompat.getColor(mContext, R.color.imi_white));
            btn.setBackgroundResource(R.drawable.selector_btn_purple);
            btn.setClickable(false);
        } else if (status == 1) {
            // 完成领取
            btn.setText("领取机会");
            btn.setTextColor(Color.parseColor("#b46e20"));
            btn.setBackgroundResource(R.drawable.selector_btn_yellow);

            // awardListener is read at click time, so a listener set after binding still receives
            // the clicks.
            btn.setOnClickListener(v -> {
                if (awardListener != null) {
                    awardListener.onAwardClick(awardType, value);
                }
            });
        }
    }

    /**
     * Rank 1 gets one string and ranks 2 and 3 share another; any other rank gives an empty
     * string.
     */
    private String getRankDesc(int value) {
        String ret = "";
        switch (value) {
            case 1:
                ret = mContext.getString(R.string.imi_roller_3);
                break;
            case 2:
            case 3:
                ret = mContext.getString(R.string.imi_roller_2);
                break;
        }
        return ret;
    }

    /**
     * Adds the target to the type's prefix: charge appends value/10000 and the coin unit (50000
     * gives prefix, 5, unit), rich level goes through LevelFormatter, and VIP adds "V" and the
     * number. Login uses the prefix alone, and unknown types give "".
     */
    private String buildTitle(int type, int value) {
        String ret = "";
        switch (type) {
            case TYPE_LOGIN:
                ret = todayTitles[type];
                break;
            case TYPE_CHARGE:
                ret = todayTitles[type] + value / 10000 + mContext.getString(R.string.imi_coins_desc);
                break;
            case TYPE_RICH:
                ret = todayTitles[type] + LevelFormatter.format(value);
                break;
            case TYPE_VIP:
                ret = todayTitles[type] + "V" + value;
                break;
        }
        return ret;
    }

    public interface OnAwardClickListener {
        void onAwardClick(int type, int value);
    }

    /**
     * Replaces any earlier listener; null turns award clicks into no-ops because the click handler
     * checks for it.
     */
    public void setAwardListener(OnAwardClickListener awardListener) {
        this.awardListener = awardListener;
    }
}
