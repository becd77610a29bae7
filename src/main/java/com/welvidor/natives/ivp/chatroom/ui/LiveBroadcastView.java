/*
 * Shows queued broadcast messages in a banner that slides in from the right edge of the screen.
 * enqueue stores a sender and text pair and schedules a slide-in, placing each one 2 seconds after
 * the one before it. Each finished slide-in displays the next queued message. When a message
 * leaves the queue empty, a 15-second timer later clears and hides the banner and resets the
 * spacing. onDestroy runs on ON_DESTROY when this view is registered as a lifecycle observer, and
 * it drops pending slide-ins and the timer.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.ClickBroadcastEvent;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.Queue;

import app.chat.EmojiHelper;
import app.core.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class LiveBroadcastView extends FrameLayout implements LifecycleObserver {

    public static final String TAG = "LiveBroadcastView";

    public Context context;

    /**
     * Screen width in pixels, so each slide starts fully past the right edge.
     */
    public int slideOffsetX;

    /**
     * Each entry holds the sender at index 0 and URL-encoded text at index 1; no other index is
     * read.
     */
    public Queue<String[]> messageQueue;

    /**
     * Bound to the looper of the thread that builds the view, so slide-ins run on that thread.
     */
    public Handler handler = new Handler();

    public CountDownTimer hideTimer;

    /**
     * Delay in ms for the next scheduled slide-in. It grows by 2000 with each enqueue and goes
     * back to 0 only when the hide timer finishes.
     */
    public long nextDelay;

    public BroadcastClickListener clickListener;

    public LiveBroadcastView(Context context) {
        this(context, null);
    }

    public LiveBroadcastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        slideOffsetX = ScreenUtil.getScreenWidth(context);
        messageQueue = new LinkedList<>();

        initView(context);
    }

    @BindView(5397)
    public ImageView mIvHorn;

    @BindView(6007)
    public ConstraintLayout mRootView;

    @BindView(6319)
    public TextView mTvMessage;

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_broadcast, this);
        // Binds the annotated fields and the root click handler to the inflated layout.
        ButterKnife.bind(this, view);
    }

    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * One slide-in shows exactly one message. An empty queue does nothing here and leaves the
     * current text on screen.
     */
    private void showNextMessage() {
        if (messageQueue.isEmpty()) {
            return;
        }

        String[] message = messageQueue.poll();

        // The timer runs only after the last queued message. While a message is still waiting, the
        // timer is cancelled so the banner stays up until that message shows.
        if (messageQueue.isEmpty()) {
            startHideTimer();
        } else {
            cancelHideTimer();
        }

        // The event carries this same array, posted before its text is decoded in place.
        EventBus.getDefault().post(new ClickBroadcastEvent(message));

        // Uses the one-argument decode, which applies the platform default charset; for example
        // "hi%21" becomes "hi!".
        message[1] = URLDecoder.decode(message[1]);

        SpanUtils builder = new SpanUtils();
        // A non-empty sender gets a full-width colon and is drawn in yellow; an empty sender
        // leaves only the white message text.
        String sender = TextUtils.isEmpty(message[0]) ? "" : message[0] + "：";

        builder.append(sender).setForegroundColor(Color.parseColor("#fbe201"))
                .append(EmojiHelper.toEmojiSpannableWithSize(context.getResources(), message[1], 1)).setForegroundColor(Color.WHITE);

        mTvMessage.setText(builder.create());
    }

    private void slideIn() {
        // Slides from the screen width to 0 over 200 ms. The view becomes visible when the
        // animation starts, and the message appears when it ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", slideOffsetX, 0);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showNextMessage();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }
        });

        animator.start();
    }

    private void startHideTimer() {
        cancelHideTimer();

        // Runs 15 s in total and ticks every second; the ticks only log.
        hideTimer = new CountDownTimer(15 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, "tick:" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mTvMessage.setText("");
                // Resetting the delay lets the next enqueued message slide in at once.
                nextDelay = 0;

                setVisibility(GONE);
            }
        };

        hideTimer.start();
    }

    @OnClick({6007})
    public void onViewClicked(View view) {
        // A click whose view id is root_live_broadcast goes to the listener, if one is set; any
        // other view is ignored.
        if (view.getId() == R.id.root_live_broadcast) {
            if (clickListener != null) {
                clickListener.onBroadcastClick();
            }
        }
    }

    public void setClickListener(BroadcastClickListener listener) {
        clickListener = listener;
    }

    public interface BroadcastClickListener {
        void onBroadcastClick();
    }

    /**
     * Example: three calls in a row schedule slide-ins at 0, 2000 and 4000 ms and leave nextDelay
     * at 6000. Each slide-in shows whichever message is next in the queue.
     */
    public void enqueue(String[] broadcast) {
        Log.d(TAG, "offer: " + nextDelay);
        messageQueue.offer(broadcast);
        handler.postDelayed(this::slideIn, nextDelay);
        nextDelay += 2000;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d(TAG, "broadcast view destroy");
        // Removes every slide-in that enqueue posted and has not yet run, so none fires after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        cancelHideTimer();
    }
}
