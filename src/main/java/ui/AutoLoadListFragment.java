/*
 * Base screen for a paged list that loads page 1 on refresh and appends later pages on load-more.
 * onCreate finds the empty view and the list, computes the space below the action bar, attaches
 * the adapter and starts the first refresh. onRefresh and onLoadMore set the shared page counter
 * and call the subclass's loadData. The observer returned by createCallback(page) parses each
 * response with parseList, replaces or appends rows, switches between the list and the empty view,
 * and decides whether load-more stays enabled.
 */
package ui;

import android.os.Bundle;
import android.view.View;

import app.core.Logger2;
import app.core.ScreenUtil;
import app.network2.ErrorHandlingObserver;
import app.vip.BaseListAdapter;
import base.BaseActivity;

import com.welvidor.natives.ivp.common.widget.AutoLoadListView;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.smallmike.weimai.R;

import java.util.List;

public abstract class AutoLoadListFragment<T, E> extends BaseActivity
        implements AutoLoadListView.LoadListener {
    /**
     * Last requested page: onRefresh resets it to 1, onLoadMore raises it, and a failed later page
     * lowers it again.
     */
    public int page = 1;
    public EmptyView emptyView;
    public AutoLoadListView listView;
    public BaseListAdapter<T> adapter;
    /**
     * Pixel height left for the list below the status bar and action bar; hasMoreThanScreen
     * compares the estimated row height against it.
     */
    public int availableHeight;
    /**
     * Only the first refresh shows the loading indicator; later refreshes skip it.
     */
    public boolean firstLoad = true;

    /**
     * Runs at the start of both onNext and onError, so the loading indicator and the list's
     * refresh and load-more states are cleared before any rows change.
     */
    private void finishLoad() {
        hideLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showListView() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Page 1 replaces the adapter's rows so a refresh drops stale items; any other page appends.
     */
    private void applyData(List<T> data, int page) {
        if (page == 1) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    /**
     * The page is captured per request, so a response is applied as the page it asked for, not as
     * the current counter. On error, rollback happens only if the counter still equals that page:
     * page 3 failing while the counter is 3 sets it to 2, but if a refresh has reset it to 1 in
     * the meantime, nothing changes.
     */
    public ErrorHandlingObserver<E> createCallback(final int page) {
        return new ErrorHandlingObserver<E>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishLoad();
                // A failed later page is rolled back so the next pull asks for it again.
                if (page > 1 && AutoLoadListFragment.this.page == page) {
                    AutoLoadListFragment.this.page--;
                }
            }

            @Override
            public void onNext(E response) {
                Logger2.debug("onNext " + response.toString());
                finishLoad();
                List<T> data = parseList(response);
                int count = data.size();
                // An empty page turns load-more off. Only on page 1 does it also show the empty
                // view, so an empty later page leaves the rows already shown.
                if (count == 0) {
                    listView.setPullLoadEnable(false);
                    if (page == 1) {
                        showEmptyView();
                    }
                } else {
                    showListView();
                    applyData(data, page);

                    // For page 1, load-more stays on only if the rows overflow the screen. For
                    // example, 5 rows of 100px against 800px available give 500 - 800 < 0, so
                    // load-more is disabled. A non-empty later page always re-enables it.
                    if (page == 1 && !hasMoreThanScreen(count)) {
                        // screen is full or not
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                }
            }
        };
    }

    /**
     * Estimates the total height by measuring the row at adapter position 1 with unspecified size,
     * adding the divider height, and multiplying by count, which assumes all rows are the same
     * height. For example, 120px rows with 2px dividers and count 10 give 1220px, which is true
     * when availableHeight is below 1220.
     */
    public boolean hasMoreThanScreen(int count) {
        View view = listView.getAdapter().getView(1, null, listView);
        view.measure(0, 0);
        final int itemHeight = view.getMeasuredHeight() + listView.getDividerHeight();
        int fullHeight = itemHeight * count;
        Logger2.debug(itemHeight + "," + fullHeight + "," + availableHeight);
        return fullHeight - availableHeight > 0;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    /**
     * Runs in onCreate before the first load, so availableHeight is set before any page arrives.
     */
    public void computeAvailableHeight() {
        // 屏幕高度 - 状态栏高度 - 标题栏高度
        availableHeight = ScreenUtil.getScreenHeight(this) -
                ScreenUtil.getStatusBarHeight(this) -
                getSupportActionBar().getHeight();
    }

    public abstract List<T> parseList(E response);

    @Override
    public void onRefresh() {
        Logger2.debug("onRefresh");
        // Resetting to 1 makes the callback replace rows rather than append them.
        page = 1;
        if (firstLoad) {
            firstLoad = false;
            showLoading();
        }
        loadData(page);
    }

    @Override
    public void onLoadMore() {
        Logger2.debug("onLoadMore");
        // The counter advances before the request; onError in createCallback steps it back if this
        // page fails.
        page++;
        loadData(page);
    }

    public abstract void loadData(int page);

    public abstract BaseListAdapter<T> createAdapter();

    // ================================ BaseActivity ================================ 

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_xlistview_auto_load;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        emptyView = findViewById(R.id.view_empty);
        computeAvailableHeight();

        listView = findViewById(R.id.xlistview_);
        // An adapter assigned before onCreate is kept; createAdapter is called only when none
        // exists. Both branches attach it to the list.
        if (adapter == null) {
            adapter = createAdapter();
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(adapter);
        }
        listView.setXListViewListener(this);
        // Starts the first load at once; because firstLoad is still true, this shows the loading
        // indicator.
        onRefresh();
    }
}
