/*
 * Web view for a chat log that shows a scroll button whenever it is away from the bottom. Once the
 * reader has scrolled up, it holds back scrolling while no touch is recorded. overScrollBy records
 * the latest vertical scroll range, and onScrollChanged compares each new offset with it to set
 * atBottom and toggle the button. overScrollBy then uses atBottom, scrolled and userTouching to
 * decide whether to pass a scroll on. setController must run before the first scroll, since
 * onScrollChanged uses scrollButton without a null check.
 */
package com.welvidor.natives.ivp.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.core.Logger2;

public class OldChatWebView extends LollipopFixedWebView implements View.OnClickListener {

    private static final String TAG = "OldChatWebView";

    /**
     * Set by any touch-down or button click, and cleared only by clearUserScroll.
     */
    private boolean userTouching;
    /**
     * Range from the most recent overScrollBy call; 0 until one arrives.
     */
    private int lastScrollRangeY;
    private Button scrollButton;
    private boolean atBottom;
    private boolean scrolled;

    /**
     * After this, scrolls reaching overScrollBy are held back again while the view is away from
     * the bottom.
     */
    public void clearUserScroll() {
        userTouching = false;
    }

    @Override
    public void onClick(View v) {
        // Marking the click as user input lets overScrollBy pass the following page-down scroll
        // through.
        userTouching = true;
        // pageDown(true) jumps to the bottom of the page.
        pageDown(true);
    }

    public OldChatWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OldChatWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OldChatWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        Logger2.debug(TAG, "onScrollChanged: t " + t + ", oldt " + oldt);

        scrolled = true;
        // The view counts as at the bottom when the new top offset equals the last known range.
        // With a range of 1200, t 1200 hides the button and t 800 shows it.
        atBottom = lastScrollRangeY == t;
        scrollButton.setVisibility(atBottom ? GONE : VISIBLE);

        super.onScrollChanged(l, t, oldl, oldt);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN sets the flag; moves and the release leave it set.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            userTouching = true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        Logger2.debug(TAG, "overScrollBy: scrollY " + scrollY + ", scrollRangeY " + scrollRangeY + ", isTouchEvent " + isTouchEvent);
        // Stored before the early return, so onScrollChanged always compares against the latest
        // range.
        lastScrollRangeY = scrollRangeY;
        // Without user input, ignore over-scrolling once scrolled away from the bottom
        if (!userTouching && !atBottom && scrolled) {
            // Returning true without calling super drops this scroll request.
            return true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Also makes this view the button's click listener, so a click scrolls to the bottom.
     */
    public void setController(Button scrollButton) {
        this.scrollButton = scrollButton;
        scrollButton.setOnClickListener(this);
    }
}
