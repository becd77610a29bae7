/*
 * Runs the app's main screen, where a bar of TabItem views drives a NoScrollViewPager of fragments
 * (live, audio when enabled, rank, found, mine), with tab restyling, a bounce animation and a
 * timed push bubble. onCreate sets up the view models, reuses a restored live fragment, caches the
 * session and builds the pager before it selects the first tab. Each onResume rechecks the
 * account, loads found-gift data and reconnects the home WebSocket, and onStop closes that socket
 * again. Incoming intents open a web page or, after a short delay, a room, unless teenager quiet
 * hours apply. Between onStart and onStop, EventBus subscribers handle sticky events for the IM
 * connection, push id reporting, zone tips and the found tab's red point.
 */
package com.welvidor.natives.ivp.mainpage;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.entry.AudioFragment;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.MainEvent;
import com.welvidor.natives.ivp.common.bean.event.ExitActivityEvent;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.event.ReturnEvent;
import com.welvidor.natives.ivp.common.bean.mainpage.AristocratAuthBean;
import com.welvidor.natives.ivp.common.bean.mainpage.DifferentZoneBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftResponse;
import com.welvidor.natives.ivp.mainpage.live.IvpLiveFragment;
import com.welvidor.natives.ivp.mainpage.mine.MineFragment;
import com.welvidor.natives.ivp.mainpage.rank.IvpRankMainFragment;
import com.welvidor.natives.ivp.mainpage.widget.TabItem;
import com.welvidor.natives.ivp.mobile.IvpHostMediaPushActivity;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.push.Push;
import com.welvidor.natives.ivp.push.PushViewModel;
import com.welvidor.natives.ivp.push.ReportPushIdEvent;
import com.welvidor.natives.ivp.ui.ReturnDialogFragment;
import com.welvidor.natives.ivp.widget.NoScrollViewPager;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import app.analytics.EventTracker;
import app.api.ShowApi;
import app.core.Logger2;
import app.core.Logger3;
import app.core.SharedPrefs;
import app.core.ToastUtil;
import app.found.FoundFragment;
import app.generated.IMConnectViewModel;
import app.live.push.LiveMessageHandler;
import app.network2.ErrorHandlingObserver;
import app.util2.AppConfig;
import app.util2.DateUtil;
import app.util2.GlobalFlags;
import app.util2.JsonUtils;
import app.util2.RoomNavigator;

import api2.RequestParams;
import api2.UrlBuilder;

import base.BaseActivity;
import base.CommonData;

import com.google.gson.Gson;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.reflect.TypeToken;

import androidx.core.content.ContextCompat;

import http.RtHttpClient;

import click.FastClickChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.WebSocket;

import net.valroza.WebSocketObserver;
import net.valroza.WebSocketManager;

import notification.NotificationEvent;
import notification.NotificationHelper;

import login.ShanYanManager;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import imevent.SignOutEvent;
import org.json.JSONObject;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelProvider;

import ui.FragmentListPagerAdapter;

import com.bumptech.glide.Glide;

@SuppressLint("CheckResult")
@Route(path = "/app/activity/main")
public class IvpMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Boolean intent extra read in onCreate: when true, the screen opens on the mine tab instead
     * of the live tab.
     */
    public static final String NAV_MINE_EXTRA = "nav_mine";

    @BindView(R.id.tab)
    public LinearLayout mNavigationBar;

    @BindView(R.id.tab_live)
    public TabItem mTabLive;

    @BindView(R.id.tab_audio)
    public TabItem mTabAudio;

    @BindView(R.id.tab_rank)
    public TabItem mTabRank;

    @BindView(R.id.tab_found)
    public TabItem mTabFound;

    @BindView(R.id.tab_mine)
    public TabItem mTabMine;

    @BindView(R.id.pager_home)
    public NoScrollViewPager mViewPager;

    @BindView(R.id.im_message_bubble)
    public TextView mTvPushBubble;

    /**
     * Set in onCreate and used only to find a restored IvpLiveFragment among the activity's
     * fragments.
     */
    private FragmentManager fragmentManager;
    private IvpLiveFragment liveFragment;
    /**
     * Kept from onCreate so restoreLiveFragment can tell a fresh start (null) from a recreation.
     */
    private Bundle savedInstanceState;
    /**
     * Tab currently styled as selected. updateTabStyle reads it to restyle the old tab, so
     * onCreate must set it before the first switchTab.
     */
    private TabItem selectedTab;
    /**
     * True when the stored annual-ceremony value is a non-zero number. It chooses the themed icon
     * set and the drawable navigation background.
     */
    private boolean annualTheme;
    /**
     * Together with cachedZoneId, this is the account snapshot from initSession or the last
     * refreshOnAccountChange.
     */
    private int cachedUid;
    private int cachedZoneId;
    /**
     * Set by showDifferentZoneDialog and consumed by the delayed room entry in handleIntent, which
     * then skips entering once.
     */
    private boolean skipRoomEnter;
    private boolean isResumed;
    private PushViewModel pushViewModel;
    private WebSocketObserver webSocketListener;
    private IMConnectViewModel mainViewModel;
    private FragmentListPagerAdapter pagerAdapter;
    private CountDownTimer bubbleTimer;
    private boolean mainEventSent;
    private Disposable permissionDisposable;

    /**
     * Tabs in pager order, so a tab's index in this list is its pager position. It is filled in
     * setupViewPager in the same order as the fragment list.
     */
    private ArrayList<TabItem> tabs;
    private final int indexLive = 0, indexAudio = 1, indexRank = 2, indexFound = 3, indexMine = 4;
    /**
     * Pager index of the last switchTab. It starts at 0, so the first switchTab(mTabLive) from
     * onCreate also counts as a repeat tap on live.
     */
    private int currentTabIndex;

    /**
     * Time of the first back press in the double-press-to-exit check; 0 means none yet.
     */
    private long lastBackPressTime = 0;

    /**
     * True when the last found-gift response had a non-empty result list. It feeds the found tab's
     * red point.
     */
    private boolean hasFoundGift = false;
    /**
     * Read once when the activity is constructed. When true, the audio tab and its fragment are
     * left out of the pager.
     */
    private final boolean audioClosed = SharedPrefs.getDefault().getBoolean("audio_close");

    /**
     * Runs on every onResume. When the user id or zone type differs from the cached pair, it posts
     * a MainPageRefreshEvent and caches the new pair, so an unchanged account posts nothing.
     */
    private void refreshOnAccountChange() {
        if (cachedZoneId != AppConfig.getDivideType() || cachedUid != getUid()) {
            EventBus.getDefault().post(new MainPageRefreshEvent());
            cachedUid = getUid();
            cachedZoneId = AppConfig.getDivideType();
        }
    }

    /**
     * Fetches activity info and stores it in the shared CommonData fields. The request is bound to
     * DESTROY, so a late reply after the activity is destroyed is dropped.
     */
    private void loadActivities() {
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(RequestParams.userParams(0), 2165).compose(bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject result) {
                // optInt gives 0 for a missing key, so only an explicit 1 keeps the activities
                // JSON. Any other value clears it to null.
                CommonData.hasActivityFlag = result.optInt("hasActivity");
                if (CommonData.hasActivityFlag == 1) {
                    CommonData.activitiesJson = result.optString("activities");
                } else {
                    CommonData.activitiesJson = null;
                }
            }
        });
    }

    /**
     * Asks for camera and microphone together. The lambda gets a single combined boolean, so one
     * denied permission shows the toast and skips the host-live check.
     */
    private void requestMediaPermissions() {
        // The disposable is kept so onDestroy can drop a request still pending.
        permissionDisposable = new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        checkHostLive(mContext);
                    } else {
                        ToastUtil.showMessage("必要的权限未被允许");
                    }
                });
    }

    /**
     * Drops any previous listener first, so repeated onResume calls do not stack subscriptions.
     * The URL is built from the current uid each time, so it follows account changes.
     */
    private void connectWebSocket() {
        disconnectWebSocket();
        webSocketListener = new WebSocketObserver() {

            @Override
            public void onText(String text) {
                Logger3.info("WebSocket Home onMessage: " + text);
                // Every text frame from the home socket goes to LiveMessageHandler, whose state
                // onDestroy clears with clearLives.
                LiveMessageHandler.handleMessage(text);
            }

            @Override
            public void onOpen(WebSocket webSocket) {
                Logger3.info("WebSocket Home onOpen");
            }

        };
        String url = UrlBuilder.getUserRoomPageUrl(getUid(), AppConfig.fromType);
        WebSocketManager.getInstance().connect(url).subscribe(webSocketListener);
    }

    private void disconnectWebSocket() {
        if (webSocketListener != null) {
            webSocketListener.dispose();
        }
    }

    /**
     * Loads found-gift data for the current user and passes the Gson-parsed response to
     * updateFoundGift. A parse failure is printed and leaves the red point as it was.
     */
    private void loadFoundGifts() {
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(
                        RequestParams.foundGiftParams(getUid(), "1.0.0"), 2315
                ).compose(bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject json) {
                String result = json.toString();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = new Gson();
                        FoundGiftResponse foundGiftList = gson.fromJson(result, FoundGiftResponse.class);
                        updateFoundGift(foundGiftList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns at once on devices whose manufacturer is not Huawei, compared without case.
     * Otherwise it fetches an HMS push token on a worker thread, because getToken is a blocking
     * call.
     */
    private void registerHuaweiPush() {
        if (!Build.MANUFACTURER.equalsIgnoreCase("huawei")) return;

        Log.i("HmsPushLog", "get token: begin");

        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(IvpMainActivity.this)
                            .getString("client/app_id");
                    String token = HmsInstanceId.getInstance(IvpMainActivity.this)
                            .getToken(appId, "HCM");
                    // An empty token registers nothing. A non-empty one is stored with Push,
                    // reported through updateRegisterIdByNet and the zone is set.
                    if (!TextUtils.isEmpty(token)) {
                        Log.i("HmsPushLog", "get token: received");
                        Push.getInstance().setRegister(token);
                        Push.getInstance().updateRegisterIdByNet(5);
                        Push.getInstance().setZone();
                    }
                } catch (Exception e) {
                    Log.i("HmsPushLog", "getToken failed, " + e);
                }
            }
        }.start();

    }

    /**
     * Caches uid and zone type so the first refreshOnAccountChange posts nothing for the same
     * account. It also raises the GlobalFlags flag, which onDestroy clears, and loads activity
     * info.
     */
    public void initSession() {
        Push.getInstance().setZone();
        cachedUid = getUid();
        cachedZoneId = AppConfig.getDivideType();
        GlobalFlags.setFlag(true);
        loadActivities();
    }

    /**
     * Returns -1 for a tab not in the list. That includes mTabAudio when audio is closed.
     */
    private int indexOfTab(TabItem tab) {
        return tabs.indexOf(tab);
    }

    /**
     * Restyles the tabs through updateTabStyle, then sets the bar background: the themed drawable
     * in annual mode, plain white otherwise.
     */
    public void selectTab(TabItem select) {
        updateTabStyle(select, R.color.imi_tab_tv_annual);
        if (annualTheme) {
            mNavigationBar.setBackgroundResource(R.drawable.ivp_main_navigation_bg);
        } else mNavigationBar.setBackgroundColor(Color.WHITE);
    }

    /**
     * Nothing in the intent is acted on during quiet hours. A web URL (actUrl) takes precedence
     * over a room id when both are present.
     */
    private void handleIntent(Intent intent) {
        if (isQuietHours()) return;
        Bundle extras = intent.getExtras();
        if (null != extras) {
            if (extras.containsKey("actUrl")) {
                //跳转到activity活动网页
                String url = extras.getString("actUrl");
                String title = extras.getString("web_title");
                openWebPage(url, title);
            }
            else if (extras.containsKey("roomId")) {
                Logger2.info("IvpApplication bundle:" + extras.toString() + "");
                // 跳转至直播间
                new Handler().postDelayed(() -> {
                    // a different-zone tip was shown instead; skip entering the room once
                    if (skipRoomEnter) {
                        skipRoomEnter = false;
                        return;
                    }
                    String args = extras.getString("roomId");
                    if (!TextUtils.isEmpty(args)) {
                        // "-9-" marks a mobile media room
                        if (args.contains("-9-")) {
                            int hostId = extras.getInt("hostId");
                            String media = extras.getString("mediaUrl");
                            Logger2.info("IvpApplication args:" + args + "" + "\n" + hostId + "\n" + media + "\n");
                            // A roomId such as "12-9-34" goes to the media player with the
                            // intent's hostId and mediaUrl, while one like "1234" goes to
                            // enterChatroom.
                            startUserMediaPlay(args, hostId, media);
                        } else {
                            enterChatroom(args);
                        }
                    }
                }, 200);
            }
        }
    }

    /**
     * A null or empty result list clears hasFoundGift. The response is posted sticky so
     * subscribers that register later still get the latest one. Both steps are skipped until the
     * found tab view is bound.
     */
    private void updateFoundGift(FoundGiftResponse response) {
        hasFoundGift = response.getResult() != null && response.getResult().size() > 0;
        if (mTabFound != null) {
            updateFoundRedPoint();
            EventBus.getDefault().postSticky(response);
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    @OnClick({2131298639, 2131298629, 2131298645, 2131297429, 2131298635, 2131298643, 2131297203})
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tab_live) {
            switchTab(mTabLive);

        } else if (vid == R.id.tab_rank) {
            switchTab(mTabRank);
            EventTracker.trackEventAndLog(mContext, "entry_rank");
        } else if (vid == R.id.tab_audio) {
            MobclickAgent.onEvent(mContext, "voice_main_tab_clicked");
            switchTab(mTabAudio);

        } else if (vid == R.id.tab_found) {
            switchTab(mTabFound);

        } else if (vid == R.id.tab_mine) {
            switchTab(mTabMine);

        } else if (vid == R.id.im_message_bubble) {
            switchTab(mTabMine);
            hideBubble();
        } else if (vid == R.id.iv_host) {
            requestMediaPermissions();
        }
    }

    /**
     * Runs before setupViewPager, so a recreated activity reuses the IvpLiveFragment that the
     * fragment manager restored and switchTab's startTaskAnim calls reach that instance instead of
     * a new one.
     */
    private void restoreLiveFragment() {
        if (savedInstanceState != null) {
            // the pager adds its fragments without a tag of ours, so the restored one is found by class
            for (Fragment f : fragmentManager.getFragments()) {
                if (f instanceof IvpLiveFragment) liveFragment = (IvpLiveFragment) f;
            }
        }
    }

    /**
     * Runs on every onPostResume. It shows the return dialog when the user has a return
     * description and a non-null prize JSON array, parsed into ReturnPrizeBean items.
     */
    private void checkReturnPrize() {
        String returnDesc = getCurrentUser().getReturnDesc();
        String prizes = getCurrentUser().getReturnArray();
        Logger3.info(returnDesc + ", " + prizes);
        if (!TextUtils.isEmpty(returnDesc) && prizes != null) {
            ReturnEvent event = new ReturnEvent();
            event.setReturnDesc(returnDesc);
            List<ReturnEvent.ReturnPrizeBean> list = JsonUtils.fromJsonList(prizes, new TypeToken<List<ReturnEvent.ReturnPrizeBean>>() {
            }.getType());
            event.setReturnPrizeList(list);
            showReturnDialog(event);
        }
    }

    private void handleShareHost() {
        String hostId = getCurrentUser().getShareHostId();
        // The share host id is cleared after entering, so a shared room is entered once and not on
        // each resume.
        if (!TextUtils.isEmpty(hostId)) {
            RoomNavigator.enterRoomChecked(mContext, 0, hostId, 0, "", 0);
            getCurrentUser().setShareHostId("");
        }
    }

    /**
     * When the bubble is hidden, this shows it and starts a 6-second timer that hides it again;
     * the 1-second ticks do nothing. When it is already shown, only the text changes and the timer
     * is not restarted. For example, a call with 3 at 0 s and one with 5 at 4 s show 5 until the
     * bubble hides at 6 s.
     */
    public void showPushBubble(int messageCount) {
        // no bubble while the last page (mine) is shown
        if (mViewPager.getCurrentItem() == pagerAdapter.getCount() - 1) return;
        if (mTvPushBubble.getVisibility() == View.GONE) {
            mTvPushBubble.setVisibility(View.VISIBLE);
            setBubbleText(messageCount);
            bubbleTimer = new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    mTvPushBubble.setVisibility(View.GONE);
                }
            }.start();
        } else {
            setBubbleText(messageCount);
        }
    }

    /**
     * Cancelling the timer stops a pending onFinish from acting on a bubble that was already
     * hidden.
     */
    private void hideBubble() {
        mTvPushBubble.setVisibility(View.GONE);
        if (bubbleTimer != null) bubbleTimer.cancel();
    }

    /**
     * The tabs and fragmentList must be filled in the same order so that indexOfTab gives the
     * matching pager page. With audio closed both hold four entries: live 0, rank 1, found 2, mine
     * 3.
     */
    private void setupViewPager() {
        tabs = new ArrayList<>();
        tabs.add(mTabLive);
        if (!audioClosed) {
            tabs.add(mTabAudio);
            mTabAudio.setVisibility(View.VISIBLE);
        }
        tabs.add(mTabRank);
        tabs.add(mTabFound);
        tabs.add(mTabMine);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case indexLive:
                        tabs.get(position).setSelected(true);
                        break;
                    case indexAudio:
                        tabs.get(position).setSelected(true);
                        break;
                    case indexRank:
                        tabs.get(position).setSelected(true);
                        break;
                    case indexFound:
                        tabs.get(position).setSelected(true);
                        // falls through: also hides the push bubble
                    case indexMine:
                        tabs.get(position).setSelected(true);
                        hideBubble();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A live fragment restored by restoreLiveFragment is kept, and only a fresh start creates
        // one.
        if (liveFragment == null) liveFragment = new IvpLiveFragment();
        IvpRankMainFragment rankFragment = new IvpRankMainFragment();
        AudioFragment audioFragment = AudioFragment.newInstance();
        FoundFragment discoverFragment = new FoundFragment();
        MineFragment mineFragment = new MineFragment();

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(liveFragment);
        if (!audioClosed) {
            fragmentList.add(audioFragment);
        }
        fragmentList.add(rankFragment);
        fragmentList.add(discoverFragment);
        fragmentList.add(mineFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays alive while another one is shown.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * Moves the pager to the tab's index and tells the live fragment to run its task animation
     * only when live is shown. currentTabIndex is updated last, so the repeat-tap check compares
     * against the previous tab.
     */
    public void switchTab(TabItem select) {
        int index = indexOfTab(select);
        selectTab(select);
        if (select.getId() == R.id.tab_live) {
            mViewPager.setCurrentItem(index);
            liveFragment.startTaskAnim(true);
            // tapping the live tab again refreshes the host list
            if (currentTabIndex == index) {
                MainPageRefreshEvent refreshEvent = new MainPageRefreshEvent();
                refreshEvent.setType(1);
                EventBus.getDefault().post(refreshEvent);
            }
        } else if (select.getId() == R.id.tab_audio) {
            mViewPager.setCurrentItem(index);
            liveFragment.startTaskAnim(false);
        } else if (select.getId() == R.id.tab_rank) {
            mViewPager.setCurrentItem(index);
            liveFragment.startTaskAnim(false);
        } else if (select.getId() == R.id.tab_found) {
            mViewPager.setCurrentItem(index);
            liveFragment.startTaskAnim(false);
        } else if (select.getId() == R.id.tab_mine) {
            mViewPager.setCurrentItem(index);
            liveFragment.startTaskAnim(false);
        }
        currentTabIndex = index;
    }

    /**
     * The found tab shows the red point when there are found gifts or when CommonData's aristocrat
     * auth value is 1, and hides it otherwise.
     */
    private void updateFoundRedPoint() {
        if (hasFoundGift || CommonData.getAristocratAuth() == 1) {
            mTabFound.setRedPointVisible(View.VISIBLE);
        } else {
            mTabFound.setRedPointVisible(View.GONE);
        }
    }

    /**
     * Resets the previously selected tab to the default colour and its "off" icon, then gives the
     * new tab the colour passed in, a bounce and its "on" icon. annualTheme chooses between the
     * two icon sets. The found tab also refreshes its red point when selected.
     */
    private void updateTabStyle(TabItem newTab, @ColorRes int imi_red) {
        int defaultColor = ContextCompat.getColor(this, R.color.imi_tab_tv_default);
        int oldTabId = selectedTab.getId();
        int oldIndex = indexOfTab(selectedTab);
        int newIndex = indexOfTab(newTab);

        if (oldTabId == R.id.tab_live) {
            mTabLive.setNameTvColor(defaultColor);
            mTabLive.setIv(annualTheme ? R.drawable.ivp_main_live_off : R.drawable.ivp_iv_live_off);
        } else if (oldTabId == R.id.tab_audio) {
            mTabAudio.setNameTvColor(defaultColor);
            mTabAudio.setIv(annualTheme ? R.drawable.ivp_main_audio_off : R.drawable.ivp_iv_audio_off);
        } else if (oldTabId == R.id.tab_rank) {
            mTabRank.setNameTvColor(defaultColor);
            mTabRank.setIv(annualTheme ? R.drawable.ivp_main_rank_off : R.drawable.ivp_iv_rank_off);
        } else if (oldTabId == R.id.tab_found) {
            mTabFound.setNameTvColor(defaultColor);
            mTabFound.setIv(annualTheme ? R.drawable.ivp_main_found_off : R.drawable.ivp_iv_found_off);
        } else if (oldTabId == R.id.tab_mine) {
            mTabMine.setNameTvColor(defaultColor);
            mTabMine.setIv(annualTheme ? R.drawable.ivp_main_mine_off : R.drawable.ivp_iv_mine_off);
        }
        selectedTab = newTab;
        int red = ContextCompat.getColor(this, imi_red);
        int newTabId = newTab.getId();
        if (newTabId == R.id.tab_live) {
            mTabLive.setNameTvColor(red);
            animateTab(mTabLive);
            mTabLive.setIv(annualTheme ? R.drawable.ivp_main_live_on : R.drawable.ivp_iv_live_on);
        } else if (newTabId == R.id.tab_audio) {
            mTabAudio.setNameTvColor(red);
            animateTab(mTabAudio);
            mTabAudio.setIv(annualTheme ? R.drawable.ivp_main_audio_on : R.drawable.ivp_iv_audio_on);
        } else if (newTabId == R.id.tab_rank) {
            mTabRank.setNameTvColor(red);
            animateTab(mTabRank);
            mTabRank.setIv(annualTheme ? R.drawable.ivp_main_rank_on : R.drawable.ivp_iv_rank_on);
        } else if (newTabId == R.id.tab_found) {
            mTabFound.setNameTvColor(red);
            updateFoundRedPoint();
            animateTab(mTabFound);
            mTabFound.setIv(annualTheme ? R.drawable.ivp_main_found_on : R.drawable.ivp_iv_found_on);
        } else if (newTabId == R.id.tab_mine) {
            mTabMine.setNameTvColor(red);
            animateTab(mTabMine);
            mTabMine.setIv(annualTheme ? R.drawable.ivp_main_mine_on : R.drawable.ivp_iv_mine_on);
        }
    }

    /**
     * Fills the count into the string resource and renders it as HTML, so markup in that resource
     * styles the bubble text.
     */
    private void setBubbleText(int count) {
        Spanned message = Html.fromHtml(getString(R.string.receive_push_message_hint, count));
        mTvPushBubble.setText(message);
    }

    private void showReturnDialog(final ReturnEvent event) {
        ReturnDialogFragment.newInstance(event)
                .show(getSupportFragmentManager(), ReturnDialogFragment.class.getSimpleName());
    }

    /**
     * Two requests run in sequence: this one checks the mobile room, and only a successful reply
     * goes on to openHostMediaPush. A failed reply goes to ErrorHandlingObserver, and nothing is
     * launched.
     */
    public void checkHostLive(final Context context) {
        HashMap<String, Object> param = RequestParams.roomParams(UserSession.getMobileRoomId2());
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(param, 2198)
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject result) {
                openHostMediaPush(context);
            }
        });
    }

    private void openHostMediaPush(final Context context) {
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(RequestParams.userParams(UserSession.getUidOrDefault()), 2204)
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject result) {
                // An isWebLive value of 1 shows a toast instead of starting the mobile push
                // screen. Any other value, including a missing key, launches it with the session's
                // room id, uid and media upload URL.
                if (result.optInt("isWebLive") == 1) {
                    ToastUtil.showMessage(context, R.string.imi_live_mobile);
                } else {
                    IvpHostMediaPushActivity.launchActivity(context,
                            UserSession.getMobileRoomId2(),
                            UserSession.getUidOrDefault(),
                            UserSession.getMediaUpUrl2());
                }
            }
        });
    }

    /**
     * Passes the values under the same keys that handleIntent read them from.
     */
    private void startUserMediaPlay(String roomId, int hostId, String mediaUrl) {
        Intent intent = new Intent(this, IvpUserMediaPlayActivity.class);
        intent.putExtra("hostId", hostId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("mediaUrl", mediaUrl);
        startActivity(intent);
    }

    @Override
    public void doLogin() {
        RoomNavigator.openLogin();
    }

    @Override
    public void doLogin(int loginFor) {
        CommonData.clearLoginData();
        RoomNavigator.openLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        pushViewModel = new ViewModelProvider(this).get(PushViewModel.class);
        mainViewModel = new ViewModelProvider(this).get(IMConnectViewModel.class);
        // the IM key (ACID 2349) comes once the user is synced; with it the IM client connects and private messages arrive
        mainViewModel.getTokenLiveData().observe(this, key -> mainViewModel.startConnection());

        super.onCreate(savedInstanceState);

        ShanYanManager.getInstance().init();
        handleIntent(getIntent());
        Logger3.debug(IvpMainActivity.class.getName());
        String annual = SharedPrefs.getDefault().getString("KEY_ANNUAL_CEREMONY");
        // An empty value leaves the theme off. For example, "0" gives false and "1" gives true.
        annualTheme = !TextUtils.isEmpty(annual) && Integer.parseInt(annual) != 0;

        EventTracker.trackNewUserEvent(mContext, "newuser_enter_mainpage");

        fragmentManager = getSupportFragmentManager();
        restoreLiveFragment();
        initSession();

        registerHuaweiPush();

        setupViewPager();

        selectedTab = mTabLive;

        if (getIntent().getBooleanExtra(NAV_MINE_EXTRA, false)) {
            switchTab(mTabMine);
        } else {
            switchTab(mTabLive);
        }
    }

    @Override
    public void onDestroy() {
        GlobalFlags.setFlag(false);
        super.onDestroy();
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        Logger3.info("onDestroy");
        if (webSocketListener != null) webSocketListener.dispose();
        LiveMessageHandler.clearLives();
        if (bubbleTimer != null) bubbleTimer.cancel();
        FastClickChecker.reset();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug("==> onNewIntent");
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set here and in onPostResume; no other code in this class reads it.
        isResumed = false;
    }

    /**
     * The return-prize dialog and the share-host entry run here, after the activity's fragments
     * have resumed, so the dialog's fragment transaction happens on a resumed screen.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        isResumed = true;
        checkReturnPrize();
        handleShareHost();
    }

    @Override
    public void onResume() {
        super.onResume();
        // this app id requires a logged-in user
        if (AppConfig.fromType == 1145 && getUid() <= 0) {
            finish();
            return;
        }
        refreshOnAccountChange();
        // A logged-out user gets no request. Instead, the red point is cleared and an empty
        // FoundGiftResponse is posted sticky, which replaces the previous user's data for later
        // subscribers.
        if (getUid() > 0) {
            loadFoundGifts();
        } else {
            if (mTabFound != null) {
                hasFoundGift = false;
                updateFoundRedPoint();
            }
            EventBus.getDefault().postSticky(new FoundGiftResponse());
        }
        // Reconnects on every resume; onStop disconnects.
        connectWebSocket();
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.requestNotificationPermission();
        }
    }

    /**
     * Sticky events posted while the activity was stopped are delivered to the subscribers below
     * as soon as register runs here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger3.info("MainActivity onStart");
        EventBus.getDefault().register(this);
        // On each start during quiet hours, teenager mode opens over this screen.
        if (isQuietHours()) {
            RoomNavigator.openTeenagerMode(true, true);
        }
    }

    // teenager mode is on and the current time is within the night restriction
    private boolean isQuietHours() {
        // Both teenager flags must be true, and DateUtil must report the current time inside the
        // window from 22:00 to 06:00.
        return CommonData.teenagerResult && CommonData.teenagerStatus &&
                DateUtil.isNowBetweenOvernight("22:00", "06:00");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means the subscribers below receive events only between onStart and
        // onStop.
        EventBus.getDefault().unregister(this);
        Glide.get(this).clearMemory();
        disconnectWebSocket();
    }

    /**
     * Scales the tab from 1.0 to 1.2 and back on both axes over 350 ms, after a 50 ms delay.
     */
    private void animateTab(TabItem tab) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tab, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tab, "scaleY", 1.0f, 1.2f, 1.0f);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(350)
                .setStartDelay(50);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    @Subscribe
    public void onExit(ExitActivityEvent event) {
        // The exit event names an activity class, and only an event naming this class finishes
        // this activity.
        if (event.getClazz() == IvpMainActivity.class) {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The first back press, or one more than 2000 ms after the last, shows the exit toast and
        // is consumed. A press within 2000 ms goes to the default handling. For example, presses
        // at 10.0 s and 11.5 s exit, while a second press at 12.5 s only shows the toast again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                showToast(R.string.imi_toast_exit_app);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                return super.dispatchKeyEvent(event);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Passes the URL and title on under the same extra keys that handleIntent read.
     */
    private void openWebPage(String actUrl, String title) {
        Logger2.debug("==> startWeb: " + actUrl);
        Intent intent = new Intent(this, IvpWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("actUrl", actUrl);
        bundle.putString("web_title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * This handler does not remove the sticky event, so it runs again each time onStart registers
     * the activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotificationsHint(NotificationEvent event) {
        NotificationHelper.checkNotificationEnabled(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserInfoSynced(MainPageRefreshEvent event) {
        // Type 2 asks the IM view model for the connection key, and the observer set in onCreate
        // then starts the connection. The sticky event is removed for any type, so it is not
        // replayed on the next onStart.
        if (event.getType() == 2) {
            Logger3.debug("User Synced, im ViewModel: " + mainViewModel);
            if (mainViewModel != null) mainViewModel.fetchConnectionKey();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onImSignedOut(SignOutEvent event) {
        // the IM client signed out with the user (CommonData.clearLoginData): the next user's IM key connects it anew
        if (mainViewModel != null) mainViewModel.resetConnected();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The push id is passed to PushViewModel once, and the sticky event is removed so it is not
     * reported again on the next start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reportPushId(ReportPushIdEvent event) {
        Logger3.info("Push report: pushId " + event.getPushId());
        pushViewModel.dealPushId(event.getPushId());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showDifferentZoneDialog(DifferentZoneBean bean) {
        // Only a different-zone bean sets skipRoomEnter, gets removed and shows the tip. Any other
        // bean stays sticky and is delivered again on each onStart.
        if (bean.isDifferentZone()) {
            skipRoomEnter = true;
            EventBus.getDefault().removeStickyEvent(bean);
            Push.getInstance().showTipsForLiveVideo(this, bean.getHostName());
        }
    }

    /**
     * The bean carries no data that is used here. It only triggers updateFoundRedPoint, which
     * reads the aristocrat auth value from CommonData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showAristocratAuthRedPointTip(AristocratAuthBean bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        updateFoundRedPoint();
    }

    /**
     * Posts MainEvent on the first window focus change, and only once for each activity instance.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!mainEventSent) {
            EventBus.getDefault().post(new MainEvent());
            mainEventSent = true;
        }
    }

}
