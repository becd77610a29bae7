/*
 * Click listener that reports a position fixed at construction together with the clicked view, so
 * one callback can serve many items.
 */
package app.listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final ItemClickCallback callback;

    public PositionClickListener(final ItemClickCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        callback.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
