/*
 * Grid adapter that turns an array of seal values into icons through
 * LevelFormatter.getSealIconRes, one image per cell. The array and context are kept as passed, and
 * a null array counts as empty.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.util2.LevelFormatter;

import com.welvidor.natives.ivp.sdk.R;

public class SealGridAdapter extends BaseAdapter {

    public int[] seals;

    public Context context;


    public SealGridAdapter(Context context, int[] seals) {
        this.context = context;
        this.seals = seals;
    }

    @Override
    public int getCount() {
        return seals == null ? 0 : seals.length;
    }

    @Override
    public Object getItem(int position) {
        return seals[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SealViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but with attachToRoot false applies the grid's layout
            // params while leaving it to the grid to add the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.ivp_common_room_seal_gridview_item,
                    parent, false);
            holder = new SealViewHolder();
            holder.setImage((ImageView) convertView.findViewById(R.id.iv_sealItem));
            convertView.setTag(holder);
        } else {
            holder = (SealViewHolder) convertView.getTag();
        }
        // The array holds seal values, not resource ids; the formatter maps each value to its icon
        // resource.
        holder.getImage().setImageResource(LevelFormatter.getSealIconRes(seals[position]));
        return convertView;
    }

    /**
     * Keeps the cell's image view in the view tag, so a reused cell skips findViewById.
     */
    public class SealViewHolder {
        public ImageView image;

        public ImageView getImage() {
            return image;
        }

        public void setImage(ImageView image) {
            this.image = image;
        }
    }
}
