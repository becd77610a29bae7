package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * XListView that loads the next page by itself: once the list comes to rest with its last row in
 * sight and loading is on, onLoadMore runs without a pull.
 */
public class AutoLoadListView extends XListView {

    /** The owner of a paged list. */
    public interface LoadListener extends OnXListViewListener {
    }

    /** The same listener under the name the live page uses. */
    public interface OnLoadListener extends OnXListViewListener {
    }

    public AutoLoadListView(Context context) {
        super(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Ends both the refresh and the load-more state. */
    public void stopLoading() {
        stopRefresh();
        stopLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
                && getLastVisiblePosition() >= getCount() - 1 && isPullLoadEnable() && !isLoading()) {
            startLoadMore();
        }
        super.onScrollStateChanged(view, scrollState);
    }
}
