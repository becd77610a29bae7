/*
 * Shows one page of gifts as a grid inside the gift panel, or a tip view when the page has no
 * gifts. onCreate reads the gift list and the default-select flag from the arguments, and
 * onCreateView finds the grid and the tip. onStart then builds a GiftGridAdapter that reports to
 * the parent panel through listener. notifyGiftChanged refreshes that adapter, and in one case it
 * first forwards message 1015 to the panel.
 */
package app.chatroom.mob;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.sdk.R;

import app.callback.MessageSender;
import app.gift.GiftGridAdapter;

import java.util.ArrayList;

public class GiftGridFragment extends Fragment {

    public static final String FRAGMENT_TAG = "GiftFragment";
    /**
     * The creator must put a serializable ArrayList<GiftInfo> under ARG_GIFTS. A missing entry
     * leaves gifts null, which onStart treats as an empty page.
     */
    public static final String ARG_GIFTS = "gifts";
    public static final String ARG_IS_DEFAULT_SELECT = "isDefaultSelect";
    public ArrayList<GiftInfo> gifts;
    public MessageSender listener;
    public GridView gridView;
    public boolean defaultSelect = false;
    public TextView noGiftTipView;

    /**
     * Sends only a bare code in what. listener is assigned in onAttach, so this works only after
     * the fragment is attached to its panel.
     */
    private void sendMessage(int msgType) {
        Message msg = new Message();
        msg.what = msgType;
        listener.onSendMsg(msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must be a LiveRoomGiftPanel, otherwise this cast throws
        // ClassCastException.
        listener = (LiveRoomGiftPanel) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        gifts = (ArrayList<GiftInfo>) getArguments().getSerializable(ARG_GIFTS);
        defaultSelect = getArguments().getBoolean(ARG_IS_DEFAULT_SELECT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.ivp_live_room_gift_gridview, container, false);
        gridView = (GridView) contentView.findViewById(R.id.gv_gift);
        noGiftTipView = (TextView) contentView.findViewById(R.id.tv_noGiftTip);
        return contentView;
    }

    @Override
    public void onStart() {
        // Without the views from onCreateView there is nothing to fill, so the method returns
        // early and also skips super.onStart().
        if (gridView == null) return;
        if (gifts != null && gifts.size() > 0) {
            // A new adapter is built on every start, so the grid always uses the current gifts
            // reference, including one swapped in by setGifts.
            GiftGridAdapter adapter = new GiftGridAdapter(getActivity(), gridView, gifts, listener, defaultSelect);
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
            noGiftTipView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            noGiftTipView.setVisibility(View.VISIBLE);
        }
        super.onStart();
    }

    /**
     * Only replaces the reference. The grid shows the new list at the next onStart.
     */
    public void setGifts(ArrayList<GiftInfo> gifts) {
        this.gifts = gifts;
    }

    /**
     * 通知礼物更新
     */
    public void notifyGiftChanged(int oldCount, int newGiftPosion) {
        // 类目首个礼物为类型 6 时通知父页面
        if (newGiftPosion == 0 && gifts.size() > 0 && gifts.get(0).getGiftCategoryType() == 6) {
            sendMessage(1015);
        }
        // No adapter exists before onStart has run with gifts, so only the message above can go
        // out in that case.
        if (gridView == null || gridView.getAdapter() == null) return;
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }
}
