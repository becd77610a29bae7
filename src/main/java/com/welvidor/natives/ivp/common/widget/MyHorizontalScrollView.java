/*
 * Horizontal scroll view that reports its horizontal position to an optional listener during touch
 * and while scrolling continues after the finger lifts. Each touch event reports the current
 * position. On ACTION_UP a polling loop starts that reads the position every 5 ms until two
 * successive reads match.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    public int lastScrollX;
    /**
     * Posts itself again 5 ms later while the position keeps changing. On the read where the
     * position has stopped changing, it reports once more with the resting value and stops.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int scrollX = getScrollX();
            if (lastScrollX != scrollX) {
                lastScrollX = scrollX;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }
            if (scrollListener != null) {
                scrollListener.onScrollChanged(scrollX);
            }
        }

    };

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnScrollListener scrollListener;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            // lastScrollX is updated only when a listener is set; the polling loop compares
            // against this value.
            lastScrollX = getScrollX();
            scrollListener.onScrollChanged(lastScrollX);
        }
        // Only ACTION_UP starts polling; a cancelled gesture does not start it.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollListener {
        void onScrollChanged(int scrollDistance);
    }

}
