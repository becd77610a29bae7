/*
 * Shows a paged grid of hosts for one tab. onAttach reads the tab and protocol ids from the
 * arguments, and requestData fetches the current page with them through LiveApi.fetchRoomPrice.
 * Each successful reply replaces or extends the shared items list that both the adapter and its
 * span lookup read. Page 1 clears the list and stops the refresh indicator, later pages append,
 * and page only advances after a successful reply. initLoadMoreView wires pull-to-refresh and
 * load-more, then calls the base version.
 */
package app.live.select;

import android.content.Context;
import android.os.Bundle;

import com.welvidor.natives.ivp.common.bean.mainpage.HostOtherBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;
import com.welvidor.natives.ivp.mainpage.live.adapter.IvpLiveSelectAdapter;
import com.welvidor.natives.ivp.mainpage.live.child.LiveBaseFragment;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api2.RequestParams;
import app.api.LiveApi;
import app.network2.ErrorHandlingObserver;
import http.RtHttpClient;
import livelist.LiveListItem;

public class HostListFragment extends LiveBaseFragment {

    public static final String TAB_ID_KEY = "KEY_BUNDLE_TABID";
    /**
     * Stays 0 when there are no arguments or the key is missing.
     */
    public int tabId;
    public static final String PROTOCOL_ID_KEY = "KEY_BUNDLE_PROTOCOLID";
    public int protocolId;

    public HostOtherBean hostData;
    public CopyOnWriteArrayList<LiveListItem> items = new CopyOnWriteArrayList<>();

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initLoadMoreView() {
        adapter = new IvpLiveSelectAdapter(items, getContext());
        // The lookup indexes items directly, so the adapter must show exactly this list; every
        // host row returns span 1.
        adapter.setSpanSizeLookup((gridLayoutManager, i) -> items.get(i).getSpanSize());
        recyclerView.setAdapter(adapter);

        adapter.setEmptyView(emptyView);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> reload());

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);

        super.initLoadMoreView();
    }

    @Override
    public void requestData() {
        super.requestData();
        // The request is disposed when the fragment's view is destroyed, so a late reply cannot
        // touch a torn-down list or adapter.
        RtHttpClient.getInstance().setObservable(LiveApi.fetchRoomPrice(RequestParams.tabPageParams(page, tabId), protocolId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<HostOtherBean>() {
                    @Override
                    public void onNext(HostOtherBean hostOtherBean) {
                        // Only a first-page load stops the refresh indicator; later pages come
                        // from load-more.
                        if (page == 1) {
                            finishRefresh();
                        }
                        hostData = hostOtherBean;
                        hasMore = hostData.isHasNextPage();
                        populateItems();
                        updateLoadMoreState();
                        // page is incremented after the items are built, so populateItems still
                        // sees 1 for the first reply. A failed request leaves page unchanged, so
                        // the same page is requested again.
                        page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the refresh indicator whichever page failed.
                        finishRefresh();
                    }
                });
    }

    private void addHosts(List<LiveHostBean> hosts) {
        for (LiveHostBean host : hosts) {
            // Each host becomes one item of view type 1003 that takes one span.
            LiveListItem item = new LiveListItem(1003);
            item.setSpanSize(1);
            item.setHost(host);
            items.add(item);
        }
    }

    private void populateItems() {
        // A null body, a null list or an empty list adds nothing. On page 1 the earlier rows
        // are cleared in every case.
        if (hostData != null && hostData.getEmceeList() != null && hostData.getEmceeList().size() > 0) {
            if (page == 1) {
                items.clear();
                addHosts(hostData.getEmceeList());
                // Page 1 hands the rebuilt list to the adapter. Later pages only append, and
                // updateLoadMoreState runs afterwards.
                adapter.setNewData(items);
            } else {
                addHosts(hostData.getEmceeList());
            }
        } else if (page == 1) {
            // An empty first page still drops the old rows instead of leaving stale hosts on
            // screen.
            items.clear();
            adapter.setNewData(items);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // getInt returns 0 for a missing key.
            tabId = bundle.getInt(TAB_ID_KEY);
            protocolId = bundle.getInt(PROTOCOL_ID_KEY);
        }
    }
}
