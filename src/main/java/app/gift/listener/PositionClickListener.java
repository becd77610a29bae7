/*
 * Turns a View click into a callback that also carries the position fixed at construction, so one
 * callback can serve many items.
 */
package app.gift.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public final ItemClickCallback listener;
    public final int position;

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }
}
