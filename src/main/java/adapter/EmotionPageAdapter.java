/*
 * Grid adapter that shows one page of emotion icons, where each item is a drawable resource id.
 * Rows reuse inflated views through a holder kept in the view tag, so findViewById runs once per
 * view.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class EmotionPageAdapter extends BaseAdapter {

    public class EmotionViewHolder {
        public ImageView image;
    }

    /**
     * Resource ids for the current page. A null list counts as an empty page in getCount.
     */
    public List<Integer> items;

    public void setItems(List<Integer> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmotionViewHolder holder;
        if (convertView == null) {
            holder = new EmotionViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.ivp_common_room_emotion_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.qv_fview_imgview_item);
            convertView.setTag(holder);
        } else {
            holder = (EmotionViewHolder) convertView.getTag();
        }
        // The id is set as the background, not as the image source, so the drawable is stretched
        // to the view's bounds.
        holder.image.setBackgroundResource(items.get(position));
        return convertView;
    }
}
