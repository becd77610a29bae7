/*
 * Hosts the live page: a tab strip over a ViewPager of child pages, a search entry, a follow popup
 * that lists followed and then watched hosts, a badge count, and an occasional VIP dialog.
 * initView builds the tabs and the popup, then calls refreshUserState, which resets page to 1 and
 * reloads userKey for the later requests. Opening the popup loads follow pages one at a time
 * through loadFollowPage, each appending to focusList. After the last page, loadWatchedList
 * appends watched hosts after them. EventBus events add a TaskView to the bottom container or
 * rerun the refresh path.
 */
package com.welvidor.natives.ivp.mainpage.live;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.IvpSearchActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.MainEvent;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.mainpage.FocusBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FocusResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.FollowResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.WatchedResponse;
import com.welvidor.natives.ivp.common.widget.AutoLoadListView;
import com.welvidor.natives.ivp.common.widget.LoadingView;
import com.welvidor.natives.ivp.mainpage.live.adapter.FocusAdapter;
import com.welvidor.natives.ivp.mainpage.live.adapter.LivePageAdapter;
import com.welvidor.natives.ivp.mainpage.widget.TaskView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.analytics.EventTracker;
import app.api.LiveApi;
import app.api.ShowApi;
import app.core.Logger2;
import app.network2.ErrorHandlingObserver;
import app.rx.android.AndroidSchedulers;
import app.util2.LiveRoomTracker;
import app.util2.PrefUtils;
import app.util2.RoomNavigator;
import api2.RequestParams;
import androidx.core.content.ContextCompat;
import http.RtHttpClient;
import ivp.dialog.VipRelegationDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 直播页
 */

public class IvpLiveFragment extends BaseFragment implements AutoLoadListView.OnLoadListener, View.OnClickListener {
    @BindView(R.id.cl_home_title)
    public ConstraintLayout mClTitle;
    @BindView(R.id.iv_home_search)
    public ImageView mIvSearch;
    @BindView(R.id.tab_home)
    public TabLayout mTabLayout;
    @BindView(R.id.rl_focus)
    public RelativeLayout mRlFocus;
    @BindView(R.id.iv_home_focus)
    public ImageView mIvFocus;
    @BindView(R.id.tv_home_focus_point)
    public TextView mTvPoint;
    @BindView(R.id.vp_home)
    public ViewPager mViewPager;
    @BindView(R.id.fl_home)
    public FrameLayout mContainer;
    @BindView(R.id.cl_live_page_root)
    public ConstraintLayout mClRoot;

    /**
     * Focusable dropdown built once in initPopup; showFocusPopup shows it only when it is non-null
     * and the user id is positive.
     */
    public PopupWindow focusPopup;
    public AutoLoadListView focusListView;
    public View emptyFocusView;
    public LoadingView loadingView;
    public FocusAdapter focusAdapter;
    /**
     * Backing list shared with focusAdapter; follow results and then watched results are appended
     * to it, so follow pages come first and watched entries last.
     */
    public List<FocusBean> focusList;

    public int allAmount;
    public int liveAmount;
    public int followCount;
    /**
     * Next follow page to request, starting at 1. refreshUserState resets it to 1, onLoadMore
     * increments it before the request, and a failed later page decrements it back.
     */
    public int page;

    /**
     * Set true when a follow page reports more pages; onLoadMore reads it to decide whether to
     * request the next one.
     */
    public boolean hasNextPage;
    /**
     * Last badge count received in loadPoint.
     */
    public int point;
    /**
     * Read from LiveRoomTracker in refreshUserState and sent with the badge and watched-list
     * requests.
     */
    public String userKey;
    public TaskView taskView;

    public IvpLiveFragment() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_live;
    }

    @Override
    public void initView() {
        super.initView();
        // The badge is shown up front only for a positive user id; loadPoint later sets its
        // visibility from the server count.
        mTvPoint.setVisibility(getUid2() > 0 ? View.VISIBLE : View.GONE);
        initTabs();
        refreshUserState();
        initPopup();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Both requests need a positive user id, so guests skip them.
        if (getUid2() > 0) {
            checkVipRelegation();
            loadPoint();
        }
    }

    /**
     * Shows the VIP dialog at most once per user per day, and only from day 25 of the month
     * onward; on day 24 it returns at once.
     */
    private void checkVipRelegation() {
        int userId = getUid2();
        Calendar calendar = Calendar.getInstance();

        int toDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (userId <= 0 || toDay < 25) {
            return;
        }

        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        String date = sdf.format(calendar.getTime());
        // The pref key includes the user id, so each account on the device keeps its own daily
        // stamp.
        if (date.equals(PrefUtils.getString2("checkVipRelegation-" + userId))) {
            return;
        }

        // The stamp is written before the request, so a failed or cancelled request is not retried
        // on the same day.
        PrefUtils.putString("checkVipRelegation-" + userId, date);

        // The response is delayed five seconds on the main thread and bound until STOP, so if the
        // fragment stops in that window the subscription is disposed and no dialog appears.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(RequestParams.userIdParams(userId), 2199)
                .delay(5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.STOP)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // optInt returns 0 for a missing key, so a response without saveVipSucc
                        // also shows the dialog.
                        if (jsonObject.optInt("saveVipSucc") == 0) {
                            int vip = jsonObject.optInt("vip");
                            int goodNumVip = jsonObject.optInt("goodnumVip");
                            int hasRebate = jsonObject.optInt("hasRechargeRebate");
                            int rebateVip = jsonObject.optInt("rechargeRebateActivityVip");
                            showDailyDialog(vip, goodNumVip, hasRebate, rebateVip);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            // The increment happens first, so page already holds the requested index; the error
            // branch in loadFollowPage compares against it to roll back.
            loadFollowPage(++page);
        }
    }

    @Override
    public void onRefresh() {

    }

    @OnClick({R.id.iv_home_focus, R.id.iv_home_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_focus:
                showFocusPopup();
                break;
            case R.id.iv_home_search:
                IvpSearchActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The TaskView animation is stopped before the view is torn down; taskView stays null
        // until a MainEvent arrives.
        if (taskView != null) {
            AnimationDrawable anim = taskView.getAnim();
            if (anim != null) {
                anim.stop();
            }
        }


        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMain(MainEvent event) {
        taskView = new TaskView(context);
        getLifecycle().addObserver(taskView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        taskView.setLayoutParams(params);
        mContainer.addView(taskView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefresh(MainPageRefreshEvent event) {
        // Only type 0 triggers the refresh; other types are ignored.
        if (event.getType() == 0) {
            if (taskView != null) {
                taskView.refresh();
            }
            // The VIP check runs only while the fragment is attached and a user id is present.
            if (isAdded() && getUid2() > 0) {
                checkVipRelegation();
            }
            refreshUserState();
            if (getUid2() > 0) {
                loadPoint();
            } else {
                // With no user id, no count request is made, so the badge is hidden directly.
                mTvPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the pending sign-in state only when a TaskView exists and isWeather is true.
     */
    public void startTaskAnim(boolean isWeather) {
        if (taskView != null && isWeather) {
            taskView.showPendingSignIn();
        }
    }

    private void showFocusPopup() {
        // Guests, or a popup not yet built, are sent to login instead; the tracking event is
        // logged in both branches.
        if (getUid2() > 0 && focusPopup != null) {
            focusPopup.showAsDropDown(mClTitle);
            // Resetting page to 1 here makes loadFollowPage start from the first page, which also
            // refreshes the adapter's header counts.
            refreshUserState();
            focusAdapter.clear();
            loadFollowPage(page);
            // Opening the popup hides the badge.
            if (mTvPoint.getVisibility() == View.VISIBLE) {
                mTvPoint.setVisibility(View.GONE);
            }
        } else {
            RoomNavigator.openLogin();
        }
        EventTracker.trackEventAndLog(context, "entry_main_follow");
    }

    /**
     * 刷新用户状态
     */
    private void refreshUserState() {

        boolean isVip = getUser().getIsAuthenticated() == 1;
        // mRlFocus is hidden when getIsAuthenticated returns 1 and shown for any other value.
        mRlFocus.setVisibility(isVip ? View.GONE : View.VISIBLE);

        page = 1;
        userKey = LiveRoomTracker.getFocusListString(getActivity());
    }

    private void initPopup() {

        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_focus, mClRoot, false);
        popView.findViewById(R.id.view_focus);
        emptyFocusView = popView.findViewById(R.id.view_empty_focus);
        loadingView = popView.findViewById(R.id.loading_pop_focus);

        // The final true makes the popup focusable so it takes input while shown; the transparent
        // ColorDrawable gives it a non-null background.
        focusPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        focusPopup.setAnimationStyle(R.style.anim_pop_tabs);
        focusPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));

        focusListView = popView.findViewById(R.id.listview_focus);
        focusList = new ArrayList<>();
        // The adapter receives the popup as well and shares focusList with the fragment.
        focusAdapter = new FocusAdapter(getActivity(), focusList, focusPopup);
        focusListView.setAdapter(focusAdapter);

        loadingView.setCoordinator(focusListView);
        // Pull-to-refresh is off and only load-more is used; with the fragment as listener,
        // reaching the end calls onLoadMore.
        focusListView.setPullRefreshEnable(false);
        focusListView.setXListViewListener(this);
    }

    /**
     * 初始化可滚动Tab
     */
    private void initTabs() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.imi_black), ContextCompat.getColor(context, R.color.imi_colorPrimary));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setFillViewport(true);
        LivePageAdapter pageAdapter = new LivePageAdapter(getChildFragmentManager(), context);
        mViewPager.setAdapter(pageAdapter);
        // Tabs are built from the adapter's pages, so setupWithViewPager has to follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSmoothScrollingEnabled(true);
        // A transparent ripple removes the touch highlight on tabs.
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        mViewPager.setCurrentItem(0);//设置默认index
    }

    /**
     * 加载关注红点数量
     */
    private void loadPoint() {

        // Sends userKey as last set by refreshUserState.
        HashMap<String, Object> map = RequestParams.focusParams(getUid2(), userKey);

        RtHttpClient.getInstance().setObservable(LiveApi.fetchAdPopup(map, 2343).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(new ErrorHandlingObserver<FocusResponse>() {

            @Override
            public void onNext(FocusResponse focusResponse) {
                Logger2.debug(focusResponse.toString());
                point = focusResponse.getAmount();
                mTvPoint.setText(String.valueOf(point));
                // The count shows only when above zero: 3 shows "3", and 0 hides the badge.
                mTvPoint.setVisibility(point > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 加载关注列表分页
     */
    private void loadFollowPage(final int pageIndex) {

        HashMap<String, Object> map = RequestParams.followParams(getUid2(), pageIndex);

        RtHttpClient.getInstance().setObservable(LiveApi.fetchTreasureBox(map, 2341).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(new ErrorHandlingObserver<FollowResponse>() {

            @Override
            public void onNext(FollowResponse followResponse) {
                // The loading spinner and the list's load state are cleared before any data
                // handling.
                loadingView.hideLoading();
                focusListView.stopLoading();
                Logger2.debug(followResponse.toString());
                // Header counts come only from the first page; later pages leave them unchanged.
                if (pageIndex == 1) {
                    liveAmount = followResponse.getIsLiveAmount();
                    allAmount = followResponse.getAllAmount();
                    focusAdapter.setFollowData(liveAmount, allAmount, followCount);
                    focusAdapter.notifyDataSetChanged();
                }

                for (FocusBean focus : followResponse.getEmceeList()) {
                    // Only entries whose isRecommend is 0 are appended; any other value is
                    // dropped.
                    if (focus.getIsRecommend() == 0) {
                        focusList.add(focus);
                    }
                }
                focusAdapter.notifyDataSetChanged();

                // On the last follow page, load-more is turned off and the watched list is fetched
                // next, so watched entries land after all follow entries.
                if (followResponse.hasNextPage()) {
                    hasNextPage = true;
                    focusListView.setPullLoadEnable(true);
                } else {
                    focusListView.setPullLoadEnable(false);
                    loadWatchedList();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingView.hideLoading();
                focusListView.stopLoading();
                // A failed later page is rolled back so the next pull asks for it again.
                if (pageIndex > 1 && page == pageIndex) {
                    page--;
                }
            }
        });
    }

    /**
     * 加载已看列表
     */
    private void loadWatchedList() {
        HashMap<String, Object> map = RequestParams.watchedParams(getUid2(), userKey);

        RtHttpClient.getInstance().setObservable(LiveApi.fetchFansRank(map, 2342).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(new
                ErrorHandlingObserver<WatchedResponse>() {

                    @Override
                    public void onNext(WatchedResponse websiteListResponse) {
                        List<FocusBean> emceeList = websiteListResponse.getEmceeList();
                        // The empty view shows only when there are no follows at all and no
                        // watched entries; it then returns without touching the adapter.
                        if (allAmount == 0 && emceeList.size() == 0) {
                            emptyFocusView.setVisibility(View.VISIBLE);
                            return;
                        }

                        emptyFocusView.setVisibility(View.GONE);
                        int watchedAmount = 0;
                        int watchedLiveAmount = 0;
                        // Only entries with a nickname are counted and added. For example, three
                        // entries, one without a nickname and one of the other two live, give
                        // watchedAmount 2 and watchedLiveAmount 1.
                        for (FocusBean watched : emceeList) {
                            if (watched.getNickName() != null) {
                                watchedAmount += 1;
                                focusList.add(watched);
                                if (watched.getIsLive() == 1) {
                                    watchedLiveAmount += 1;
                                }
                            }
                        }
                        focusAdapter.setWatchedData(watchedLiveAmount, watchedAmount);
                        focusAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 展示VIP弹框
     */
    private void showDailyDialog(int vip, int goodNumVip, int hasRebate, int rebateVip) {
        VipRelegationDialogFragment dialog = new VipRelegationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentVip", vip);
        bundle.putInt("goodNumKeepVip", goodNumVip);
        // rebateVip is added to the arguments only when hasRebate is 1; otherwise the key is
        // absent.
        if (hasRebate == 1) {
            bundle.putInt("rebateVip", rebateVip);
        }
        dialog.setArguments(bundle);
        // Shown through the child fragment manager under a fixed string tag.
        dialog.show(getChildFragmentManager(), getString(R.string.imi_daily_dialog_tag));
    }
}
