/*
 * Shows a paged live list headed by a banner row. requestData fetches the current page through
 * LiveApi.fetchRoomBanner with 2338. Each successful reply is stored and sets hasMore; it then
 * either rebuilds the shared items list on page 1 or appends host items on later pages, after
 * which page advances. No span lookup or empty view is set, and the list background comes from
 * R.color.imi_live_bg.
 */
package app.live.select;

import android.util.Log;

import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveResponseBean;
import com.welvidor.natives.ivp.mainpage.live.adapter.IvpLiveSelectAdapter;
import com.welvidor.natives.ivp.mainpage.live.child.LiveBaseFragment;
import com.smallmike.weimai.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api2.RequestParams;
import app.api.LiveApi;
import app.network2.ErrorHandlingObserver;
import http.RtHttpClient;
import livelist.LiveListItem;

public class LiveSelectFragment extends LiveBaseFragment {

    /**
     * Log tag for the banner-count line in refreshItems.
     */
    public static final String TAG3 = "LiveSelectFragment";

    public LiveResponseBean liveResponse;

    public CopyOnWriteArrayList<LiveListItem> items = new CopyOnWriteArrayList<>();

    @Override
    public void initLoadMoreView() {
        // Uses the inherited context field rather than getContext().
        adapter = new IvpLiveSelectAdapter(items, context);
        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.imi_live_bg));
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            reload();
        });

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);

        super.initLoadMoreView();
    }

    @Override
    public void requestData() {
        super.requestData();
        // Disposed at DESTROY_VIEW, so a reply that arrives after the view is gone is dropped.
        RtHttpClient.getInstance().setObservable(LiveApi.fetchRoomBanner(RequestParams.pageParams(page), 2338)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<LiveResponseBean>() {
                    @Override
                    public void onNext(LiveResponseBean liveResponseBean) {
                        if (page == 1) {
                            finishRefresh();
                        }
                         liveResponse=liveResponseBean;
                        hasMore = liveResponseBean.isHasNextPage();
                        refreshItems();
                        updateLoadMoreState();
                        // page advances only after refreshItems has used its current value.
                        page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike onNext, this stops the refresh indicator for every page, after
                        // the base class has handled the error.
                        finishRefresh();
                    }
                });

    }

    private void addHosts(List<LiveHostBean> hosts) {
        for (LiveHostBean host : hosts) {
            // Hosts use view type 1004 and set no span size.
            LiveListItem item = new LiveListItem(1004);
            item.setHost(host);
            items.add(item);
        }
    }

    /**
     * This method adds the row even for a null or empty list, so callers check the list first.
     */
    private void addBanners(List<LiveBannerBean> banners) {
        LiveListItem item = new LiveListItem(1001);
        item.setBanners(banners);
        items.add(item);
    }
    private void refreshItems() {
        if (page == 1) {
            items.clear();
            // Logs the banner count, or 0 when the list is null.
            Log.d(TAG3, "refreshByNet: " + (liveResponse.getBanner() == null ? 0 : liveResponse.getBanner().size()));
            // The banner row is added only for a non-empty list, so when present it is item 0.
            if(!(liveResponse.getBanner()==null)&&liveResponse.getBanner().size()>0){
                addBanners(liveResponse.getBanner());
            }
            // Hosts follow the banner row, or start the list when there is none.
            addHosts(liveResponse.getEmceeList());
            adapter.setNewData(items);
        } else {
            // Later pages add hosts only; the banner row comes from page 1 alone.
            addHosts(liveResponse.getEmceeList());
        }
    }
}
