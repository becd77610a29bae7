/*
 * Shows a dropdown list of strings above an anchor view and reports the tapped row's index to a
 * listener. Unlike the gift user menu, the window height is fixed at 160dp, and it and the offset
 * are computed once in the constructor, so the item count never changes the window size and longer
 * lists scroll. The adapter reads the outer items list and selectedItem on each call, and the item
 * equal to selectedItem is drawn in the highlight colour.
 */
package app.chatroom.popup;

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
import java.util.Collections;

import app.core.ScreenUtil;

public class PopupMenu implements AdapterView.OnItemClickListener {
    public Context context;

    public ArrayList<String> items;

    public String selectedItem;

    public LayoutInflater inflater;

    public ListView listView;

    public PopupMenuAdapter adapter;

    public PopupWindow popupWindow;

    public PopupItemListener listener;

    public int yOffset;

    /**
     * @param width   popup width
     */
    public PopupMenu(Context context, int width) {
        super();
        this.context = context;
        items = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(
                R.layout.ivp_common_chatroom_popmenu, null);
        // Found by view tag, so the layout must tag its ListView with "listView".
        listView = (ListView) popView.findViewWithTag("listView");

        popupWindow = new PopupWindow(popView, width, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Must run after the PopupWindow exists, since it sets that window's height.
        computeYOffset();

        adapter = new PopupMenuAdapter();
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFastScrollEnabled(false);
        listView.setOnItemClickListener(this);
    }

    /**
     * Height is 10dp plus 150dp in pixels; at density 3 that is 30 + 450 = 480px, and with a
     * converted bar value of 40 the offset is -480 - (40+4)*3 = -612.
     */
    private void computeYOffset() {
        // gift selection bar height
        float inputBarHeight = context.getResources().getDimension(R.dimen.gift_pop_btn_height);
        inputBarHeight = ScreenUtil.pxToDp(context, inputBarHeight);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int height = (int) (10 * metrics.density + 150 * metrics.density);

        yOffset = (int) (0 - height - (inputBarHeight + 4) * metrics.density);
        popupWindow.setHeight(height);
    }

    /**
     * width of pop menu
     */
    public void setWidth(int width) {
        if (popupWindow != null) {
            popupWindow.setWidth(width);
        }
    }

    /**
     * Appends to whichever list is current, including one handed over through setItems.
     */
    public void addItems(String[] items) {
        Collections.addAll(this.items, items);
    }

    public void addItem(String item) {
        items.add(item);
    }

    /**
     * Stores the caller's list itself, so later addItem or addItems calls change that list.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public void setListener(PopupItemListener listener) {
        this.listener = listener;
    }

    /**
     * selectedItem must be non-null once rows are drawn, because getView calls equals on it. The
     * focus flags are set after showing and applied through update().
     */
    public void show(View anchor, String selectedItem) {
        this.selectedItem = selectedItem;
        listView.setSelection(0);
        popupWindow.showAsDropDown(anchor, 0, yOffset);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public PopupMenuAdapter getAdapter() {
        return adapter;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Reports the position in items if a listener is set, then always dismisses.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (listener != null) {
            listener.onSelect(position);
        }

        dismiss();
    }

    public interface PopupItemListener {
        void onSelect(int index);
    }

    public final class PopupMenuAdapter extends BaseAdapter {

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

        /**
         * Recycles rows through the holder kept in each row's tag; a row matches the selection by
         * string equality, not identity.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PopupMenuViewHolder holder;
            if (convertView == null) {
                holder = new PopupMenuViewHolder();
                convertView = inflater.inflate(R.layout.ivp_common_chatroom_popmenu_item, null);
                holder.textView = (TextView) convertView.findViewWithTag("tv_item");
                convertView.setTag(holder);
            } else {
                holder = (PopupMenuViewHolder) convertView.getTag();
            }

            holder.textView.setText(items.get(position));
            if (selectedItem.equals(items.get(position))) {
                holder.textView.setTextColor(0xFFFB596D);
            } else {
                holder.textView.setTextColor(0xFFADADAE);
            }

            return convertView;
        }

        public final class PopupMenuViewHolder {
            public TextView textView;
        }

    }

}
