/*
 * A list adapter for nearby users that uses one row layout for every position. Its diff callback
 * lets list changes be worked out row by row instead of redrawing everything.
 */
package app.nearby;

import androidx.recyclerview.widget.DiffUtil;

import com.welvidor.ivp.core.api.model.IMNearby;
import com.welvidor.rongim.R;

import base.BaseListAdapter;

import org.jetbrains.annotations.NotNull;

public final class NearbyAdapter extends BaseListAdapter<IMNearby> {
    public NearbyAdapter(@NotNull NearbyDiffCallback callback) {
        super(callback);
    }

    public NearbyAdapter() {
        this(new NearbyDiffCallback());
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_nearby_list;
    }

    /**
     * Two entries count as the same row when their user ids match, and as unchanged when
     * IMNearby.equals holds. So new data for the same user redraws that row in place rather than
     * moving it.
     */
    public static final class NearbyDiffCallback extends DiffUtil.ItemCallback<IMNearby> {

        @Override
        public boolean areContentsTheSame(@NotNull IMNearby oldItem, @NotNull IMNearby newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NotNull IMNearby oldItem, @NotNull IMNearby newItem) {
            return oldItem.getUserId() == newItem.getUserId();
        }
    }
}
