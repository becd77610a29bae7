/*
 * Bottom dialog that shows mission pages in a ViewPager linked to a TabLayout with custom tab
 * views, for the room whose id arrives in the arguments. onAttach reads the room id; initView then
 * builds the pager adapter with it, styles the tabs, links them to the pager and requests festival
 * task info. The response or the error hides the loading view and fills in the tab titles. Red dot
 * events from the event bus toggle a marker on one tab's custom view.
 */
package com.welvidor.natives.ivp.mission;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.UserSession;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMission;
import com.welvidor.natives.ivp.common.widget.LoadingView;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BottomDialogFragment;

import java.util.HashMap;

import http.ApiFactory;

import app.net.mapper.ResponseCodeMapper;

import app.network2.ErrorHandlingObserver;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.core.Logger3;

import api2.RequestParams;

import app.alvovan.MissionPagerAdapter;
import app.alvovan.RedDotEvent;

public class RoomMissionDialog extends BottomDialogFragment {

    @BindView(R.id.tablayout)
    public TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.loading_mission)
    public LoadingView mLoadingView;

    public MissionPagerAdapter pagerAdapter;

    public String roomId;
    /**
     * Indexed by tab position in updateTabTitles, and index 2 is replaced by the festival task
     * name when the server reports one. It must hold at least as many entries as the pager has
     * pages.
     */
    public String[] tabTitles = {"每日任务", "精灵任务", "活动任务"};

    private void setupTabLayout() {
        // Both colors are -1, which is Color.WHITE, so the text color does not change with
        // selection; selection is shown through the custom view's selected state instead.
        mTabLayout.setTabTextColors(-1, -1);
        mTabLayout.setFillViewport(true);
        mTabLayout.setSmoothScrollingEnabled(true);
        // A transparent indicator and ripple leave the custom tab view as the only visual cue.
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.ivp_room_mission_tab_tv).setSelected(true);
                }
                // Keeps the pager in step when a tab is chosen in code, for example selectTab(2)
                // after the festival response.
                mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.ivp_room_mission_tab_tv).setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager() {
        // The child fragment manager ties page fragments to this dialog. roomId is read from the
        // arguments in onAttach, so this must run after attach.
        pagerAdapter = new MissionPagerAdapter(roomId, getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one alive, so switching
        // tabs does not recreate page fragments.
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Storing the room id in the arguments lets it survive fragment recreation, and onAttach reads
     * it back.
     */
    public static RoomMissionDialog newInstance(String roomId) {
        RoomMissionDialog dialog = new RoomMissionDialog();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        dialog.setArguments(args);
        return dialog;
    }

    // When a festival task exists, the third tab takes its name and is selected
    private void loadFestivalTask() {
        HashMap<String, Object> params = RequestParams.buildFestivalMissionParams(UserSession.getUidOrDefault());
        ApiFactory.getSecureApi().getFestivalMission(2163,
                ApiFactory.buildRequestBody(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(new ResponseCodeMapper<FestivalMission>())
                .subscribe(new ErrorHandlingObserver<FestivalMission>() {
                    @Override
                    public void onNext(FestivalMission festivalMission) {
                        mLoadingView.hideLoading();
                        // Only a flag of 1 renames and selects the third tab. Both success paths
                        // and the error path call updateTabTitles, so the tab views are created
                        // however the request ends.
                        if (festivalMission.getHasFestivalTask() == 1) {
                            tabTitles[2] = festivalMission.getFestivalTaskName();
                            updateTabTitles();
                            // Runs after updateTabTitles so that the custom views exist when
                            // onTabSelected marks the text as selected.
                            mTabLayout.selectTab(mTabLayout.getTabAt(2));
                        } else {
                            updateTabTitles();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingView.hideLoading();
                        updateTabTitles();
                    }
                });
    }

    /**
     * Creates each tab's custom view only once and marks tab 0's text as selected by default. It
     * then writes the title from tabTitles. The loop runs to pagerAdapter.getCount, so a count
     * above tabTitles.length would throw ArrayIndexOutOfBoundsException.
     */
    private void updateTabTitles() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.ivp_room_mission_tab);
                }
                if (i == 0) {
                    tab.getCustomView().findViewById(R.id.ivp_room_mission_tab_tv).setSelected(true);
                }
                ((TextView) tab.getCustomView().findViewById(R.id.ivp_room_mission_tab_tv)).setText(tabTitles[i]);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_room_mission_dialog;
    }

    @Override
    public void initView() {
        setupViewPager();
        setupTabLayout();
        // setupWithViewPager rebuilds the tabs from the pager adapter, which is why the custom
        // views are attached later in updateTabTitles rather than here.
        mTabLayout.setupWithViewPager(mViewPager);
        loadFestivalTask();
    }

    @Override
    public boolean useEventBus() {
        // Returning true lets onTabEvent receive RedDotEvent.
        return true;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }
    }

    @Subscribe
    public void onTabEvent(RedDotEvent event) {
        Logger3.i(event.toString());
        TabLayout.Tab tab = mTabLayout.getTabAt(event.getIndex());
        if (tab != null) {
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.ivp_room_mission_tab);
            }
            View customView = tab.getCustomView();
            if (customView != null) {
                customView.findViewById(R.id.iv_mission_tab_point).setVisibility(event.isShowPoint() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
