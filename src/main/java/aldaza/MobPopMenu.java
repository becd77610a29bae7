/*
 * Shows a drop-down menu of text rows in a PopupWindow anchored below a view. Strings added with
 * addItem, addItems or setItems feed PopMenuAdapter, which inflates a row layout only when there
 * is no recycled row and reuses rows through a holder stored as the view tag. show applies the
 * stored padding and opens the window at the configured offsets. Tapping a row reports its index
 * to ItemSelectListener and then closes the window.
 */
package aldaza;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

/**
 * Custom Popup Menu Window
 */
public class MobPopMenu implements AdapterView.OnItemClickListener {

    public static final String TAG = "MobPopMenu";
    public Context context;
    public PopupWindow popupWindow;

    public LayoutInflater inflater;
    public View contentView;
    public ListView listView;

    public PopMenuAdapter adapter;

    public ItemSelectListener listener;

    public int width;
    public int height;
    public int offsetX;
    public int offsetY;

    /**
     * Padding values in left, top, right, bottom order; the constructor replaces this with the
     * caller's array, which needs at least four entries.
     */
    public int[] padding = new int[4];

    public DisplayMetrics displayMetrics;

    public ArrayList<String> items;

    public interface ItemSelectListener {

        public void onItemSelected(int pos);
    }

    public MobPopMenu(Context mContext, int width, int height, int offsetX, int offsetY,
                      int[] padding) {
        this.context = mContext;
        this.items = new ArrayList<String>();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.ivp_live_room_popmenu, null);
        // The list is found by its view tag, not by an id.
        listView = (ListView) contentView.findViewWithTag("listView");
        adapter = new PopMenuAdapter();
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFastScrollEnabled(false);
        listView.setOnItemClickListener(this);
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // The caller's array is kept by reference, so later changes to it take effect at the next
        // show.
        this.padding = padding;

        popupWindow = new PopupWindow(contentView, width, height);
        // A fully transparent background, so only the inflated layout's own drawing is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
    }

    private void applyPadding() {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        int[] p = this.padding;
        listView.setPadding(p[0], p[1], p[2], p[3]);
    }

    public void addItem(String item) {
        this.items.add(item);
    }

    public void addItems(String[] items) {
        for (String s : items) {
            this.items.add(s);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public PopMenuAdapter getPanel() {
        return this.adapter;
    }

    public void setItems(ArrayList<String> items) {
        // PopMenuAdapter reads this field each time, so the new list is used, but the adapter is
        // not notified of the change.
        this.items = items;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Padding is applied on each show. Focus and outside-touch settings are made after the window
     * opens, and update() applies them to the window already on screen.
     */
    public void show(View parent) {
        applyPadding();
        popupWindow.showAsDropDown(parent, offsetX, offsetY);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * position is the row's index in items; the listener is called before the window is dismissed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
        this.dismiss();
    }

    public final class PopMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            PopMenuItemHolder panel;
            View view;
            // A new row is inflated only when there is no recycled view; its label is kept in a
            // holder on the view tag, so reused rows skip the lookup.
            if (convertView == null) {
                panel = new PopMenuItemHolder();
                view = inflater.inflate(R.layout.ivp_live_room_popmenu_item, null);
                panel.label = (TextView) view.findViewWithTag("tv_item");

                view.setTag(panel);
            } else {
                view = convertView;
                panel = (PopMenuItemHolder) view.getTag();
            }

            panel.label.setText(items.get(position));
            return view;
        }

        public final class PopMenuItemHolder {

            public TextView label;
        }
    }
}
