/*
 * Binds NorsatiaBetInfo items to image views: each row shows the item's drawable as its background
 * and is drawn selected only when its index matches selectedPosition. setSelectedPosition moves
 * that mark and notifies just the old and new rows.
 */
package app.norsatia;

import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.NorsatiaBetInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

/**
 * 投注选中区域适配器
 */

public class NorsatiaBetAdapter extends BaseListAdapter<NorsatiaBetInfo> {

    /**
     * -1 stands for no selection, so isPositionSelected returns false for every real row index.
     */
    public int selectedPosition = -1;

    public NorsatiaBetAdapter(List<NorsatiaBetInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.common_imageview;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, NorsatiaBetInfo item) {
        ImageView imageView = holder.findImageView(R.id.imageview);
        imageView.setSelected(isPositionSelected(position));
        imageView.setBackgroundResource(item.getDrawableId());
    }

    public boolean isPositionSelected(int position) {
        return selectedPosition == position;
    }

    public void setSelectedPosition(int selectedPosition) {
        // The previous index is kept so its row can be redrawn unselected; e.g. moving from 2 to 5
        // notifies rows 2 and then 5.
        int buffer = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // With no earlier selection there is no old row to refresh.
        if (buffer != -1) {
            notifyItemChanged(buffer);
        }
        notifyItemChanged(this.selectedPosition);
    }
}
