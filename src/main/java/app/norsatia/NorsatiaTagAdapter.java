/*
 * Fills tag rows from NorsatiaBetInfo: the role image comes from the item's drawable id, and an
 * amount badge appears only when the amount string is non-empty. The badge image is chosen by
 * matching that string exactly against four fixed labels.
 */
package app.norsatia;

import android.view.View;
import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.NorsatiaBetInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

/**
 * 游戏配置列表显示
 */

public class NorsatiaTagAdapter extends BaseListAdapter<NorsatiaBetInfo> {


    public NorsatiaTagAdapter(List<NorsatiaBetInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_norsatia_tag;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, NorsatiaBetInfo item) {
        holder.findImageView(R.id.iv_item_norsatia_tag_role).setImageResource(item.getDrawableId());
        // The null test must come before isEmpty, since calling isEmpty on null would throw; null
        // and empty both hide the badge.
        boolean isVisible = item.getAmount() != null && !item.getAmount().isEmpty();
        ImageView showImage = holder.findImageView(R.id.iv_item_norsatia_tag_amount);
        showImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            // A String switch calls equals on the value and throws on null, which the isVisible
            // guard rules out here; matching is exact, and other strings fall through without
            // setting an image.
            switch (item.getAmount()) {
                case "1千":
                    showImage.setImageResource(R.drawable.ivp_game_norsatia_bet_tag_1k);
                    break;
                case "5千":
                    showImage.setImageResource(R.drawable.ivp_game_norsatia_bet_tag_5k);
                    break;
                case "1万":
                    showImage.setImageResource(R.drawable.ivp_game_norsatia_bet_tag_10k);
                    break;
                case "10万":
                    showImage.setImageResource(R.drawable.ivp_game_norsatia_bet_tag_100k);
                    break;
            }
        }
    }
}
