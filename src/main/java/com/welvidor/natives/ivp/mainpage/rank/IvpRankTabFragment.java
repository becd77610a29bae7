/*
 * Shows one rank tab page. newInstance stores the rank type and an initial response in the
 * arguments, and onAttach reads them back. initViews then builds the adapter with that response,
 * measures the item and podium heights, and sizes the empty view. initEvent either reuses the
 * stored response, on the first load of type 1, or fetches a fresh page. A RankRefreshEvent whose
 * type matches this page replaces the response and rebuilds the list.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import events.RankRefreshEvent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api2.RequestParams;

import app.api.LiveApi;
import app.core.ScreenUtil;
import app.home.HomeMultiItem;
import app.network2.ErrorHandlingObserver;

import base.BaseFragment;

import butterknife.BindView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.mainpage.rank.adapter.RankMultAdapter;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import http.RtHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 排行榜-Tab页面
 */

public class IvpRankTabFragment extends BaseFragment {
    public static final String ARG_RANK_TAB_RESPONSE = "bundle_rank_tab_response";
    public static final String ARG_RANK_TYPE = "bundle_rank_type";

    public RankTabPageResponse tabResponse;
    public int rankType;
    public EmptyView emptyView;
    /**
     * Zero means not measured yet; setupHeaderViews uses it as its run-once guard.
     */
    public int wealthItemHeight;
    /**
     * The page's root view, kept as the inflate parent so inflated layouts get proper layout
     * params.
     */
    public ViewGroup container;
    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;

    public RankMultAdapter adapter;
    public List<HomeMultiItem> items = new ArrayList<>();
    /**
     * Lets only the very first initEvent of a type 1 page skip the network request.
     */
    public boolean firstLoad = true;

    /**
     * Uses the same height formula as the main fragment, minus a banner when the response has a
     * non-empty banner list. tabResponse must be non-null here, so the arguments from newInstance
     * must carry a response.
     */
    private void setupEmptyView() {
        emptyView = (EmptyView) LayoutInflater.from(context).inflate(R.layout.ivp_common_empty_view, container, false);

        int screenHeight = ScreenUtil.getScreenHeight(context);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        int liveTabHeight = context.getResources().getDimensionPixelOffset(R.dimen.imi_live_tab_height);
        int tabHeight = context.getResources().getDimensionPixelOffset(R.dimen.imi_tab_height);
        int titleHeight = ScreenUtil.getTitleBarHeight(context);
        int contentHeight = screenHeight - statusBarHeight - liveTabHeight - titleHeight - tabHeight;

        boolean hasBanner = tabResponse.getBanner() != null && tabResponse.getBanner().size() > 0;
        if (hasBanner) {
            // banner 高度为 10 / 36
            int bannerHeight = 10 * ScreenUtil.getScreenWidth(context) / 36;
            contentHeight -= bannerHeight;
        }

        ScreenUtil.setLayoutSize(emptyView, 0, contentHeight);
        adapter.setEmptyView(emptyView);
    }

    private void setupHeaderViews() {
        // Both layouts are inflated only to measure them. The wealth row height becomes the
        // adapter's item height, and the podium height becomes its offset.
        if (wealthItemHeight == 0) {
            wealthItemHeight = ScreenUtil.measureHeight(LayoutInflater.from(context).inflate(R.layout.ivp_common_rank_wealth_item, container, false));
            int topThreeHeight = ScreenUtil.measureHeight(LayoutInflater.from(context).inflate(R.layout.ivp_rank_top_three, container, false));
            adapter.setItemHeight(wealthItemHeight);
            adapter.setHeightOffset(topThreeHeight);
        }
    }

    /**
     * The response goes into the Bundle as Serializable, so it is restored by onAttach and also
     * survives fragment recreation.
     */
    public static IvpRankTabFragment newInstance(int rankType, RankTabPageResponse response) {
        Bundle args = new Bundle();
        args.putInt(ARG_RANK_TYPE, rankType);
        args.putSerializable(ARG_RANK_TAB_RESPONSE, response);
        IvpRankTabFragment fragment = new IvpRankTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // On the first pass a type 1 page renders the response it was created with; any later
        // initEvent, and every initEvent for other types, fetches fresh data.
        if (rankType == 1 && firstLoad) {
            firstLoad = false;
            adapter.refreshRankList(rankType, false);
            return;
        }
        emptyView.showLoading();
        HashMap<String, Object> param = RequestParams.getRankParams(rankType);
        RtHttpClient.getInstance().setObservable(LiveApi.fetchRoomMembers(param, 2370).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(new ErrorHandlingObserver<RankTabPageResponse>() {
            @Override
            public void onNext(RankTabPageResponse t) {
                // Reset on both success and error, so the loading state set above never stays on
                // screen.
                emptyView.resetView();
                tabResponse = t;
                applyResponse();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                emptyView.resetView();
            }
        });
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Assumes the layout root is a ViewGroup; setupHeaderViews and setupEmptyView inflate
        // against it.
        container = (ViewGroup) view;

        adapter = new RankMultAdapter(items);
        adapter.setPageResponse(tabResponse);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        // Must run after the adapter exists, since both setup methods configure it.
        setupHeaderViews();
        setupEmptyView();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_fragment_rank_tab;
    }

    public void applyResponse() {
        adapter.setPageResponse(tabResponse);
        adapter.refreshRankList(rankType, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Without arguments rankType stays 0 and tabResponse stays null.
        if (args != null) {
            rankType = args.getInt(ARG_RANK_TYPE);
            tabResponse = (RankTabPageResponse) args.getSerializable(ARG_RANK_TAB_RESPONSE);
        }
    }

    /**
     * No threadMode is given, so EventBus runs this on the posting thread.
     */
    @Subscribe
    public void onRefresh(RankRefreshEvent e) {
        // Other types are ignored, so only the tab for the refreshed rank is rebuilt.
        if (e.getType() == rankType) {
            tabResponse = e.getResponse();
            applyResponse();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
