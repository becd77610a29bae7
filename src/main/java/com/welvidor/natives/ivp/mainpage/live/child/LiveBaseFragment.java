/*
 * Provides the shared list screen for live tabs: a pull-to-refresh RecyclerView with a custom
 * load-more footer and a full-height empty view. initEvent triggers requestData, and reload and
 * the main-page refresh event reset page to 1 and request again. The adapter field is read by
 * initLoadMoreView, so it must be assigned before initViews runs. hasMore and page choose the
 * footer state in updateLoadMoreState and onLoadMoreRequested.
 */
package com.welvidor.natives.ivp.mainpage.live.child;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.mainpage.live.adapter.IvpLiveSelectAdapter;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.Logger2;
import app.core.ScreenUtil;

/**
 * IVP直播tab基础
 *
 */
public class LiveBaseFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = "LiveBaseFragment";

    public IvpLiveSelectAdapter adapter;
    /**
     * hasMore is never written in this class, and page is only reset to 1 by reload.
     */
    public boolean hasMore;
    public int page = 1; // 当前页
    public static final int PAGE_SIZE = 20; // 每次请求多少条数据
    public LoadMoreView loadMoreView;
    public EmptyView emptyView;
    /**
     * The first requestData call clears this, so only that call shows the empty view's loading
     * state; reload does not set it back.
     */
    public boolean firstLoad = true;


    @BindView(R.id.srl_home_live)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;


    @Override
    public void initEvent() {
        super.initEvent();
        requestData();
    }

    @Override
    public void initViews(View view) {
        super.initView();

        // With a cache size of 0, off-screen rows go straight to the recycled pool and are rebound
        // when they scroll back.
        recyclerView.setItemViewCacheSize(0);

        mRefreshLayout.setRefreshHeader(new ImRefreshHeader(context));

        // Inflated with attachToRoot false, so this method only creates the view and sizes it; it
        // does not add the view to the layout.
        emptyView = (EmptyView) LayoutInflater.from(context).inflate(R.layout.ivp_common_empty_view, (ViewGroup) view, false);

        // 空布局占满列表的可见区域
        int emptyViewHeight = ScreenUtil.getScreenHeight(context) - ScreenUtil.getNavigationBarHeight(context);
        int emptyViewWidth = ScreenUtil.getScreenWidth(context);

        int liveTabHight = context.getResources().getDimensionPixelOffset(R.dimen.imi_live_tab_height);
        int tabHight = context.getResources().getDimensionPixelOffset(R.dimen.imi_tab_height);
        int navHight = ScreenUtil.getStatusBarHeight(context);
        // Example: a 1920 px screen with a 120 px navigation bar gives 1800. Subtracting a 132 px
        // live tab bar, a 72 px status bar and a 150 px tab bar leaves 1446 px of height.
        emptyViewHeight = emptyViewHeight - liveTabHight - navHight - tabHight;

        ScreenUtil.setViewSize(emptyView, emptyViewWidth, emptyViewHeight);


        // Must come after the adapter is assigned, since initLoadMoreView calls
        // adapter.setLoadMoreView.
        initLoadMoreView();
    }

    /**
     * emptyView is created in initViews, so this must not run before the views are set up.
     * mRefreshLayout is null-checked because unbinding clears it.
     */
    public void finishRefresh() {
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
        }
        emptyView.resetView();
    }

    public void initLoadMoreView() {
        loadMoreView = new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.brvah_quick_view_load_more;
            }

            // 加载图标
            @Override
            public int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            // 记载失败图标
            @Override
            public int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            // 归结点图标
            @Override
            public int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        };

        adapter.setLoadMoreView(loadMoreView);
    }

    /**
     * 控制LoadMoreView显示
     */
    public void updateLoadMoreState() {
        // There are three outcomes. More pages leave the footer ready for the next load. No more
        // data on page 1 removes the footer entirely. No more data on a later page resets the
        // footer, and onLoadMoreRequested hides it on its next call.
        if (hasMore) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT); // 恢复到LoadingView
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                loadMoreView.setLoadMoreEndGone(true);
                adapter.loadMoreEnd(true);
            } else {
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT); // 恢复到LoadingView
                adapter.loadMoreComplete();
            }
        }
    }

    public void reload() {
        page = 1;
        requestData();
    }

    /**
     * 首次请求时显示加载中
     */
    public void requestData() {
        Logger2.debug("live base request");
        if (firstLoad) {
            firstLoad = false;
            emptyView.showLoading();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The 10 ms post runs the check after this callback returns rather than inside it.
        recyclerView.postDelayed(() -> {
            if (hasMore) {
                requestData();
            } else {
                loadMoreView.setLoadMoreEndGone(true);
                adapter.loadMoreEnd(true);
            }
        }, 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefresh(MainPageRefreshEvent event) {
        reload();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_live_fragment_base;
    }

}
