/*
 * One page of the gift panel, showing a list of GiftInfo in a RecyclerView, or a "no gifts" tip
 * when the list is empty. onAttach takes the hosting RoomLayoutInitActivity as the message
 * listener, onCreate reads the list and the page index from the arguments, onStart picks which
 * view is visible and builds a new adapter, and onResume reapplies the selection. The "quickMode"
 * preference chooses between two behaviours: in quick mode a tap only posts the gift, while in
 * normal mode it moves the single selected flag, posts a GiftSelectEvent and saves the choice.
 * EventBus events update free-gift progress and clear the selection when quick mode opens.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.js.GiftSelector;

import butterknife.BindView;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.FreeGiftEvent;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftSelectEvent;
import com.welvidor.natives.ivp.chatroom.entity.QuickModeEvent;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import org.greenrobot.eventbus.EventBus;

import base.BaseFragment;

import java.util.ArrayList;

import app.base.ItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.SharedPrefs;
import app.core.Logger3;

import adapter.GiftAdapter;

import app.util2.PrefUtils;

import app.gift2.GiftInfoHolder;

import chat.callback.MessageGiftListener;

public class GiftFragment extends BaseFragment implements ItemClickListener {

    @BindView(R2.id.tv_noGiftTip)
    public TextView mTvNoGiftTip;
    /**
     * Argument keys read in onCreate. GIFTS_KEY must hold a Serializable ArrayList of GiftInfo.
     */
    public static final String GIFTS_KEY = "gifts";
    public static final String POS_KEY = "pos";

    public ArrayList<GiftInfo> giftList;
    @BindView(R2.id.rv_gift)
    public RecyclerView mRecyclerView;

    public GiftAdapter adapter;
    /**
     * Index into giftList of the selected gift. It starts at 0 and is set to -1 when restoring
     * finds no stored selection.
     */
    public int selectedPosition;

    public MessageGiftListener messageListener;

    public int pageIndex;

    /**
     * Runs on every onStart, so each start replaces the adapter. Item animations are turned off so
     * that change() calls redraw rows without animating. The selection flags on giftList are set
     * before addAll, so the adapter receives items whose flags are already up to date.
     */
    private void initRecyclerView() {
        adapter = new GiftAdapter(new ArrayList<>());
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshGiftSelection();
        adapter.addAll(giftList);
    }

    /**
     * Wraps the code in a Message and passes it to the activity listener set in onAttach.
     */
    private void sendMessage(int type) {
        Message msg = new Message();
        msg.what = type;
        messageListener.onSendMsg(msg);
    }

    private void sendMessageWithData(int type, Object obj, Bundle b) {
        Message msg = new Message();
        msg.what = type;
        msg.obj = obj;
        msg.setData(b);
        messageListener.onSendMsg(msg);
    }

    /**
     * In quick mode, every gift is cleared. Otherwise the stored selection is restored, and a
     * result of -1 clears every flag and redraws the list. The adapter is only notified in that -1
     * branch.
     */
    private void refreshGiftSelection() {
        if (PrefUtils.getBoolean2("quickMode")) {
            GiftSelector.deselectAllGifts(giftList);
        } else {
            selectedPosition = GiftSelector.restoreSelectedGift(giftList);
            if (selectedPosition == -1) {
                GiftSelector.deselectAllGifts(giftList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setGiftList(ArrayList<GiftInfo> list) {
        giftList = list;
    }

    /**
     * When the page at position 0 has a non-empty list whose first gift has category type 6, the
     * activity receives message code 1015. The adapter is redrawn either way.
     */
    public void onPageSelected(int position) {
        if (position == 0 && giftList.size() > 0) {
            if (giftList.get(0).getGiftCategoryType() == 6) {
                sendMessage(1015);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // In quick mode the tapped gift is posted as a GiftInfoHolder, and neither the selected
        // flags nor selectedPosition change.
        if (PrefUtils.getBoolean2("quickMode")) {
            GiftInfo gift = giftList.get(position);
            EventBus.getDefault().post(new GiftInfoHolder(gift));
        } else {
            GiftInfo gift;
            // The previous selection is cleared first so that only one item stays flagged. Tapping
            // the item that is already selected clears it and then sets it again.
            if (selectedPosition >= 0) {
                gift = giftList.get(selectedPosition);
                gift.setSelected(false);
                adapter.change(selectedPosition, gift);
            }

            gift = giftList.get(position);
            gift.setSelected(true);
            adapter.change(position, gift);
            selectedPosition = position;
            Logger3.i("selected gift: " + gift.toString());
            EventBus.getDefault().post(new GiftSelectEvent(gift, false));
            // Saved as "<category>_<real id>". For example, category 2 with real id 105 is stored
            // as "2_105".
            SharedPrefs.getDefault().putImmediately("selected_gift", gift.getGiftCategoryType() + "_" + GiftSelector.getRealGiftId(gift));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not a RoomLayoutInitActivity.
        messageListener = (RoomLayoutInitActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, giftList stays null and pageIndex stays 0. A missing POS_KEY also
            // gives 0, which is Bundle.getInt's default.
            giftList = (ArrayList<GiftInfo>) getArguments().getSerializable(GIFTS_KEY);
            pageIndex = getArguments().getInt(POS_KEY);
            Logger3.i("position: " + pageIndex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger3.i("GiftFragment onDestroyView: " + pageIndex);
        // The adapter is dropped together with the view, and onStart builds a new one.
        adapter = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeGift(FreeGiftEvent event) {
        Logger3.i(event.toString());
        // 如果不是免费礼物页
        if (pageIndex != 0) {
            return;
        }
        // Every gift whose id matches is updated, not just the first match.
        for (int i = 0; i < giftList.size(); i++) {
            GiftInfo gift = giftList.get(i);
            if (gift.getGiftId() == event.getGiftId()) {
                gift.setProgress(event.getProgress());
                adapter.change(i, gift);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQuickMode(QuickModeEvent event) {
        // Removing the sticky event means a fragment that registers later does not receive it
        // again.
        EventBus.getDefault().removeStickyEvent(event);
        boolean isOpen = event.isOpen();
        Logger3.i("QuickMode: " + isOpen + ", page index: " + pageIndex);
        if (selectedPosition < 0) {
            return;
        }
        // Only the opening event changes anything. A closing event leaves the flags as they are
        // until refreshGiftSelection runs again in onResume.
        if (isOpen) {
            GiftSelector.deselectGift(selectedPosition, giftList);
            Logger3.i("update item: " + giftList.get(selectedPosition).toString());
            adapter.change(selectedPosition, giftList.get(selectedPosition));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger3.i("GiftFragment onResume: " + pageIndex);
        refreshGiftSelection();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null list is treated the same as an empty one and shows the tip instead of the list.
        if (giftList != null && giftList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvNoGiftTip.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoGiftTip.setVisibility(View.VISIBLE);
        }
        initRecyclerView();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger3.i("GiftFragment onStop: " + pageIndex);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_gift;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
