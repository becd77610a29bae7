/*
 * Scrolls one line of styled text from right to left across the view, queuing texts that arrive
 * while a scroll is running. setMarqueeText queues a text and posts a delayed message; the outer
 * handler applies the next queued text only when the inner MarqueeHandler is stopped. onDraw
 * starts preparation: beginPrepare measures the line and posts MSG_START, then each scroll step
 * advances the offset every 10 ms and invalidates the view. Once the offset passes the line width,
 * the view turns invisible, and MSG_RESET applies the next queued text and shows the view again.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class MarqueeTextView extends TextView {

    public static final int MSG_SHOW_TEXT = 0;

    public int textColor = 0;

    public Paint paint = null;

    /**
     * Texts waiting to be shown. One is taken each time the scroller is found stopped.
     */
    public Queue<SpannableString> pendingTexts = new LinkedList<SpannableString>();

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = getPaint();
        textColor = getTextColors().getDefaultColor();
    }

    public MarqueeHandler marquee = new MarqueeHandler(this);

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A text arriving during a scroll stays queued; the MSG_RESET branch picks it up after
            // the current pass ends.
            if (!marquee.isIdle() || pendingTexts.isEmpty()) {
                return;
            }
            applyPendingText(pendingTexts.poll());

            // 数据到达前动画结束，重新显示
            setVisibility(VISIBLE);
        }
    };

    /**
     * 释放资源
     */
    public void release() {
        pendingTexts.clear();
        pendingTexts = null;

        if (marquee != null) {
            marquee.removeCallbacksAndMessages(null);
            marquee = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any draw while not scrolling (stopped or preparing) measures the line again and posts
        // another start message.
        if (marquee != null && !marquee.isScrolling()) {
            marquee.beginPrepare();
        }

        // 和普通颜色绘制同步
        int restoreColor = paint.getColor();
        paint.setColor(textColor);

        canvas.save();
        // Text is painted only while scrolling, because super.onDraw is not called; in other
        // states the view draws nothing of its own here.
        if (marquee != null && marquee.isScrolling()) {
            // The offset starts at minus the view width, so translating by its negative first
            // places the line just past the right edge. For example, a width of 300 draws it at
            // x=300, and it then moves left.
            canvas.translate(-marquee.scrollOffset, -1);
            getLayout().draw(canvas, null, paint, 0);
        }

        paint.setColor(restoreColor);
        canvas.restore();
    }

    /**
     * 开始跑马灯动画
     *
     * @param spannable 要跑马灯的文字
     */
    public void setMarqueeText(SpannableString spannable) {
        pendingTexts.offer(spannable);
        Message msg = handler.obtainMessage(MSG_SHOW_TEXT);
        // Every call posts its own message, and each message can apply at most one queued text.
        handler.sendMessageDelayed(msg, 100);
    }

    private void applyPendingText(CharSequence textApplied) {
        setText(textApplied);
    }

    public class MarqueeHandler extends Handler {

        public static final int MSG_START = 1;
        public static final int MSG_SCROLL = 2;
        public static final int MSG_RESET = 3;

        public static final int STEP_SIZE = 10;
        public static final int GAP_WIDTH = 40;

        public static final byte STATE_STOPPED = 0;
        public static final byte STATE_PREPARING = 1;
        public static final byte STATE_SCROLLING = 2;

        public float lineWidth;//字体宽度
        /**
         * Pixels added to the offset per step. At 10 ms per step that is about 200 px per second.
         */
        public float speed = 2;

        public final WeakReference<TextView> textViewRef;
        public byte state = STATE_STOPPED;
        public float scrollOffset;// 滚动的画的距离偏移量

        public MarqueeHandler(TextView textView) {
            DisplayMetrics dm = textView.getContext().getResources().getDisplayMetrics();

            speed = 2.0f;
            textViewRef = new WeakReference<TextView>(textView);
        }

        private boolean isScrolling() {
            return state == STATE_SCROLLING;
        }

        private boolean isIdle() {
            return state == STATE_STOPPED;
        }

        /**
         * Needs a laid-out view. Without a Layout it returns and leaves the state unchanged, so a
         * later draw tries again.
         */
        private void beginPrepare() {
            TextView textView = textViewRef.get();
            if (textView == null || textView.getLayout() == null) {
                return;
            }

            state = STATE_PREPARING;
            int containerWidth = textView.getWidth();
            float textLineWidth = textView.getLayout()
                    .getLineWidth(0); // 字体宽
            scrollOffset = -containerWidth;//滚动到右则距离
            lineWidth = textLineWidth;

            sendEmptyMessage(MSG_START);
        }

        /**
         * 重置
         */
        private void reset() {
            state = STATE_STOPPED;
            removeMessages(MSG_START);
            removeMessages(MSG_SCROLL);

            // 跑马灯动画结束，隐藏
            textViewRef.get().setVisibility(INVISIBLE);
        }

        private void scrollStep() {
            if (state != STATE_SCROLLING) {
                return;
            }

            // Any queued step is dropped before the next one is posted, so at most one scroll
            // message is pending.
            removeMessages(MSG_SCROLL);
            TextView textView = textViewRef.get();

            if (textView != null) {
                scrollOffset += speed;

                // Past the line width, the text's end has moved beyond the left edge.
                if (scrollOffset > lineWidth) {
                    reset();
                    // reset removes only start and scroll messages, so this reset message, posted
                    // afterwards, is still delivered.
                    sendEmptyMessageDelayed(MSG_RESET, 10);
                } else {
                    sendEmptyMessageDelayed(MSG_SCROLL, 10);
                    textView.invalidate();
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    state = STATE_SCROLLING;
                    scrollStep();
                    break;

                case MSG_SCROLL:
                    scrollStep();
                    break;

                case MSG_RESET:
                    // Same rule as the outer handler: only a stopped scroller takes the next
                    // queued text.
                    if (!marquee.isIdle() || pendingTexts.isEmpty()) {
                        return;
                    }
                    applyPendingText(pendingTexts.poll());
                    // 数据到达前动画结束，重新显示
                    setVisibility(VISIBLE);
                    break;
            }
        }
    }
}
