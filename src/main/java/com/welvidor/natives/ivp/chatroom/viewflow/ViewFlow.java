/*
 * Lays the loaded pages side by side, with page i starting at i times the view width, and scrolls
 * so that the current page fills the view. Touches drag the scroll offset. Lifting the finger
 * picks a target page, from fling speed or from the nearest page, and starts a Scroller animation.
 * computeScroll then finishes the move by rebuilding the children around the new page and
 * notifying listeners. reload is the one place that replaces children and sets currentIndex.
 */
package com.welvidor.natives.ivp.chatroom.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import app.chatroom.viewflow.ChatRoomFlowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal pager over an Adapter: one page fills the view, a swipe or a fling moves to the next
 * page and the flow snaps to whole pages. The pages within the side buffer of the current one are
 * kept as children. A switch is told to the flow indicator and to the switch listener.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Fling threshold in pixels per second, since velocity is computed over 1000 ms when the
     * finger lifts.
     */
    private static final int SNAP_VELOCITY = 1000;

    /** Told when the flow has settled on a page. */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    /** A flow indicator: told of switches and of every scroll. */
    public interface Listener extends ViewSwitchListener {
        void onScrolled(int h, int v, int oldh, int oldv);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private float lastMotionX;
    private boolean dragging;

    private Adapter adapter;
    private int sideBuffer = 2;
    private int currentIndex;
    /**
     * -1 means no snap is pending. snapToScreen sets it, and computeScroll clears it once the
     * animation ends.
     */
    private int nextIndex = -1;
    private final List<View> loadedViews = new ArrayList<>();
    /**
     * Adapter position of loadedViews.get(0); used to map positions to children and to place them
     * in onLayout.
     */
    private int firstLoadedIndex;

    private ChatRoomFlowListener indicator;
    private ViewSwitchListener viewSwitchListener;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the current page if it still exists, and otherwise clamps. At page 4 with a
            // new count of 3 it reloads page 2; with a count of 0 it reloads 0, which only clears
            // the children.
            reload(Math.max(0, Math.min(currentIndex, adapter.getCount() - 1)));
        }

        @Override
        public void onInvalidated() {
            reload(currentIndex);
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** How many pages on each side of the current one are kept loaded. */
    public void setmSideBuffer(int buffer) {
        sideBuffer = buffer;
    }

    public void setFlowIndicator(ChatRoomFlowListener flowIndicator) {
        indicator = flowIndicator;
        // Hands the flow to the indicator at once, so the indicator can read the current page. A
        // null indicator throws here.
        indicator.setViewFlow(this);
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        viewSwitchListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the old adapter so that its changes no longer trigger reloads of this
        // flow.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Any new adapter, including null, restarts at page 0 without notifying listeners.
        reload(0);
    }

    @Override
    public View getSelectedView() {
        // Null when no pages are loaded or when currentIndex lies outside the loaded range.
        int i = currentIndex - firstLoadedIndex;
        return i >= 0 && i < loadedViews.size() ? loadedViews.get(i) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return currentIndex;
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        scroller.forceFinished(true);
        // Clamps the position into range, so 9 with 5 pages becomes 4. Listeners are notified even
        // if the page did not change.
        reload(Math.max(0, Math.min(position, adapter.getCount() - 1)));
        notifySwitched();
    }

    /** The number of pages. */
    public int getViewsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Throws away all children and builds new ones from the adapter for the positions within
     * sideBuffer of position; there is no view reuse, since convertView is null. With the default
     * buffer of 2 and 10 pages, position 0 loads pages 0 to 2 and position 5 loads 3 to 7.
     */
    private void reload(int position) {
        removeAllViewsInLayout();
        loadedViews.clear();
        currentIndex = position;
        if (adapter == null || adapter.getCount() == 0) {
            requestLayout();
            return;
        }
        firstLoadedIndex = Math.max(0, position - sideBuffer);
        int last = Math.min(adapter.getCount() - 1, position + sideBuffer);
        for (int i = firstLoadedIndex; i <= last; i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout skips a layout request for each child; the single requestLayout
            // below covers them all.
            addViewInLayout(child, -1, params, true);
            loadedViews.add(child);
        }
        requestLayout();
        // Before the first layout the width is 0, so this scrolls to 0. onLayout, with changed
        // set, then moves to the right page.
        scrollTo(currentIndex * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child gets exactly the flow's width. The height is exact too, unless the parent
        // leaves it unspecified; then children measure freely, and the flow below takes the
        // tallest child's height.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidth, childHeight);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = maxChildHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < loadedViews.size(); i++) {
            View child = loadedViews.get(i);
            // Each page sits at its adapter position times the width, so a scrollX of currentIndex
            // times width shows the current page whichever pages are loaded.
            int left = (firstLoadedIndex + i) * width;
            child.layout(left, 0, left + width, child.getMeasuredHeight());
        }
        // Only when no snap is running, so that a size change does not cut an animation short.
        if (changed && scroller.isFinished()) {
            scrollTo(currentIndex * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = ev.getX();
                // A touch that lands while a snap is still animating is taken by the flow at once.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal movement beyond the touch slop starts a drag and takes the gesture
                // away from the child. Vertical movement is not checked.
                if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                    dragging = true;
                    lastMotionX = ev.getX();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = x;
                return true;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (lastMotionX - x);
                lastMotionX = x;
                // The offset is clamped between the first page and the last: with 3 pages 1080 px
                // wide, it stays within 0 to 2160.
                int maxScroll = (adapter.getCount() - 1) * getWidth();
                int target = Math.max(0, Math.min(maxScroll, getScrollX() + deltaX));
                scrollTo(target, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                // Positive velocity means the finger moved right, which goes back a page. A slower
                // lift snaps to whichever page is nearer: scrollX 1700 on pages 1080 px wide gives
                // (1700 + 540) / 1080 = 2.
                if (velocityX > SNAP_VELOCITY && currentIndex > 0) {
                    snapToScreen(currentIndex - 1);
                } else if (velocityX < -SNAP_VELOCITY && currentIndex < adapter.getCount() - 1) {
                    snapToScreen(currentIndex + 1);
                } else {
                    int width = Math.max(1, getWidth());
                    snapToScreen((getScrollX() + width / 2) / width);
                }
                // The tracker is released after each gesture and obtained again on the next event.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private void snapToScreen(int whichScreen) {
        // Clamps the target, then animates for 2 ms per pixel. From scrollX 300 to page 1 at width
        // 1080, the distance is 780 px and the animation lasts 1560 ms.
        whichScreen = Math.max(0, Math.min(whichScreen, adapter.getCount() - 1));
        nextIndex = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (nextIndex != -1) {
            int index = nextIndex;
            nextIndex = -1;
            // Snapping back to the same page ends here, with no reload and no notification.
            if (index != currentIndex) {
                if (index < firstLoadedIndex || index >= firstLoadedIndex + loadedViews.size()) {
                    reload(index);
                } else {
                    reload(index);
                }
                notifySwitched();
            }
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        // Every scroll step reaches the indicator, whether it comes from a drag or from an
        // animation.
        if (indicator != null) {
            indicator.onScrolled(h, v, oldh, oldv);
        }
    }

    /**
     * Tells the indicator first and then the switch listener, each with the current page's view,
     * which may be null.
     */
    private void notifySwitched() {
        View view = getSelectedView();
        if (indicator != null) {
            indicator.onSwitched(view, currentIndex);
        }
        if (viewSwitchListener != null) {
            viewSwitchListener.onSwitched(view, currentIndex);
        }
    }
}
