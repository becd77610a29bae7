/*
 * Shows a host's weekly missions in a bottom dialog. When the view is set up, it requests mission
 * data for the emcee id passed in the arguments. It builds one pager page per returned mission
 * group, adds a final guard page, and fills in the title, the tabs and the weekly star total.
 * Clicking the total opens an alert dialog whose status grid and rule text come from a second
 * request. That request's callback writes into statusAdapter and ruleContentView, so
 * showMissionStatusDialog must create both before it calls loadMissionStatus. Both requests stay
 * bound only until the fragment's view is destroyed.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.HostMissionPagerAdapter;
import adapter.MissionStatusAdapter;

import app.api.LiveApi;

import api2.RequestParams;

import base.BottomDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.HostMissionStatusResponse;
import com.welvidor.natives.ivp.chatroom.entity.MissionStatusBean;
import com.welvidor.natives.ivp.chatroom.ui.MissionTabLayout;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import http.RtHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.Logger2;

import app.network2.ErrorHandlingObserver;

import org.jetbrains.annotations.NotNull;

public class HostMissionFragment extends BottomDialogFragment {
    @BindView(R2.id.tv_host_mission_title)
    public TextView mTvTitle;
    @BindView(R2.id.missionTabLayout_host_mission)
    public MissionTabLayout mTabLayout;
    @BindView(R2.id.pager_host_mission)
    public ViewPager mPager;
    @BindView(R2.id.tv_host_mission_count)
    public TextView mTvCount;
    /**
     * Read from the arguments in onAttach and sent with both requests. It stays 0 if no arguments
     * were set.
     */
    public int emceeId;
    /**
     * Set to true as soon as any mission has taskStatus 0. Nothing in this class sets it back to
     * false.
     */
    public boolean hasTaskToDo;

    // Weekday entries; the last one is the guard column
    public String[] weekNames = new String[]{
            "周一", "周二", "周三", "周四", "周五",
            "周六", "周日", "守护"};
    /**
     * Created fresh by showMissionStatusDialog and filled later by the loadMissionStatus callback.
     */
    public MissionStatusAdapter statusAdapter;
    /**
     * Taken from the status dialog's layout. It receives the numbered prize rules.
     */
    public TextView ruleContentView;

    /**
     * Puts the id in the arguments Bundle rather than a field, so it is still available after the
     * system recreates the fragment.
     */
    public static HostMissionFragment newInstance(int emceeId) {
        HostMissionFragment fragment = new HostMissionFragment();
        Bundle args = new Bundle();
        args.putInt("emceeId", emceeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_host_mission;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        Bundle args = getArguments();
        if (args != null) {
            emceeId = args.getInt("emceeId");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The mission request starts only once the base class has set up the views, because the
        // callback writes into the bound title, pager, tabs and count views.
        loadHostMissions();
    }

    @OnClick({R2.id.tv_host_mission_count})
    public void onViewClicked() {
        showMissionStatusDialog();
    }

    private void loadHostMissions() {
        HashMap<String, Object> params = RequestParams.buildEmceeParams(getUid(), emceeId);

        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is torn down, so onNext
        // never runs against released views.
        RtHttpClient.getInstance().setObservable(LiveApi.fetchVipStatus(params, 2395)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<HostMissionResponse>() {
                    @Override
                    public void onNext(HostMissionResponse hostMissionResponse) {
                        List<HostMissionPagerFragment> fragments = new ArrayList<>();

                        // Each inner list becomes one page, in response order. The inner loop
                        // stops at the first pending task, but only for that list, so every group
                        // still gets its page.
                        for (ArrayList<HostMissionResponse.DatasBean> mission : hostMissionResponse.getDatas()) {
                            Logger2.debug(mission.toString());
                            HostMissionPagerFragment homissionFragment = HostMissionPagerFragment.newMissionInstance(mission);
                            fragments.add(homissionFragment);
                            for (HostMissionResponse.DatasBean bean : mission) {
                                if (bean.getTaskStatus() == 0) {
                                    hasTaskToDo = true;
                                    break;
                                }
                            }
                        }
                        int currStar = hostMissionResponse.getCurrStar();
                        // The response is posted on the EventBus only when some task is still
                        // pending. Otherwise only the all-done title is shown.
                        if (hasTaskToDo) {
                            EventBus.getDefault().post(hostMissionResponse);
                            mTvTitle.setText(Html.fromHtml(getString(R.string.host_mission_title, currStar)));
                        } else {
                            mTvTitle.setText(Html.fromHtml(getString(R.string.host_mission_title_alldone, currStar)));
                        }
                        HostMissionPagerFragment guardFragment = HostMissionPagerFragment.newGuardInstance(hostMissionResponse.getSafe(),
                                hostMissionResponse.getSafeDesc());
                        // The guard page is always added last, so the page count is the number of
                        // groups plus one.
                        fragments.add(guardFragment);
                        HostMissionPagerAdapter pagerAdapter = new HostMissionPagerAdapter(getChildFragmentManager(), fragments);
                        mPager.setAdapter(pagerAdapter);
                        // Tabs are indexed from 0 and stars from 1. For example, currStar 3
                        // selects tab index 2.
                        mTabLayout.bindViewPager(mPager, currStar - 1, hasTaskToDo);

                        // The label and the star count are styled as separate spans: the label
                        // white at size 12, the count red at size 14.
                        SpanUtils sb = new SpanUtils()
                                .append("本周已获得总星级  ")
                                .setForegroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.imi_white))
                                .setFontSize(12, true)
                                .append(String.valueOf(hostMissionResponse.getWeekStars()))
                                .setForegroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.red_host_mission))
                                .setFontSize(14, true);
                        mTvCount.setText(sb.create());
                    }
                });
    }

    private void loadMissionStatus() {
        HashMap<String, Object> params = RequestParams.buildEmceeParams(getUid(), emceeId);

        RtHttpClient.getInstance().setObservable(LiveApi.fetchMicQueue(params, 2396)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<HostMissionStatusResponse>() {

                    @Override
                    public void onNext(HostMissionStatusResponse hostMissionStatusResponse) {
                        List<MissionStatusBean> list = new ArrayList<>();

                        // weekNames.length - 1 gives seven weekday entries, and the guard entry is
                        // appended after the loop. Day is 1-based: with getDay() == 3, index 2 is
                        // labelled "今天" and indices 0 to 2 are marked started.
                        for (int i = 0; i < weekNames.length - 1; i++) {
                            MissionStatusBean statusBean = new MissionStatusBean();
                            if (hostMissionStatusResponse.getDay() == i + 1) {
                                statusBean.setType("今天");
                            } else {
                                statusBean.setType(weekNames[i]);
                            }
                            // When the server returns fewer counts than there are days, the
                            // remaining entries keep the bean's default number.
                            if (i < hostMissionStatusResponse.getDatas().size()) {
                                statusBean.setNumber(hostMissionStatusResponse.getDatas().get(i));
                            }
                            statusBean.setStart(i < hostMissionStatusResponse.getDay());
                            list.add(statusBean);
                        }
                        // The guard entry is always marked started and shows the saved stars
                        // instead of a daily count.
                        MissionStatusBean statusBean = new MissionStatusBean();
                        statusBean.setStart(true);
                        statusBean.setType(weekNames[weekNames.length - 1]);
                        statusBean.setNumber(hostMissionStatusResponse.getSaveStars());
                        list.add(statusBean);
                        statusAdapter.addAll(list);

                        List<String> rules = hostMissionStatusResponse.getPrizeDesc();
                        StringBuilder sb = new StringBuilder();
                        // Rules are numbered from 1, each on its own line. For example, ["a","b"]
                        // becomes "1. a\n2. b\n".
                        for (int j = 0; j < rules.size(); j++) {
                            sb.append(j+1).append(". ").append(rules.get(j)).append("\n");
                        }
                        ruleContentView.setText(sb.toString());
                    }
                });
    }

    private void showMissionStatusDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_host_mission_status, null);
        RecyclerView recycler = view.findViewById(R.id.recycler_mission_status);
        ruleContentView = view.findViewById(R.id.tv_mission_status_rule_content);
        // Four columns, so the eight entries fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recycler.setLayoutManager(layoutManager);
        // A new empty adapter is created each time the dialog opens, so results from an earlier
        // opening are not appended again.
        statusAdapter = new MissionStatusAdapter(new ArrayList<MissionStatusBean>());
        recycler.setAdapter(statusAdapter);

        // The request starts before the dialog is shown. Its results arrive asynchronously and
        // fill the adapter that is already attached to the grid.
        loadMissionStatus();

        androidx.appcompat.app.AlertDialog dialog = builder.setView(view).create();

        Window window = dialog.getWindow();
        if (window != null) {
            // The default dialog background is replaced with a transparent one, so only the
            // inflated layout's own drawing is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        view.findViewById(R.id.iv_mission_status_close).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

}
