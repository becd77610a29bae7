/*
 * Shows a bottom dialog with a four-column grid of live-room game entries and routes a tapped
 * entry to the right screen. onAttach must run first: it keeps the host activity and reads the
 * game list and room id that newInstance stored in the arguments. initView then builds the grid
 * and adapter and fills the item list, with a lucky-wheel entry first, then the server entries
 * whose type is accepted, then possibly one inactive filler. initEvent registers the click
 * listener on the adapter that initView created, so it needs initView to have run. onItemClick
 * finds the entry by grid position, closes the dialog for every entry except the filler, and
 * dispatches on the entry type to a web activity, a web panel, the host activity's game hooks or
 * the roller dialog.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.ShakeItemBean;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.game.roller.RollerDialogFragment;
import com.welvidor.natives.ivp.sdk.R;

import app.analytics.EventTracker;
import app.base.ItemClickListener;
import app.chat.RoomData;
import adapter.GameAdapter;
import api2.UrlBuilder;
import base.BottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 直播间游戏布局 界面
 */
public class GameDialogFragment extends BottomDialogFragment implements ItemClickListener {
    /**
     * Marks the filler cell added for padding; clicking it keeps the dialog open and matches no
     * case in onItemClick.
     */
    public static final int TYPE_INACTIVE = -1;
    public static final int TYPE_WEB = 1;
    public static final int TYPE_WEB_PANEL = 2;

    public static final int TYPE_LIAOMEI = 7;
    public static final int TYPE_CC_GAME = 8;
    public static final int TYPE_LUCKY_WHEEL = 66;

    /**
     * Column count of the grid, also used as the row width when deciding whether to add a filler
     * cell.
     */
    public static final int SPAN_COUNT = 4;
    public static final String GAME_LIST_KEY = "live_game_list";

    public RoomData roomData;

    public RoomLayoutInitActivity mActivity;

    @BindView(R.id.recycler_live_game)
    public RecyclerView mRecycler;

    public GameAdapter adapter;

    public ArrayList<ShakeResponse.ShakeActiveBean> gameList;
    public List<ShakeItemBean> shakeItems;

    /**
     * Handed to RollerDialogFragment; web entries use roomData.roomId instead.
     */
    public String roomId = "";//用来显示轮盘用的房间id

    /**
     * Only types 1, 2, 6, 7 and 8 become grid items; any other type from the server is dropped,
     * and a type-6 entry also sets roomData.isReady.
     */
    private void addShakeItems(final List<ShakeResponse.ShakeActiveBean> gameList) {
        for (ShakeResponse.ShakeActiveBean bean : gameList) {
            int type = bean.getType();
            if (type == TYPE_WEB || type == TYPE_WEB_PANEL || type == 6 || type == TYPE_LIAOMEI || type == TYPE_CC_GAME) {
                ShakeItemBean itemBean = new ShakeItemBean();
                itemBean.setShakeActiveBean(bean);
                shakeItems.add(itemBean);
            }

            if(type == 6){
                roomData.isReady = true;
            }
        }

        // Adds at most one filler, so a row may still end short: the wheel plus four games gives 5
        // items, 5 % 4 = 1, and one filler makes 6, leaving two empty slots.
        if (shakeItems.size() % SPAN_COUNT != 0) {
            ShakeItemBean itemBean = new ShakeItemBean();
            itemBean.setShakeActiveBean(new ShakeResponse.ShakeActiveBean());
            itemBean.getShakeActiveBean().setName(getString(R.string.imi_room_shake_inactive));
            itemBean.getShakeActiveBean().setType(TYPE_INACTIVE);
            shakeItems.add(itemBean);
        }

        // The adapter gets the same items in the same order as shakeItems, so a grid position
        // indexes shakeItems directly in onItemClick.
        adapter.addAll(shakeItems);
    }

    /**
     * 手动加一个幸运转盘
     * */
    private void addLuckyWheelItem() {
        ShakeItemBean itemBean = new ShakeItemBean();
        ShakeResponse.ShakeActiveBean bean =new ShakeResponse.ShakeActiveBean();
        bean.setName("幸运转盘");
        bean.setType(TYPE_LUCKY_WHEEL);
        itemBean.setShakeActiveBean(bean);
        shakeItems.add(itemBean);

    }

    /**
     * The list and room id go into the arguments so they survive fragment recreation; onAttach
     * reads them back.
     */
    public static GameDialogFragment newInstance(ArrayList<ShakeResponse.ShakeActiveBean> gameList,String roomId) {
        GameDialogFragment fragment = new GameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(GAME_LIST_KEY, gameList);
        bundle.putString("roomId",roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * shakeItems is rebuilt on each call, and the wheel is added first so it always sits at
     * position 0.
     */
    private void initItems() {
        shakeItems = new ArrayList<>();

        addLuckyWheelItem();//先展示幸运转盘
        addShakeItems(gameList);//再加上其他游戏
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_game;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        // mActivity comes from onAttach, which must already have run.
        roomData = mActivity.getRoomData();

        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, SPAN_COUNT));
        adapter = new GameAdapter(new ArrayList<ShakeItemBean>());
        mRecycler.setAdapter(adapter);

        initItems();
    }



    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a RoomLayoutInitActivity.
        mActivity = (RoomLayoutInitActivity) context;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // gameList and roomId keep their earlier values when no arguments were set.
            gameList = bundle.getParcelableArrayList(GAME_LIST_KEY);

            roomId = bundle.getString("roomId");
        }
    }


    private void handleWebItem(ShakeItemBean itemBean) {
        int type = itemBean.getShakeActiveBean().getType();
        String url = itemBean.getShakeActiveBean().getUrl();

        // The login prompt does not stop the open that follows.
        if (roomData.roomType <= 0) {
            mActivity.showLiveLoginPromptDlg(2333);
        }
        // Any type other than TYPE_WEB or TYPE_WEB_PANEL does nothing here.
        if (type == TYPE_WEB) {
            Intent intent = new Intent(context, X5WebViewActivity.class);
            intent.putExtra("web_url", url);
            intent.putExtra("roomId", roomData.roomId);
            intent.putExtra("screen_on", true);

            mActivity.startActivity(intent);
        } else if (type == TYPE_WEB_PANEL) {
            mActivity.showWebPanelByUrl(url);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (shakeItems.get(position).getShakeActiveBean().getType() != TYPE_INACTIVE) {
            dismiss();
        }

        ShakeItemBean itemBean = shakeItems.get(position);
        // Clears the entry's new marker and refreshes only that cell.
        if (itemBean.hasNew()) {
            itemBean.setHasNew(false);
            adapter.change(position, itemBean);
        }

        int type = itemBean.getShakeActiveBean().getType();

        // TYPE_INACTIVE and type 6 match no case, so clicking them only does the steps above.
        switch (type) {
            case TYPE_WEB:
                handleWebItem(itemBean);
                break;
            case TYPE_WEB_PANEL:
                // TYPE_WEB clicks go untracked; the panel, LiaoMei, CC game and wheel clicks are
                // tracked with their type.
                EventTracker.trackGameOrNewUserClick(context,TYPE_WEB_PANEL);
                handleWebItem(itemBean);
                break;
            case TYPE_LIAOMEI:
                EventTracker.trackGameOrNewUserClick(context,TYPE_LIAOMEI);
                if (roomData.roomType <= 0) {
                    mActivity.showLiveLoginPromptDlg(2333);
                }
                mActivity.showWebPanelByUrl(UrlBuilder.getLiaoMeiUrl(roomData.roomId));
                break;
            case TYPE_CC_GAME:
                EventTracker.trackGameOrNewUserClick(context,TYPE_CC_GAME);
                if (roomData.roomType <= 0) {
                    mActivity.showLiveLoginPromptDlg(2333);
                }
                mActivity.playCCGame();
                break;
            case TYPE_LUCKY_WHEEL:
                EventTracker.trackGameOrNewUserClick(context,TYPE_LUCKY_WHEEL);
                showRollerDialog();
                break;
        }
    }

    /**
     * Opens through the activity's fragment manager using the room id from the arguments.
     */
    private void showRollerDialog() {
        RollerDialogFragment rollerDialogFragment = RollerDialogFragment.newInstance(roomId);
        rollerDialogFragment.show(mActivity.getSupportFragmentManager(), RollerDialogFragment.class.getSimpleName());
    }



}
