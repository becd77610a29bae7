package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import app.core.ScreenUtil;
import chat.callback.ItemActionListener;
import com.welvidor.natives.ivp.common.bean.LiveGiftTrackBean;
import com.welvidor.natives.ivp.sdk.R;

/**
 * One runner of the live room's gift track (LiveGiftTrackView): it crosses the screen from the
 * right edge to past the left edge. When its tail has cleared the entry it tells the track
 * (onOpen) so the next gift may start; at the end of the run it hands itself back (setAdapter) to
 * be reused for a later gift.
 */
public class GiftEvent extends RelativeLayout {

    public static final int DURATION = 8000;

    private final ItemActionListener listener;
    private LiveGiftTrackBean track;
    private ObjectAnimator animator;
    private final Runnable openNext;
    private int startX;

    public GiftEvent(Context context, ItemActionListener listener, LiveGiftTrackBean track) {
        super(context);
        setVisibility(View.INVISIBLE);
        this.listener = listener;
        this.track = track;
        LayoutInflater.from(context).inflate(R.layout.ivp_webroom_gift_track_runner, this);
        startX = ScreenUtil.getScreenWidth(context);
        openNext = listener::onOpen;
    }

    public void bindTrack(LiveGiftTrackBean track) {
        post(() -> {
            this.track = track;
            startAnimation();
        });
    }

    public void startAnimation() {
        int width = ScreenUtil.getViewWidth(this);
        animator = ObjectAnimator.ofFloat(this, "translationX", startX, -width);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeCallbacks(openNext);
                listener.setAdapter(GiftEvent.this);
            }
        });
        post(() -> {
            animator.start();
            // The next gift may enter once this runner has moved its own width off the entry.
            long clearAfter = (long) Math.ceil((double) width / ((double) startX + width) * DURATION);
            postDelayed(openNext, clearAfter);
        });
    }

    /**
     * Stops the run where it is; the runner is not handed back.
     */
    public void stopRunning() {
        removeCallbacks(openNext);
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        setVisibility(View.INVISIBLE);
    }
}
