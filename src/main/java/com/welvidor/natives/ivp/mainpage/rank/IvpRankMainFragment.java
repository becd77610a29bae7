/*
 * Shows the rank main screen: a pull-to-refresh list driven by RankMultAdapter, an empty view
 * sized to the space left under the bars and tabs, and a search button in the title. On initEvent
 * it shows loading and fetches the rank page for the adapter's current type, then hands the
 * response to the adapter. When the fetch was started by refresh(), it also posts a
 * RankRefreshEvent carrying the same response, so tab pages can pick it up. It reacts to two bus
 * events: MainPageRefreshEvent with type 0 triggers refresh(), and RankHeightEvent has the
 * top-three area subtracted from its height before going to the adapter.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import events.RankHeightEvent;
import events.RankRefreshEvent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Logger2;
import app.core.Logger3;
import app.core.ScreenUtil;
import app.home.HomeMultiItem;

import api2.RequestParams;

import app.api.LiveApi;
import app.network2.ErrorHandlingObserver;

import base.BaseFragment;

import butterknife.BindView;

import com.welvidor.natives.ivp.IvpSearchActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.common.widget.Title;
import com.welvidor.natives.ivp.mainpage.rank.adapter.RankMultAdapter;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import http.RtHttpClient;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IvpRankMainFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "IvpRankMainFragment";
    /**
     * Rank type codes matched in getViewPageByEvent; 1 (wealth) is also the fallback type used
     * whenever the adapter does not exist yet.
     */
    public static final int RANK_WEALTH = 1;
    public static final int RANK_ROOM = 2;
    public static final int RANK_STAR = 3;
    public static final int RANK_CHARM = 4;
    public static final int RANK_GIFT = 5;

    @BindView(R.id.srl_home_rank)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;

    public EmptyView emptyView;

    /**
     * Set only by refresh() and cleared by postRefreshEvent, so the initial load from initEvent
     * never posts a RankRefreshEvent.
     */
    public boolean needsRefresh = false;
    public RankTabPageResponse tabResponse;
    public RankMultAdapter adapter;
    /**
     * Shared with the adapter at construction; the adapter fills and reads this same list.
     */
    public CopyOnWriteArrayList<HomeMultiItem> items = new CopyOnWriteArrayList<>();

    /**
     * Both request outcomes end here, so the pull spinner stops even on failure; emptyView must
     * already exist, which initViews provides.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        emptyView.resetView();
    }

    private void requestRank() {
        // Before initViews creates the adapter this falls back to type 1.
        int type = adapter == null ? 1 : adapter.getCurrentRankType();
        HashMap<String, Object> param = RequestParams.getRankParams(type);
        // bindUntilEvent(DESTROY_VIEW) stops delivery once the view is destroyed, so onNext and
        // onError do not touch released views.
        RtHttpClient.getInstance().setObservable(LiveApi.fetchRoomMembers(param, 2370).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(new ErrorHandlingObserver<RankTabPageResponse>() {
            @Override
            public void onNext(RankTabPageResponse t) {
                finishRefresh();
                // Stored before applyResponse because both applyResponse and postRefreshEvent read
                // the field rather than a parameter.
                tabResponse = t;
                applyResponse();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishRefresh();
            }
        });
    }

    /**
     * Order matters: the adapter gets the new page data first, then rebuilds the list for its
     * current type, and only then is the event posted.
     */
    private void applyResponse() {
        adapter.setPageResponse(tabResponse);
        adapter.refreshRankList(adapter.getCurrentRankType(), true);
        postRefreshEvent();
    }

    private void postRefreshEvent() {
        if (needsRefresh) {
            // Cleared before posting, so one refresh() call produces at most one event even if
            // another response arrives later.
            needsRefresh = false;
            RankRefreshEvent e = new RankRefreshEvent();
            e.setType(adapter == null ? 1 : adapter.getCurrentRankType());
            // Tab pages compare the event type with their own rankType and only the matching one
            // applies this response.
            e.setResponse(tabResponse);
            EventBus.getDefault().post(e);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        emptyView.showLoading();
        requestRank();
    }

    @Override
    public void initViews(View view) {
        super.initView();
        // The root is passed so the inflated view gets layout params, but attachToRoot is false;
        // the adapter decides where it shows.
        emptyView = (EmptyView) LayoutInflater.from(context).inflate(R.layout.ivp_common_empty_view, (ViewGroup) view, false);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int liveTabHeight = context.getResources().getDimensionPixelOffset(R.dimen.imi_live_tab_height);
        int tabHeight = context.getResources().getDimensionPixelOffset(R.dimen.imi_tab_height);
        int titleHeight = ScreenUtil.getTitleBarHeight(context);
        // Example: screen 1920, status 60, live tab 150, title 120, tab 100 gives
        // 1920-60-150-120-100 = 1490 px for the empty view.
        int contentHeight = screenHeight - statusBarHeight - liveTabHeight - titleHeight - tabHeight;
        ScreenUtil.setSize(emptyView, screenWidth, contentHeight);

        adapter = new RankMultAdapter(getChildFragmentManager(), items);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        Title title = (Title) view.findViewById(R.id.title);
        title.getIvSearch().setOnClickListener(this);

        mRefreshLayout.setRefreshHeader(new ImRefreshHeader(context));
        // Pulling down goes through refresh(), so a manual pull also posts a RankRefreshEvent.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
    }

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_fragment_new_rank;
    }

    /**
     * The flag must be set before the request starts, because onNext checks it through
     * postRefreshEvent.
     */
    public void refresh() {
        needsRefresh = true;
        requestRank();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getViewPageByEvent(RankHeightEvent event) {
        Logger2.debug(TAG, "getViewPageByEvent()");
        switch (event.getRankType()) {
            case RANK_WEALTH:
            case RANK_ROOM:
            case RANK_STAR: {
                float topThreeHeight = context.getResources().getDimension(R.dimen.imi_gap_15dp);
                event.setHeight(event.getHeight() - (int) topThreeHeight);
                break;
            }
            case RANK_CHARM: {
                // 高度为ViewPage高度减去前三名区域高度
                View view = LayoutInflater.from(context).inflate(R.layout.ivp_rank_top_three, null);
                // The tab row is hidden before measuring, so the subtracted height covers only the
                // podium part of the layout.
                view.findViewById(R.id.rank_top_three_tab).setVisibility(View.GONE);

                int topThreeHeight = ScreenUtil.measureHeight(view);
                event.setHeight(event.getHeight() - topThreeHeight);
                break;
            }
        }
        adapter.addRankViewPageHeight(event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_search) {
            IvpSearchActivity.start(context);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefresh(MainPageRefreshEvent event) {
        Logger3.i("type: " + event.getType());

        // A null context means the fragment is not attached, so no request is started.
        if (getContext() == null) {
            return;
        }

        // Types other than 0 are only logged.
        if (event.getType() == 0) {
            refresh();
        }
    }
}
