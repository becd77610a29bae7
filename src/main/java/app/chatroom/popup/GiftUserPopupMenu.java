/*
 * Shows a dropdown list of gift recipients above an anchor view and reports the tapped row's index
 * to a listener. The constructor builds the ListView, its adapter and a PopupWindow of zero height
 * once. Each show records the selected user id, sizes the window to the current user count and
 * lifts it above the anchor with a negative offset. The inner adapter reads the outer users list
 * and selectedUserId on every call, so setUsers and show must run before the rows are drawn for
 * those values to take effect. A row tap goes to the listener as a position, then closes the
 * popup.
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

import com.welvidor.natives.ivp.chatroom.entity.GiftUserInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.core.Logger2;
import app.core.ScreenUtil;

public class GiftUserPopupMenu implements AdapterView.OnItemClickListener {
    public Context context;

    public List<GiftUserInfo> users;

    public int selectedUserId;

    public LayoutInflater inflater;

    public ListView listView;

    public GiftUserMenuAdapter adapter;

    public PopupWindow popupWindow;

    public GiftUserItemListener listener;

    public int yOffset;

    /**
     * @param width   popup width
     */
    public GiftUserPopupMenu(Context context, int width) {
        super();
        this.context = context;
        users = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(
                R.layout.ivp_common_chatroom_popmenu, null);
        // The list is found by its view tag, not an id, so the layout must tag its ListView with
        // "listView".
        listView = (ListView) popView.findViewWithTag("listView");

        adapter = new GiftUserMenuAdapter();
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFastScrollEnabled(false);
        listView.setOnItemClickListener(this);

        // Height starts at 0; computeYOffset sets the real height each time show runs.
        popupWindow = new PopupWindow(popView, width, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Sizes the window to 25dp per user and computes a negative y offset that lifts it above the
     * anchor by its own height plus the bar height and 4dp. Example with 3 users, density 2 and a
     * converted bar value of 40: height = 25*3*2 = 150px, yOffset = -150 - (40+4)*2 = -238. With
     * no users the height is 0.
     */
    private void computeYOffset() {
        // gift selection bar height
        float inputBarHeight = context.getResources().getDimension(R.dimen.gift_pop_btn_height);
        // The dimension comes back in pixels and is passed through ScreenUtil.pxToDp before it is
        // scaled by density again below.
        inputBarHeight = ScreenUtil.pxToDp(context, inputBarHeight);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int height = (int) ((25 * users.size()) * metrics.density);

        yOffset = (int) (0 - height - (inputBarHeight + 4) * metrics.density);
        Logger2.log("height: " + height + ", y off: " + yOffset);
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
     * Keeps the caller's list itself; the adapter reads this field on each call, and the window
     * height follows it at the next show.
     */
    public void setUsers(List<GiftUserInfo> users) {
        this.users = users;
    }

    public void setListener(GiftUserItemListener listener) {
        this.listener = listener;
    }

    /**
     * Focusable and outside-touchable are set after the window is already showing, so update() is
     * what applies them to it.
     */
    public void show(View anchor, int selectedUserId) {
        this.selectedUserId = selectedUserId;
        computeYOffset();
        listView.setSelection(0);
        popupWindow.showAsDropDown(anchor, 0, yOffset);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public GiftUserMenuAdapter getAdapter() {
        return adapter;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Passes the row position, an index into users, then dismisses whether or not a listener is
     * set.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (listener != null) {
            listener.onSelect(position);
        }

        dismiss();
    }

    public interface GiftUserItemListener {
        void onSelect(int index);
    }

    public final class GiftUserMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row and its holder from the row's tag when one is given; otherwise
         * inflates a row and finds its TextView by the tag "tv_item". The row whose user id equals
         * selectedUserId gets the first colour, every other row the second.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftUserMenuViewHolder holder;
            if (convertView == null) {
                holder = new GiftUserMenuViewHolder();
                convertView = inflater.inflate(R.layout.ivp_common_chatroom_popmenu_item, null);
                holder.textView = (TextView) convertView.findViewWithTag("tv_item");
                convertView.setTag(holder);
            } else {
                holder = (GiftUserMenuViewHolder) convertView.getTag();
            }

            holder.textView.setText(users.get(position).getUserName());
            if (selectedUserId == users.get(position).getUserId()) {
                holder.textView.setTextColor(0xFFFB596D);
            } else {
                holder.textView.setTextColor(0xFFADADAE);
            }

            return convertView;
        }

        public final class GiftUserMenuViewHolder {
            public TextView textView;
        }

    }

}
