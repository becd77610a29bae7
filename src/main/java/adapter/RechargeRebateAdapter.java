/*
 * Lists recharge rebate tiers, each with an icon, a conch amount, a VIP level icon and a collect
 * button. The button's text, colors and enabled state follow the item's status. Taps are throttled
 * and then passed, with the row position, to the OnCollectListener set through setListener.
 */
package adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.util2.ActionThrottle;
import app.util2.LevelFormatter;

import carbon.widget.Button;

import com.welvidor.natives.ivp.chatroom.entity.RechargeRebateItem;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class RechargeRebateAdapter extends BaseListAdapter<RechargeRebateItem> {

    public OnCollectListener listener;

    public RechargeRebateAdapter(List<RechargeRebateItem> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_recharge_rebate;
    }

    public void setListener(OnCollectListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(CachedViewHolder holder, final int position, RechargeRebateItem data) {
        ImageView iconIv = holder.findImageView(R.id.iv_item_recharge_rebate_icon);
        TextView numberTv = holder.findTextView(R.id.tv_item_recharge_rebate_num);
        ImageView vipIv = holder.findImageView(R.id.iv_item_recharge_rebate_vip);
        Button collectBtn = (Button) holder.getView(R.id.btn_item_recharge_rebate);

        iconIv.setImageResource(data.getIcon());
        numberTv.setText(mContext.getString(R.string.conch_format, data.getConchAmount()));
        vipIv.setImageResource(LevelFormatter.getVipIconRes(data.getVip()));

        // Status 0 shows a disabled collect button and status 1 an enabled one on the drawable
        // background. Status 2 shows a disabled collected label on a transparent background. Any
        // other value keeps whatever a reused row last had.
        switch (data.getStatus()) {
            case 0:
                collectBtn.setText(getString(R.string.collect));
                collectBtn.setEnabled(false);
                collectBtn.setTextColor(Color.parseColor("#e66971"));
                collectBtn.setBackgroundColor(Color.parseColor("#ffdbdd"));
                break;
            case 1:
                collectBtn.setText(getString(R.string.collect));
                collectBtn.setEnabled(true);
                collectBtn.setTextColor(Color.WHITE);
                collectBtn.setBackgroundResource(R.drawable.recharge_rebate_collect_bg);
                break;
            case 2:
                collectBtn.setText(getString(R.string.collected));
                collectBtn.setEnabled(false);
                collectBtn.setTextColor(Color.parseColor("#806e6f"));
                collectBtn.setBackgroundColor(Color.TRANSPARENT);
                break;
            default:
                break;
        }

        // A new click listener is set on every bind and captures this bind's position, so a reused
        // button always reports its current row.
        collectBtn.setOnClickListener(view -> {
            // When checkThrottle returns true, the tap is dropped before it reaches the listener.
            if (ActionThrottle.checkThrottle()) {
                return;
            }

            if (listener != null) {
                listener.onCollect(view, position);
            }
        });
    }

    /**
     * Called with the tapped button and the row position captured at bind time.
     */
    public interface OnCollectListener {
        void onCollect(View view, int position);
    }
}
