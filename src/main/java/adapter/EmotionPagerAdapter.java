/*
 * Adapter whose items are pages of emotion resource ids, each page shown as a GridView backed by
 * its own EmotionPageAdapter. getView inflates a page once and keeps the grid in a holder stored
 * in the view tag. On every bind it swaps in that page's id list and forwards grid item clicks to
 * the registered OnEmotionClickListener.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class EmotionPagerAdapter extends BaseAdapter {

    public List<List<Integer>> pages;

    /**
     * Read when a click happens, not when the page is bound, so a listener set after the pages are
     * shown still receives clicks.
     */
    public OnEmotionClickListener listener;


    public EmotionPagerAdapter(List<List<Integer>> pages) {
        this.pages = pages;
    }

    public void setListener(OnEmotionClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmotionClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public class EmotionPagerViewHolder {
        public GridView grid;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmotionPagerViewHolder holder;
        if (convertView == null) {
            holder = new EmotionPagerViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.pager_emotion, null);
            holder.grid = (GridView) convertView.findViewById(R.id.qv_fView_emo_window);
            // Each page view gets one inner adapter for its whole life. A rebind only replaces
            // that adapter's item list.
            holder.grid.setAdapter(new EmotionPageAdapter());
            holder.grid.setSelector(R.drawable.ivp_common_list_item_selectable_background);
            convertView.setTag(holder);
        }
        // Read from the tag for both new and reused views, since the null branch stores the holder
        // there just before.
        holder = (EmotionPagerViewHolder) convertView.getTag();
        ((EmotionPageAdapter) holder.grid.getAdapter())
                .setItems(pages.get(position));
        // Returning true for ACTION_MOVE consumes move events, so the grid does not scroll on a
        // drag. Down and up events still pass through, so item clicks keep working.
        holder.grid.setOnTouchListener(
                (v, event) -> event.getAction() == MotionEvent.ACTION_MOVE
        );
        holder.grid.setOnItemClickListener((gridView, view, itemPosition, id) -> {
            if (listener != null) {
                listener.onItemClick(gridView, view, itemPosition, id);
            }
        });
        return convertView;
    }
}
