/*
 * Shows a paged live list that also reloads itself on a timer. requestData sends the page to
 * getLiveInfo with 2337 and runs the reply through ResponseCodeMapper. On success it rebuilds the
 * shared items list on page 1 or extends it on later pages; the adapter and its span lookup both
 * read that list. Between onResume and onStop, a Handler runs RefreshTask every 120000 ms, and
 * each run calls reload and schedules the next run.
 */
package app.live.select;

import android.os.Handler;

import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveResponseBean;
import com.welvidor.natives.ivp.mainpage.live.adapter.IvpLiveSelectAdapter;
import com.welvidor.natives.ivp.mainpage.live.child.LiveBaseFragment;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api2.RequestParams;
import app.net.mapper.ResponseCodeMapper;
import app.network2.ErrorHandlingObserver;
import http.ApiFactory;
import livelist.LiveListItem;

public class LiveRefreshFragment extends LiveBaseFragment {

    /**
     * 120000 ms is two minutes between automatic reloads.
     */
    public static final long REFRESH_INTERVAL_MS = 120000L;

    public LiveResponseBean liveResponse;

    public CopyOnWriteArrayList<LiveListItem> items = new CopyOnWriteArrayList<>();
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * fragment, and RefreshTask runs there.
     */
    public final Handler handler = new Handler();

    @Override
    public void initLoadMoreView() {
        adapter = new IvpLiveSelectAdapter(items, getContext());
        adapter.setSpanSizeLookup((gridLayoutManager, i) -> items.get(i).getSpanSize());
        recyclerView.setAdapter(adapter);

        adapter.setEmptyView(emptyView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> reload());

        super.initLoadMoreView();
    }

    @Override
    public void requestData() {
        super.requestData();
        // The mapper turns the raw reply into the LiveResponseBean passed to onNext. The chain is
        // disposed at DESTROY_VIEW, so a late reply is dropped.
        ApiFactory.getSecureApi().getLiveInfo(2337, ApiFactory.buildRequestBody(RequestParams.pageParams(page)))
                .flatMap(new ResponseCodeMapper<>())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<LiveResponseBean>() {
                    @Override
                    public void onNext(LiveResponseBean liveResponseBean) {
                        if (page == 1) {
                            finishRefresh();
                        }

                        liveResponse = liveResponseBean;
                        hasMore = liveResponseBean.isHasNextPage();
                        refreshItems();
                        updateLoadMoreState();
                        // page advances only on success, after refreshItems has used the current
                        // value.
                        page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the indicator before the base error handling runs.
                        finishRefresh();
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume drops any pending task and starts one delayed task, and the task re-posts itself.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new RefreshTask(), REFRESH_INTERVAL_MS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels the timer. onResume restarts it with a full 120000 ms delay, so
        // resuming never reloads at once.
        handler.removeCallbacksAndMessages(null);
    }

    public class RefreshTask implements Runnable {
        public void run() {
            reload();
            // Re-posting itself keeps the cycle going until onStop or the next onResume clears the
            // handler.
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    }

    private void addHosts(List<LiveHostBean> hosts) {
        for (LiveHostBean host : hosts) {
            LiveListItem item = new LiveListItem(1003);
            item.setSpanSize(1);
            item.setHost(host);
            // Skips a host whose new item equals one already in the list, as decided by
            // LiveListItem.equals.
            if (!items.contains(item)) {
                items.add(item);
            }
        }
    }

    private void addBanners(List<LiveBannerBean> banners) {
        // A null or empty banner list adds no banner row at all.
        if (banners == null || banners.isEmpty()) {
            return;
        }

        LiveListItem item = new LiveListItem(1001);
        // The banner item spans 2 while each host spans 1, as read by the span lookup in
        // initLoadMoreView.
        item.setSpanSize(2);
        item.setBanners(banners);
        items.add(item);
    }

    private void refreshItems() {
        if (page == 1) {
            // Page 1 rebuilds from scratch, with the banner row, if any, placed first.
            items.clear();
            addBanners(liveResponse.getBanner());
            addHosts(liveResponse.getEmceeList());
            adapter.setNewData(items);
        } else {
            // Later pages append hosts only; the banner row is built on page 1 alone.
            addHosts(liveResponse.getEmceeList());
        }
    }
}
