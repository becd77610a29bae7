/*
 * Builds the live room's bottom "more" menu: a four-column grid of fixed shortcut items, a
 * gift-effect switch, a chat-only switch and a report button. initView creates the grid adapter.
 * loadStringArrays then reads item names and descriptions from resources, and loadItems turns them
 * into beans in the shared items list, restoring the package item's red dot from the SharedPrefs
 * key shakeVipPkg. Grid clicks go through onItemClick, which branches on the item id, calls the
 * host RoomLayoutInitActivity and then dismisses the dialog. Switch changes and the report click
 * go to the LiveMoreListener set by setListener.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.ShakeItemBean;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.fragment.FirstChargeDialogFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BottomDialogFragment;
import base.CommonData;

import adapter.ShakeItemAdapter;

import app.analytics.EventTracker;
import app.core.SharedPrefs;
import app.core.ToastUtil;
import app.util2.RoomNavigator;
import app.util2.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Live room "more" pop-up; keeps the red dot (hasNew) state of its items.
 */
public class LiveMoreDialogFragment extends BottomDialogFragment {

    @BindView(R2.id.recycler_live_more)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.ll_live_more_effect)
    public LinearLayout mLlEffect;
    @BindView(R2.id.cb_live_more_effect)
    public CheckBox mCheckBoxEffect;
    @BindView(R2.id.cb_live_more_chat_only)
    public CheckBox mCheckBoxChatOnly;

    /**
     * Host activity, cast from context in initView, so the dialog must be shown from a
     * RoomLayoutInitActivity or the cast throws ClassCastException.
     */
    public RoomLayoutInitActivity roomActivity;

    public ShakeItemAdapter adapter;

    /**
     * Optional; every call site checks it for null, so leaving it unset just drops switch and
     * report events.
     */
    public LiveMoreListener listener;

    /**
     * Initial state of the chat-only switch, read from the "chatOnly" argument in onAttach and
     * applied in initView.
     */
    public boolean chatOnly;

    public String[] itemNames;
    public String[] itemDescriptions;

    /**
     * Item ids, matched by index to itemIconResIds and to the string arrays loaded in
     * loadStringArrays; onItemClick and the red dot code key on these ids, not on grid positions.
     */
    public int[] itemIds = {
            0, 2, 4, 3, 1, 12
    };
    public int[] itemIconResIds = {
            R.drawable.live_more_ic_recharge, R.drawable.live_more_ic_broadcast, R.drawable.live_more_ic_package,
            R.drawable.live_more_ic_mine, R.drawable.live_more_ic_skill, R.drawable.live_more_ic_share
    };
    /**
     * Backs the adapter; loadItems clears and refills this same list, so the adapter keeps a valid
     * reference.
     */
    public List<ShakeItemBean> items = new ArrayList<>();

    /**
     * Walks itemNames by index, so both string arrays need at least itemNames.length entries and
     * itemNames may have at most six, the length of itemIds and itemIconResIds; a longer array
     * throws ArrayIndexOutOfBoundsException. The adapter must already exist, because the method
     * ends with notifyDataSetChanged.
     */
    private void loadItems() {
        items.clear();
        for (int i = 0; i < itemNames.length; i++) {
            int id = itemIds[i];
            // The share item (id 12) is dropped when SystemUtils.isVariantInList() is true; six
            // names then give five beans, and every later position shifts down by one, which is
            // why clicks resolve by id.
            if (id == 12) {
                if (SystemUtils.isVariantInList()) {
                    continue;
                }
            }
            ShakeItemBean bean = new ShakeItemBean();
            // Each bean gets a fresh ShakeActiveBean to carry its name and description.
            bean.setShakeActiveBean(new ShakeResponse.ShakeActiveBean());
            ShakeResponse.ShakeActiveBean item = bean.getShakeActiveBean();
            item.setName(itemNames[i]);
            item.setDesc(itemDescriptions[i]);

            bean.setIconResId(itemIconResIds[i]);
            bean.setId(id);
            items.add(bean);
        }

        // Restore the stored red dot state of the VIP package item
        for (ShakeItemBean bean : items) {
            // Only the package item (id 4) has a persisted red dot; the other items are not
            // touched here.
            if (bean.getId() == 4) {
                bean.setHasNew(SharedPrefs.getDefault().getBoolean("shakeVipPkg"));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface LiveMoreListener {

        void onReportClick();

        void onEffectToggled();

        void onChatOnlyChanged(boolean chatOnly);
    }

    /**
     * Passes chatOnly through the arguments Bundle so onAttach can read it back.
     */
    public static LiveMoreDialogFragment newInstance(boolean chatOnly) {
        LiveMoreDialogFragment fragment = new LiveMoreDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("chatOnly", chatOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadStringArrays() {
        // Descriptions come from a different array once the user has recharged; the names do not
        // change.
        itemNames = getResources().getStringArray(R.array.imi_room_shake_fixed);
        itemDescriptions = getResources().getStringArray(
                UserSession.hasRecharged() ? R.array.imi_room_shake_fixed_desc_recharge :
                        R.array.imi_room_shake_fixed_desc);
        loadItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_more;
    }

    @Override
    public void initView() {
        roomActivity = (RoomLayoutInitActivity) context;
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Created before loadStringArrays runs below, because loadItems calls notifyDataSetChanged
        // on it.
        adapter = new ShakeItemAdapter(items);
        mRecyclerView.setAdapter(adapter);

        // The gift-effect row shows only for VIP level 7 or above; its box starts checked when
        // CommonData.loginFlag is false.
        if (UserSession.getVip2() >= 7) {
            mLlEffect.setVisibility(View.VISIBLE);
            mCheckBoxEffect.setChecked(!CommonData.loginFlag);
        } else {
            mLlEffect.setVisibility(View.GONE);
        }

        loadStringArrays();

        mCheckBoxChatOnly.setChecked(chatOnly);
        // Registered after setChecked, so applying the initial state does not call the listener.
        mCheckBoxChatOnly.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    if (listener != null) {
                        listener.onChatOnlyChanged(isChecked);
                    }
                }
        );
    }

    public void setListener(LiveMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Every grid click runs the action and then closes the dialog, including when onItemClick
        // returns early.
        adapter.setOnItemClickListener((view, position) -> {
            onItemClick(position);
            dismissDialog();
        });

        // Each change flips CommonData.loginFlag and then sets the box to !loginFlag. Example:
        // loginFlag false, box checked; a tap unchecks it, loginFlag becomes true,
        // setChecked(false) matches the current state so no second callback fires, the listener is
        // told and the shield toast shows. A second tap sets loginFlag back to false and the box
        // to checked.
        mCheckBoxEffect.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    CommonData.loginFlag = !CommonData.loginFlag;
                    if (CommonData.loginFlag) {
                        mCheckBoxEffect.setChecked(false);
                        if (listener != null) {
                            listener.onEffectToggled();
                        }
                        ToastUtil.showToast(R.string.imi_chatroom_shield_gift_effect);
                    } else {
                        mCheckBoxEffect.setChecked(true);
                        ToastUtil.showToast(R.string.imi_chatroom_show_gift_effect);
                    }
                }
        );
    }

    /**
     * Looks up the bean at the clicked position and branches on its id; nothing runs when the room
     * data has no roomId.
     */
    private void onItemClick(int position) {
        String roomId = roomActivity.getRoomData().roomId;
        if (roomId == null) {
            return;
        }
        ShakeItemBean bean = items.get(position);
        bean.getShakeActiveBean();

        int id = bean.getId();
        switch (id) {
            case 0:
                // getActivity() is null once the fragment is detached, so the recharge and share
                // cases check it before casting.
                if (getActivity() != null) {
                    ((RoomLayoutInitActivity) getActivity()).onRecharge(21);
                }
                EventTracker.trackEvent(context, "entry_live_more_recharge");
                break;
            case 2:
                roomActivity.onClickGlobalSpeaker();
                EventTracker.trackEvent(context, "entry_live_more_trumpet");
                break;
            case 12:
                if (getActivity() != null) {
                    ((RoomLayoutInitActivity) getActivity()).showShareDialog();
                }
                break;
            case 3:
                roomActivity.showUserDialogFragment(getUid(), false);
                EventTracker.trackEvent(context, "entry_live_more_mine");
                break;
            // Clears the red dot in memory and in SharedPrefs, so later loadItems and hasNewItems
            // calls no longer report it, then opens the first-charge dialog for this room.
            case 4:
                clearNewFlag(bean);
                SharedPrefs.getDefault().put("shakeVipPkg", false);
                FirstChargeDialogFragment.newInstance(roomId, 1)
                        .show(roomActivity.getSupportFragmentManager(), FirstChargeDialogFragment.class.getSimpleName());
                EventTracker.trackEvent(context, "entry_live_more_package");
                break;
            case 1:
                RoomNavigator.openSkillPageForRoom(roomId);
                EventTracker.trackEvent(context, "entry_live_more_skill");
                break;
            default:
                break;
        }
    }

    /**
     * Matches by id rather than by reference, and notifies the adapter only when a dot was
     * actually on.
     */
    private void clearNewFlag(ShakeItemBean bean) {
        for (ShakeItemBean v : items) {
            if (v.getId() == bean.getId() && v.hasNew()) {
                v.setHasNew(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Type 1 opens the URL in IvpWebViewActivity with the room id; type 2 shows it in the host's
     * web panel; any other type does nothing.
     */
    private void openItemUrl(ShakeItemBean bean, String roomId) {
        int type = bean.getShakeActiveBean().getType();
        String url = bean.getShakeActiveBean().getUrl();
        if (type == 1) {
            Intent intent = new Intent(context, IvpWebViewActivity.class);
            intent.putExtra("actUrl", url);
            intent.putExtra("roomId", roomId);
            context.startActivity(intent);
        } else if (type == 2) {
            roomActivity.showWebPanelByUrl(url);
        }
    }

    /**
     * Reads chatOnly from the arguments set by newInstance; without arguments it stays false.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            chatOnly = bundle.getBoolean("chatOnly");
        }
    }

    @OnClick(R2.id.tv_live_more_report)
    public void onClick() {
        dismissDialog();
        if (listener != null) {
            listener.onReportClick();
        }
    }

    /**
     * True when the stored package flag is set, even before items is loaded, or when any loaded
     * item has a red dot; false for an empty list with the flag off.
     */
    public boolean hasNewItems() {
        if (SharedPrefs.getDefault().getBoolean("shakeVipPkg")) {
            return true;
        }
        for (ShakeItemBean v : items) {
            if (v.hasNew()) {
                return true;
            }
        }
        return false;
    }
}
