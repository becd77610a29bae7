// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a container that pulls its content down to refresh and up to load more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 250;

    private RefreshHeader mRefreshHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private RefreshState mState = RefreshState.None;

    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private boolean mDraggingUp;
    private int mSpinner;
    private int mHeaderHeight;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null || child != mRefreshHeader.getView()) {
                mContent = child;
                return;
            }
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) removeView(mRefreshHeader.getView());
        mRefreshHeader = header;
        View view = header.getView();
        LayoutParams lp = view.getLayoutParams();
        if (lp == null) lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, 0, lp);
        findContent();
        header.onInitialized(this, mHeaderHeight, mHeaderHeight * 2);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, true);
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> animateSpinner(0, RefreshState.None), Math.max(delay, 0));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            animateSpinner(0, RefreshState.None);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        post(this::startRefreshing);
        return true;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ---- RefreshKernel ----

    @NonNull
    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    // ---- state ----

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight, null);
        if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        // The content springs back at once and no footer view is shown while loading, unlike the
        // library, which shows a load-more footer, by default one it creates itself, until
        // finishLoadMore.
        animateSpinner(0, null);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mRefreshHeader != null && spinner >= 0) {
            float percent = mHeaderHeight == 0 ? 0 : spinner / (float) mHeaderHeight;
            mRefreshHeader.onMoving(dragging, percent, spinner, mHeaderHeight, mHeaderHeight * 2);
            if (dragging) mRefreshHeader.onPulling(percent, spinner, mHeaderHeight);
        }
        requestLayout();
    }

    private void animateSpinner(int target, final RefreshState endState) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endState != null) setState(endState);
            }
        });
        mAnimator.start();
    }

    // ---- touch ----

    private boolean contentCanScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != RefreshState.None) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (dy > mTouchSlop && mEnableRefresh && !contentCanScroll(-1)) {
                    mDragging = true;
                    mDraggingUp = false;
                    mTouchY = ev.getY();
                    setState(RefreshState.PullDownToRefresh);
                } else if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null && !contentCanScroll(1)) {
                    mDragging = true;
                    mDraggingUp = true;
                    mTouchY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // The pull grows at half the finger distance with no limit, unlike the library,
                // which damps the pull on a curve and caps it at a maximum drag height.
                int offset = (int) ((ev.getY() - mTouchY) * DRAG_RATE);
                if (mDraggingUp) {
                    moveSpinner(Math.min(0, offset), true);
                } else {
                    moveSpinner(Math.max(0, offset), true);
                    setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mDraggingUp) {
                    if (-mSpinner >= mTouchSlop) {
                        startLoading();
                    } else {
                        animateSpinner(0, RefreshState.None);
                    }
                } else if (mSpinner >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mRefreshHeader != null) mRefreshHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
                    startRefreshing();
                } else {
                    setState(RefreshState.PullDownCanceled);
                    animateSpinner(0, RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.AT_MOST));
                if (child.getMeasuredHeight() > 0) mHeaderHeight = child.getMeasuredHeight();
            } else {
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                int avail = height - getPaddingTop() - getPaddingBottom();
                child.measure(childWidth, mode == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(Math.max(avail, 0), MeasureSpec.EXACTLY));
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                int headerTop = top + mSpinner - child.getMeasuredHeight();
                child.layout(left, headerTop, left + child.getMeasuredWidth(), headerTop + child.getMeasuredHeight());
            } else {
                int contentTop = top + mSpinner;
                child.layout(left, contentTop, left + child.getMeasuredWidth(), contentTop + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
