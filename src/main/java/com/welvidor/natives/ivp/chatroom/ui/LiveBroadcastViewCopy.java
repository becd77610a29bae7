/*
 * Shows a bar that plays queued broadcast messages one at a time. addMessage queues a [nick, text]
 * pair and calls showNextMessage, which fades the view out, takes the next pair, posts a
 * ClickBroadcastEvent, URL-decodes the text and slides the bar in from the right. When the slide
 * ends, scrollMessageLeft either scrolls an overlong message left and then starts an endless
 * marquee, or goes straight back to showNextMessage. The animating flag is set when the slide
 * starts and cleared when the scroll step ends, so showNextMessage does nothing while a message is
 * still sliding or scrolling. Taps on the back label and on the root are passed to the
 * BroadcastActionListener.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.ClickBroadcastEvent;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.Queue;

import app.core.ScreenUtil;

import app.chat.EmojiHelper;

public class LiveBroadcastViewCopy extends FrameLayout {

    public static final String LOG_TAG = "LiveBroadcastView";

    @BindView(R2.id.tv_live_broadcast_message) public TextView mTvMessage;
    @BindView(R2.id.tv_live_broadcast_back) public TextView mTvBack;
    @BindView(R2.id.iv_live_broadcast_horn) public ImageView mIvHorn;
    @BindView(R2.id.tv_live_broadcast_nick) public TextView mTvNick;
    @BindView(R2.id.tv_live_broadcast_colon) public TextView mTvColon;
    @BindView(R2.id.iv_live_broadcast_nav) public ImageView mIvNav;
    @BindView(R2.id.root_live_broadcast) public ConstraintLayout mRootView;

    public Context context;
    public int screenWidth;
    public float density;

    /**
     * Pending messages in arrival order. Each array holds the nick at index 0 and the URL-encoded
     * text at index 1, and both indexes are read.
     */
    public Queue<String[]> messageQueue;
    /**
     * True from the start of the slide-in until the scroll step finishes. While it is true,
     * showNextMessage does nothing.
     */
    public boolean animating;
    public String[] currentMessage;

    public int leftBound;
    public int rightBound;
    public int colonWidth;
    /**
     * Text width of the message now shown. It is stored so that scrollMarqueeLoop can size its
     * travel and duration.
     */
    public int messageWidth;

    public BroadcastActionListener listener;

    /**
     * 测量textview的宽度
     *
     * @param tv textview
     * @return 返回textview的宽度
     */
    private int measureTextWidth(TextView tv) {
        // The width comes from the paint's ink bounds of the current text, not from the view's
        // laid-out width. Empty text measures 0.
        String text = tv.getText().toString();
        TextPaint paint = tv.getPaint();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public LiveBroadcastViewCopy(Context context) {
        this(context, null);
    }

    public LiveBroadcastViewCopy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBroadcastViewCopy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //获取设备信息
        screenWidth = ScreenUtil.getScreenWidth(context);
        density = ScreenUtil.getDensity(context);
        messageQueue = new LinkedList<>();
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_broadcast, this);
        ButterKnife.bind(this, view);

        //提前获取textview测量位置
        int[] location = new int[2];
        mTvNick.getLocationOnScreen(location);
        // Both bounds are fixed insets: 26dp from the left edge and 23dp from the right screen
        // edge. At density 3 on a 1080px screen this gives left 78 and right 1011. The two screen
        // locations read around them are not used.
        leftBound = (int) (26 * density);
        location = new int[2];
        mIvNav.getLocationOnScreen(location);
        rightBound = screenWidth - ((int) (23 * density));
        Log.d(LOG_TAG, "left: " + leftBound + ", right: " + rightBound);
        // The colon is measured once here, so later changes to the colon text do not reach
        // colonWidth.
        colonWidth = measureTextWidth(mTvColon);
    }

    private void showNextMessage() {
        Log.d(LOG_TAG, "startAnimation: " + messageQueue.size() + ", " + animating);
        if (!animating && !messageQueue.isEmpty()) {
            // This stops a marquee that may still be repeating on the previous message before the
            // fade starts.
            mTvMessage.clearAnimation();
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The message is taken off the queue only when the fade ends, not when the
                    // fade starts.
                    currentMessage = messageQueue.poll();
                    EventBus.getDefault().post(new ClickBroadcastEvent(currentMessage));
                    mTvNick.setText(currentMessage[0]);
                    try {
                        // The decoded text is written back into the same array. If the charset is
                        // rejected, the text stays encoded and is shown as it is.
                        currentMessage[1] = URLDecoder.decode(currentMessage[1], "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    mTvMessage.setText(EmojiHelper.toEmojiSpannableWithSize(context.getResources(), currentMessage[1], 1));
                    slideBarIn();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(alphaAnimation);
        }
    }

    private void slideBarIn() {
        // With no more messages waiting, the bar stops at 0 and stays on screen. Otherwise it
        // keeps moving one screen width past the left edge.
        float end = messageQueue.isEmpty() ? 0 : -screenWidth;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", screenWidth, end);
        // The speed is 0.4 px per ms. On a 1080px screen this is 2700 ms when the bar stops at 0
        // and 5400 ms when it runs to -1080.
        animator.setDuration((long) ((screenWidth - end) / 0.4));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRootView.setVisibility(View.VISIBLE);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scrollMessageLeft();
            }
        });
        animator.start();
    }

    private void scrollMessageLeft() {
        messageWidth = measureTextWidth(mTvMessage);
        int nickWidth = measureTextWidth(mTvNick);
        // This is true when nick, colon and message together are wider than the space between the
        // bounds. For example, 1011 - 78 - 200 - 20 - 800 = -87, so an 800px message scrolls.
        boolean canShowAll = rightBound - leftBound - nickWidth - colonWidth - messageWidth < 0;
        if (canShowAll) {
            // 通过动画滚动当前消息到最左
            long duration = (long) ((messageWidth / density) * 13);
            Log.d(LOG_TAG, "message 0->left duration: " + duration);
            TranslateAnimation animation = new TranslateAnimation(0, -messageWidth, 0, 0);
            animation.setDuration(duration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d(LOG_TAG, "onBroadcast onAnimationEnd: ");
                    animating = false;
                    scrollMarqueeLoop();
                    // If another message is waiting, the next fade's clearAnimation stops the
                    // marquee that was just started. If not, the marquee keeps running.
                    showNextMessage();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mTvMessage.startAnimation(animation);
        } else {
            animating = false;
            showNextMessage();
        }
    }

    private void scrollMarqueeLoop() {
        // The marquee travels from the right bound until the message is fully off to the left, and
        // it repeats forever. Its 13 ms per dp pace matches the first scroll.
        TranslateAnimation animation = new TranslateAnimation(rightBound, -messageWidth, 0, 0);
        long duration = (long) (((rightBound + messageWidth) / density) * 13);
        Log.d(LOG_TAG, "message right->left duration: " + duration);
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        mTvMessage.startAnimation(animation);
    }

    public void setActionListener(BroadcastActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置消息内容
     *
     * @param message array[0] 用户名， array[1] 用户发言
     */
    public void addMessage(String[] message) {
        // Duplicates are queued again. If the bar is busy, the message waits until the current one
        // finishes.
        messageQueue.offer(message);
        showNextMessage();
    }

    @OnClick({R2.id.tv_live_broadcast_back, R2.id.root_live_broadcast})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_live_broadcast_back) {
            // Taps are ignored while no listener is set.
            if (listener != null) {
                listener.onBackClick();
            }
        } else if (id == R.id.root_live_broadcast) {
            if (listener != null) {
                listener.onRootClick();
            }
        }
    }

    public void setBackVisibility(boolean visible) {
        // GONE also removes the label from layout, so the views beside it can move into its space.
        mTvBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface BroadcastActionListener {
        /**
         * 点击返回
         */
        void onBackClick();

        /**
         * 点击小喇叭
         */
        void onRootClick();
    }
}
