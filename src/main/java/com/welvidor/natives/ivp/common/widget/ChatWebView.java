package com.welvidor.natives.ivp.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Room chat page. New messages keep the page at its bottom, unless the user has scrolled up to
 * read: then growth of the content does not move the page until the user returns to the bottom
 * or the controller view (if one is set) is tapped. clearUserScroll ends the user's hold.
 */
public class ChatWebView extends LollipopFixedWebView implements View.OnClickListener {

    private boolean userTouching;
    private int lastScrollRangeY;
    private View scrollButton;
    private boolean atBottom = true;

    public ChatWebView(Context context) {
        super(context);
    }

    public ChatWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Ends the user's input: away from the bottom, scrolling that does not come from a touch is dropped again. */
    public void clearUserScroll() {
        userTouching = false;
    }

    /** A view that shows while the page is away from its bottom; a tap brings the page down. */
    public void setController(View scrollButton) {
        this.scrollButton = scrollButton;
        scrollButton.setOnClickListener(this);
        scrollButton.setVisibility(atBottom ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        userTouching = true;
        pageDown(true);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        atBottom = t >= lastScrollRangeY;
        if (scrollButton != null) {
            scrollButton.setVisibility(atBottom ? GONE : VISIBLE);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            userTouching = true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        lastScrollRangeY = scrollRangeY;
        // Away from the bottom and not moved by the user: the step is dropped.
        if (!userTouching && !atBottom && !isTouchEvent) {
            return true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
