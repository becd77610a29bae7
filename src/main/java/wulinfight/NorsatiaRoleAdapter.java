/*
 * Binds one bet row per NorsatiaBetInfo: the role image comes from the item's drawable id, and the
 * bet amount text is shown only when there is one.
 */
package wulinfight;

import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.NorsatiaBetInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

/**
 * 下注角色列表：角色图片，和本局在该角色上的下注额（为空时不显示）
 */
public class NorsatiaRoleAdapter extends BaseListAdapter<NorsatiaBetInfo> {

    public NorsatiaRoleAdapter(List<NorsatiaBetInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_norsatia_role;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, NorsatiaBetInfo item) {
        holder.findImageView(R.id.iv_item_norsatia_role).setImageResource(item.getDrawableId());
        TextView amountView = holder.findTextView(R.id.tv_item_norsatia_role_amount);
        // A null or empty amount hides the view and clears its text, so a reused row cannot show
        // an earlier row's amount.
        boolean hasBet = item.getAmount() != null && !item.getAmount().isEmpty();
        amountView.setVisibility(hasBet ? View.VISIBLE : View.GONE);
        amountView.setText(hasBet ? item.getAmount() : "");
    }
}
