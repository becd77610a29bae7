/*
 * Drives the signed-in user's profile tab. refresh runs on every onResume and on each
 * MainPageRefreshEvent, delivered on the main thread. It either shows the signed-out panel, or
 * binds the stored user at once, requests the profile and balance from the server and asks the
 * shared IM view model to recount unread messages. Those answers, and unread counts observed from
 * the view model, rebuild two lists in step: menuItems for the adapter and menuKinds for clicks,
 * so a row's position leads to its action. Taps check sign-in first, then open the matching page
 * with the data on hand.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.ExchangeCodeActivity;
import com.welvidor.natives.ivp.IvpLiveManagerActvity;
import com.welvidor.natives.ivp.IvpSettingActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.follow.IvpFollowActivity;
import com.welvidor.natives.ivp.love.LoveHostActivity;
import com.welvidor.natives.ivp.mainpage.model.MineGradeBean;
import com.welvidor.natives.ivp.ui.UserBadgeListActivity;
import com.welvidor.natives.ivp.ui.UserGarageListActivity;
import com.welvidor.rongim.conversationlist.ConversationListActivity;
import com.welvidor.rongim.conversationlist.ConversationListType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api2.RequestParams;
import app.analytics.EventTracker;
import app.api.ShowApi;
import app.core.Logger3;
import app.dalnelin.BitmapHelper;
import app.generated.IMConnectViewModel;
import app.network2.ErrorHandlingObserver;
import app.profile.ProfileMenuItem;
import app.util2.LevelFormatter;
import app.util2.RechargeRouter;
import app.util2.RoomNavigator;
import base.BaseFragment;
import http.RtHttpClient;
import ui.ProfileMenuAdapter;

/**
 * The "mine" tab of the main screen: the signed-in user's avatar, nick, id and level icons, the
 * follow / fans / love counts, the coin and conch balances and a menu of the user's own pages
 * (the private messages first, with their unread count).
 * Signed out, only the login prompt shows. Everything is reloaded when the tab comes back and
 * when the account changes (MainPageRefreshEvent).
 */
public class MineFragment extends BaseFragment {

    /** The signed-in user's own profile: counts, levels, experience and balances. */
    public static final int ACID_PROFILE = 1020;
    /** Coin and conch balances. */
    public static final int ACID_BALANCE = 2375;

    /**
     * refresh and the network callbacks check one of these views for null, to tell whether the
     * views exist at that moment.
     */
    public ImageView mIvAvatar;
    public TextView mTvNick;
    public TextView mTvId;
    public ImageView mIvVip;
    public ImageView mIvRich;
    public ImageView mIvSetting;
    public TextView mTvAttention;
    public TextView mTvFans;
    public TextView mTvFamily;
    public TextView mTvAttentionNum;
    public TextView mTvFansNum;
    public TextView mTvLoveNum;
    public TextView mTvAccount;
    public TextView mTvRechargeHint;
    public TextView mTvConch;
    public TextView mTvGold;
    public ConstraintLayout mClAccount;
    public RecyclerView mRecycler;
    public ConstraintLayout mClNotLogin;
    public ConstraintLayout mLoveContainer;

    /** The last profile loaded for the signed-in user; null until the first answer. */
    public IvpProfile profile;
    /**
     * Shows menuItems; after each buildMenu it is told the whole list changed.
     */
    public ProfileMenuAdapter menuAdapter;
    /**
     * Final, so it is never replaced: buildMenu clears and refills this same list.
     */
    public final List<ProfileMenuItem> menuItems = new ArrayList<>();
    /** The main screen's IM connection, whose unread count the messages row shows. */
    private IMConnectViewModel imViewModel;
    /**
     * Last count seen, written onto the messages row whenever the menu is rebuilt.
     */
    private int unreadCount;

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_fragment_mine;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initViews(View rootView) {
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setNestedScrollingEnabled(false);
        // Built before the adapter exists, so the first rows show unread 0 and, with no profile
        // yet, no host rows.
        buildMenu();
        menuAdapter = new ProfileMenuAdapter(menuItems);
        menuAdapter.setOnItemClickListener((view, position) -> onMenuClicked(position));
        mRecycler.setAdapter(menuAdapter);
        imViewModel = new ViewModelProvider(requireActivity()).get(IMConnectViewModel.class);
        // Tied to the view's lifecycle, so updates stop once the view is destroyed; a null count
        // shows as 0.
        imViewModel.getUnreadCountLiveData().observe(getViewLifecycleOwner(), count -> {
            unreadCount = count == null ? 0 : count;
            // The whole menu is rebuilt because the count lives on its first row.
            buildMenu();
            menuAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(MainPageRefreshEvent event) {
        refresh();
    }

    /** Shows the signed-out prompt, or the stored user at once and then what the server says. */
    public void refresh() {
        // Does nothing before the views exist, such as when the event arrives before the view is
        // created.
        if (mClNotLogin == null) return;
        if (!isLoggedIn()) {
            // Dropping the profile makes the next buildMenu leave out the host rows.
            profile = null;
            mClNotLogin.setVisibility(View.VISIBLE);
            return;
        }
        mClNotLogin.setVisibility(View.GONE);
        User user = getUser();
        // The stored user shows at once; the server's answer later overwrites counts, avatar and
        // nick.
        if (user != null) bindUser(user);
        loadProfile();
        loadBalance();
        // The new count comes back through the LiveData observed in initViews, not as a return
        // value.
        imViewModel.refreshUnreadCount();
    }

    private void bindUser(User user) {
        BitmapHelper.loadUrl(context, mIvAvatar, user.getAvatarUrl());
        mTvNick.setText(user.getNickName());
        // The pretty number replaces the plain id when the user has one.
        int shownId = user.getGoodnum() > 0 ? user.getGoodnum() : user.getUid();
        mTvId.setText(getString(R.string.imi_mine_id, shownId));
        // The VIP icon shows only for a level above 0.
        mIvVip.setVisibility(user.getVip() > 0 ? View.VISIBLE : View.GONE);
        if (user.getVip() > 0) mIvVip.setImageResource(LevelFormatter.getVipIcon(user.getVip()));
        mIvRich.setImageResource(LevelFormatter.getRichLevelIcon(user.getRichLevel()));
    }

    private void loadProfile() {
        // bindUntilEvent ends the request when the view is destroyed, so no answer is bound to a
        // view that is gone.
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(RequestParams.userParams(getUid2()), ACID_PROFILE)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject json) {
                // Gson reads the JSON through its string form into an IvpProfile.
                showProfile(new Gson().fromJson(json.toString(), IvpProfile.class));
            }
        });
    }

    private void loadBalance() {
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(RequestParams.balanceParams(), ACID_BALANCE)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject json) {
                // The view may already be gone when the answer arrives.
                if (mTvGold == null) return;
                // optLong yields 0 when the key is missing or not a number.
                mTvGold.setText(String.valueOf(json.optLong("amount")));
                mTvConch.setText(String.valueOf(json.optLong("conchAmount")));
            }
        });
    }

    private void showProfile(IvpProfile loaded) {
        if (mTvFansNum == null) return;
        // Stored before buildMenu runs below, so the host check sees this answer.
        profile = loaded;
        Logger3.info("mine profile: uid " + loaded.getUid());
        mTvAttentionNum.setText(String.valueOf(loaded.getFollowNum()));
        mTvFansNum.setText(String.valueOf(loaded.getFansNum()));
        mTvLoveNum.setText(String.valueOf(loaded.getRealLoveNum()));
        // The balance request also writes these two fields, so whichever answer comes last is
        // shown.
        mTvGold.setText(String.valueOf(loaded.getVirtualCurrency()));
        mTvConch.setText(String.valueOf(loaded.getConchAmount()));
        // Avatar and nick are replaced only by non-empty values, so the stored user's stay
        // otherwise.
        if (!TextUtils.isEmpty(loaded.getAvatarUrl())) {
            BitmapHelper.loadUrl(context, mIvAvatar, loaded.getAvatarUrl());
        }
        if (!TextUtils.isEmpty(loaded.getNickname())) mTvNick.setText(loaded.getNickname());
        // The host grade row is offered only to hosts.
        buildMenu();
        menuAdapter.notifyDataSetChanged();
    }

    // ---- menu ----

    private static final int MENU_ACHIEVE = 1, MENU_SKILL = 2, MENU_WEALTH = 3, MENU_VIP = 4, MENU_HOST = 5,
            MENU_GARAGE = 6, MENU_BADGE = 7, MENU_EXCHANGE = 8, MENU_MALL = 9,
            MENU_LIVE_MANAGER = 10, MENU_MESSAGE = 11;

    /**
     * Kept in step with menuItems: index i of both lists describes the same row.
     */
    private final List<Integer> menuKinds = new ArrayList<>();

    private void buildMenu() {
        menuItems.clear();
        menuKinds.clear();
        addMenu(MENU_MESSAGE, R.drawable.ivp_mine_icon_message, R.string.imi_mine_menu_message);
        // The messages row is always added first, so index 0 is the one that carries the unread
        // count.
        menuItems.get(0).setNum(unreadCount);
        addMenu(MENU_ACHIEVE, R.drawable.ivp_mine_icon_achieve, R.string.imi_mine_menu_achieve);
        addMenu(MENU_SKILL, R.drawable.ivp_mine_icon_skill, R.string.imi_mine_menu_skill);
        addMenu(MENU_WEALTH, R.drawable.ivp_mine_icon_wealth, R.string.imi_mine_menu_wealth);
        addMenu(MENU_VIP, R.drawable.ivp_mine_icon_vip, R.string.imi_mine_menu_vip);
        // Host rows shift the later positions: position 5 is the host grade row for a host and the
        // garage row for anyone else, so clicks must go through menuKinds.
        if (profile != null && profile.isHost()) {
            addMenu(MENU_HOST, R.drawable.ivp_mine_icon_host, R.string.imi_mine_menu_host);
            addMenu(MENU_LIVE_MANAGER, R.drawable.ivp_mine_icon_host, R.string.imi_mine_menu_live_manager);
        }
        addMenu(MENU_GARAGE, R.drawable.ivp_mine_icon_garage, R.string.imi_mine_menu_garage);
        addMenu(MENU_BADGE, R.drawable.ivp_mine_icon_badge, R.string.imi_mine_menu_badge);
        addMenu(MENU_MALL, R.drawable.ivp_mine_icon_mall, R.string.imi_mine_menu_mall);
        addMenu(MENU_EXCHANGE, R.drawable.ivp_mine_icon_exchange, R.string.imi_mine_menu_exchange);
    }

    private void addMenu(int kind, int iconRes, int titleRes) {
        menuKinds.add(kind);
        menuItems.add(new ProfileMenuItem(iconRes, getString(titleRes)));
    }

    private void onMenuClicked(int position) {
        // Positions outside the current menu are ignored.
        if (position < 0 || position >= menuKinds.size()) return;
        // A signed-out tap on any row leads to the login page instead.
        if (!isLoggedIn()) {
            RoomNavigator.openLogin();
            return;
        }
        int kind = menuKinds.get(position);
        User user = getUser();
        switch (kind) {
            case MENU_MESSAGE:
                ConversationListActivity.start(context, ConversationListType.FOCUS.getValue());
                break;
            case MENU_ACHIEVE:
                EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_ACHIEVE);
                IvpAchieveActivity.start(context);
                break;
            case MENU_SKILL:
                EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_SKILL);
                RoomNavigator.openSkillPage();
                break;
            case MENU_WEALTH:
                EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_RICH);
                // Without a server profile the grade page gets the stored level with both
                // experience values at 0.
                IvpGradeActivity.start(context, IvpGradeActivity.TYPE_WEALTH, profile == null
                        ? new MineGradeBean(user.getRichLevel(), 0, 0)
                        : new MineGradeBean(profile.getRichLevel(), profile.getRichExp(), profile.getNextRichExp()));
                break;
            case MENU_VIP:
                EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_VIP);
                IvpGradeActivity.start(context, IvpGradeActivity.TYPE_VIP, profile == null
                        ? new MineGradeBean(user.getVip(), 0, 0)
                        : new MineGradeBean(profile.getVip(), profile.getVipExp(), profile.getNextVipExp()));
                break;
            case MENU_HOST:
                IvpGradeActivity.start(context, IvpGradeActivity.TYPE_HOST,
                        new MineGradeBean(profile.getCharmLevel(), profile.getHostExp(), profile.getNextHostExp()));
                break;
            case MENU_LIVE_MANAGER:
                startActivity(new Intent(context, IvpLiveManagerActvity.class));
                break;
            case MENU_GARAGE: {
                EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_GARAGE);
                Intent intent = new Intent(context, UserGarageListActivity.class);
                intent.putExtra("userId", getUid2());
                intent.putExtra("nickname", user.getNickName());
                startActivity(intent);
                break;
            }
            case MENU_BADGE: {
                EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_BADGE);
                Intent intent = new Intent(context, UserBadgeListActivity.class);
                intent.putExtra("nickname", user.getNickName());
                // An empty list is sent when no badges are known.
                ArrayList<Integer> badges = profile == null || profile.getBadgeInfoList() == null
                        ? new ArrayList<>() : profile.getBadgeInfoList();
                intent.putIntegerArrayListExtra("user_badge_list", badges);
                startActivity(intent);
                break;
            }
            case MENU_MALL:
                RoomNavigator.openMall();
                break;
            case MENU_EXCHANGE:
                EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_EXCHANGE);
                startActivity(new Intent(context, ExchangeCodeActivity.class));
                break;
            default:
                break;
        }
    }

    // ---- clicks bound by MineFragment_ViewBinding ----

    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the login button works signed out; every other tap first requires sign-in.
        if (id == R.id.btn_mine_login) {
            RoomNavigator.openLogin();
            return;
        }
        if (!isLoggedIn()) {
            RoomNavigator.openLogin();
            return;
        }
        if (id == R.id.iv_mine_setting) {
            EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_SETTING);
            Intent intent = new Intent(context, IvpSettingActivity.class);
            intent.putExtra("avatarUrl", getUser().getAvatarUrl());
            // The settings page shows and edits these; a missing mobileNo would break its
            // bind-mobile row.
            intent.putExtra("uploadUrl", getUser().getUploadUrl());
            intent.putExtra("nickname", getUser().getNickName());
            intent.putExtra("mobileNo", getUser().getMobileNo() == null ? "" : getUser().getMobileNo());
            // Gender is 0 until a profile has loaded.
            intent.putExtra("gender", profile == null ? 0 : profile.getGender());
            startActivity(intent);
        } else if (id == R.id.cl_mine_account) {
            EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_RECHARGE);
            RechargeRouter.openRechargePage();
        } else if (id == R.id.cl_mine_love) {
            EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_LOVE);
            startActivity(new Intent(context, LoveHostActivity.class));
        } else if (id == R.id.cl_mine_attention) {
            EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_FOLLOW);
            openFollowList(1);
        } else if (id == R.id.cl_mine_fans) {
            EventTracker.trackEventAndLog(context, EventTracker.ENTRY_MINE_FANS);
            openFollowList(0);
        }
    }

    /** type 0 lists the fans, 1 the users followed. */
    private void openFollowList(int type) {
        Intent intent = new Intent(context, IvpFollowActivity.class);
        Bundle bundle = new Bundle();
        // The page is told whose list to show by uid and which list by type.
        bundle.putInt("uid", getUid2());
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
