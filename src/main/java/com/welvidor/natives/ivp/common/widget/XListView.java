/*
 * Extends ListView with a header row that grows while the user drags down at the top, and a footer
 * row that arms a load-more when dragged up past a threshold or when tapped. onTouchEvent follows
 * raw Y from one move to the next and divides each move by OFFSET_RADIO. On release it starts a
 * refresh or load, or puts the rows back. startRefresh and startLoadMore set busy flags that only
 * stopRefresh, stopLoadMore and turning load off clear. The list listens to its own scrolling and
 * forwards both callbacks to the caller's listener.
 */
package com.welvidor.natives.ivp.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

/**
 * List with pull-down refresh and pull-up (or tap) load-more. A header row sits above the items,
 * so item positions given to item-click listeners start at 1; a footer row follows them while
 * load-more is on. The listener's onRefresh/onLoadMore run once per gesture; the caller ends the
 * busy state with stopRefresh/stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** What the list asks its owner to do. */
    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The same listener under the name the follow list uses. */
    public interface onLoadMoreListener extends OnXListViewListener {
    }

    /**
     * Finger-to-row ratio: a 90 px move changes the header height or footerPull by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * footerPull needed to arm load-more, in scaled pixels, not dp: about 91 px of finger travel.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * -1 means no gesture is being followed. Every action other than down and move sets it back.
     */
    private float lastY = -1;
    private OnScrollListener userScrollListener;
    private OnXListViewListener listViewListener;

    private LinearLayout headerView;
    private LinearLayout headerContent;
    private TextView headerHint;
    private ProgressBar headerProgress;
    /**
     * 60 dp full height. Pulling beyond it arms a refresh, and the header stays at this height
     * while refreshing.
     */
    private int headerHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing;

    private LinearLayout footerView;
    private TextView footerHint;
    private ProgressBar footerProgress;
    /**
     * Load-more starts off, while pull refresh starts on.
     */
    private boolean enablePullLoad;
    private boolean pullLoading;
    /**
     * Guards against adding the footer again when setAdapter is called more than once.
     */
    private boolean footerAdded;
    /**
     * Upward drag gathered at the list's end during one gesture, in scaled pixels.
     */
    private int footerPull;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Calls super so the override below, which only stores the caller's listener, does not
        // take the list's own listener.
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);

        headerView = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        headerContent.setOrientation(LinearLayout.HORIZONTAL);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(GONE);
        headerHint = new TextView(context);
        headerHint.setText(R.string.xlistview_header_hint_normal);
        headerContent.addView(headerProgress);
        headerContent.addView(headerHint);
        headerView.addView(headerContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        // Bottom gravity keeps the hint against the header's lower edge, so it comes into view
        // from the items' side as the header grows.
        headerView.setGravity(Gravity.BOTTOM);
        // No layout params exist yet, so this creates list layout params with height 0.
        setHeaderVisibleHeight(0);
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (12 * density);
        footerView.setPadding(0, pad, 0, pad);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerProgress.setVisibility(GONE);
        footerHint = new TextView(context);
        footerHint.setText(R.string.xlistview_footer_hint_normal);
        footerView.addView(footerProgress);
        footerView.addView(footerHint);
        // A tap goes through the same guards as a pull, so it does nothing while busy or when
        // load-more is off.
        footerView.setOnClickListener(v -> startLoadMore());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the adapter, so it stays the last row.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
            footerView.setVisibility(enablePullLoad ? VISIBLE : GONE);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // Only collapses the header; a refresh already running still waits for stopRefresh.
        if (!enable) {
            setHeaderVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (!enable) {
            // Turning load-more off also ends a running load, so no stopLoadMore is needed
            // afterwards.
            pullLoading = false;
        }
        footerView.setVisibility(enable ? VISIBLE : GONE);
        setFooterState(false, false);
    }

    public void stopRefresh() {
        // Does nothing when no refresh runs, so callers can call it after every answer.
        if (pullRefreshing) {
            pullRefreshing = false;
            headerProgress.setVisibility(GONE);
            headerHint.setText(R.string.xlistview_header_hint_normal);
            setHeaderVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            setFooterState(false, false);
        }
    }

    public void setXListViewListener(OnXListViewListener listener) {
        listViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The list listens to its own scrolling and passes every event on.
        userScrollListener = l;
    }

    public boolean isPullLoadEnable() {
        return enablePullLoad;
    }

    public boolean isLoading() {
        return pullLoading || pullRefreshing;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        if (lp == null) {
            // Negative heights from upward drags are held at 0.
            lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(height, 0));
        } else {
            lp.height = Math.max(height, 0);
        }
        headerView.setLayoutParams(lp);
    }

    private int getHeaderVisibleHeight() {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    private void setFooterState(boolean ready, boolean loading) {
        footerProgress.setVisibility(loading ? VISIBLE : GONE);
        footerHint.setVisibility(loading ? GONE : VISIBLE);
        // ready only changes the hint text; loading swaps the hint for the spinner.
        footerHint.setText(ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
    }

    protected void startLoadMore() {
        // A load never starts during a refresh or another load.
        if (!enablePullLoad || pullLoading || pullRefreshing) {
            return;
        }
        pullLoading = true;
        setFooterState(false, true);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private void startRefresh() {
        // No busy check here: both callers in onTouchEvent already require that no refresh is
        // running.
        pullRefreshing = true;
        headerProgress.setVisibility(VISIBLE);
        headerHint.setText(R.string.xlistview_header_hint_loading);
        setHeaderVisibleHeight(headerHeight);
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds lastY when a move arrives without a down being seen, so that first delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                footerPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down the screen.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // Example: a closed header and a 90 px move down give 50 px.
                    setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
                    headerHint.setText(getHeaderVisibleHeight() > headerHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Pins the list to the top while the header grows. Returning true keeps
                    // ListView from also scrolling the items.
                    setSelection(0);
                    return true;
                } else if (enablePullLoad && !pullLoading && getLastVisiblePosition() == getCount() - 1
                        && (footerPull > 0 || deltaY < 0)) {
                    // deltaY is negative on an upward move, so subtracting it adds to footerPull:
                    // -180 px adds 100, past the 50 threshold. This move still reaches ListView.
                    footerPull = Math.max(0, footerPull - (int) (deltaY / OFFSET_RADIO));
                    setFooterState(footerPull > PULL_LOAD_MORE_DELTA, false);
                }
                break;
            default:
                lastY = -1;
                if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
                        && getHeaderVisibleHeight() > 0) {
                    // Release past full height starts a refresh with the header left open; a
                    // shorter pull closes it.
                    if (getHeaderVisibleHeight() > headerHeight) {
                        startRefresh();
                    } else {
                        headerHint.setText(R.string.xlistview_header_hint_normal);
                        setHeaderVisibleHeight(0);
                    }
                } else if (footerPull > 0) {
                    boolean ready = footerPull > PULL_LOAD_MORE_DELTA;
                    footerPull = 0;
                    if (ready) {
                        startLoadMore();
                    } else if (!pullLoading) {
                        setFooterState(false, false);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Forwards each scroll-state change to the listener given to setOnScrollListener, if there
        // is one.
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
