/*
 * Shows one gift announcement as a strip that slides from just past the right screen edge to fully
 * past the left edge. The constructor fills the message and gift icon and, unless in plain mode, a
 * type-specific drawable; bindTrack refills the same views for another track and starts a new run.
 * startAnimation drives translationX with an ObjectAnimator, schedules a timer that calls
 * listener.onStart once the strip has moved far enough for the next gift, and on animation end
 * marks the view finished and hands it back through listener.bindView. step offers a manual
 * frame-by-frame path that moves currentX and reports the same transitions.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.Logger2;
import app.core.ScreenUtil;
import app.dalnelin.BitmapHelper;
import chat.callback.ViewActionListener;

import com.welvidor.natives.ivp.common.bean.GiftTrackBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.Timer;
import java.util.TimerTask;

public class GiftTrackRunnerView extends RelativeLayout {
    public static final String TAG = "GiftTrackRunnerView";

    // state
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_FINISHED = 2;

    /**
     * Length of one run in milliseconds, and also the base for the next-gift delay computed in
     * startAnimation.
     */
    public static final int DURATION = 8000;
    /**
     * Pixels subtracted from currentX on each step call.
     */
    public static final float SPEED = 7.58f;

    /**
     * Holds one of the STATE_ values; written by step, by the animation end listener, by bindTrack
     * and by setState.
     */
    public int state;

    public Context context;

    public GiftTrackBean track;
    /**
     * Fixed length computed in initView; step does nothing while this is at least the view width.
     */
    public int trackLength;
    /**
     * Left-edge position used only by step; reset to startX by bindTrack.
     */
    public float currentX;
    /**
     * Measured view width, read in startAnimation and zero until then.
     */
    public int width;
    public int height;
    /**
     * Screen width in pixels, the off-screen start position on the right.
     */
    public int startX;

    public ViewActionListener listener;

    public TextView messageView;// 显示礼物提示信息
    public ImageView giftIcon;// 显示礼品
    public Drawable drawable;// 盛放图标
    public ObjectAnimator animator;
    /**
     * Schedules the next-gift notification; it is cancelled and dropped on detach and recreated
     * when needed.
     */
    public Timer timer;
    /**
     * When true, no type-specific drawable is placed to the left of the message.
     */
    public boolean plainMode = false;

    public GiftTrackRunnerView(Context context, ViewActionListener listener, GiftTrackBean track) {
        this(context, listener, track, false);
    }

    public GiftTrackRunnerView(Context context, ViewActionListener listener, GiftTrackBean track, boolean plainMode) {
        super(context);
        // Hidden until onAnimationStart makes it visible, so nothing shows before the slide
        // begins.
        setVisibility(View.INVISIBLE);
        this.plainMode = plainMode;
        this.listener = listener;
        this.track = track;
        initView(context);
    }

    /**
     * 初始化控件
     */
    public void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as root attaches the layout here, so v is this view and the lookups
        // search its children.
        View v = inflater.inflate(
                R.layout.ivp_webroom_gift_track_runner, this);

        messageView = (TextView) v.findViewById(R.id.gift_track_tv);
        giftIcon = (ImageView) v.findViewById(R.id.gift_track_iv);

        messageView.setText(track.getMessage());
        int type = track.getType();
        // Types 100 and 101 use the bundled coin image; every other type loads the gift image from
        // its path.
        if (type == 100 || type == 101) {
            giftIcon.setImageResource(R.drawable.ivp_gift_track_runner_coin);
        } else {
            BitmapHelper.loadUrlSafe(context, giftIcon, track.getGiftPath());
        }

        // The animation and step's position both begin one screen width to the right, fully off
        // screen.
        currentX = startX = ScreenUtil.getScreenWidth(context);

        // height dp to piont
        if (height == 0) {
            height = getResources().getDimensionPixelOffset(R.dimen.imi_webroom_gift_height);
        }
        if (!plainMode) {
            // set pre gift image
            switch (track.getType()) {
                case 1:
                case 2:
                    this.drawable = getResources().getDrawable(R.drawable.ivp_webroom_gift_track);
                    break;
                case 100:
                    this.drawable = getResources().getDrawable(R.drawable.ivp_gift_track_runner_liaomei);
                    break;
                case 101:
                    this.drawable = getResources().getDrawable(R.drawable.ivp_gift_track_runner_labaji);
                    break;
                case 102:
                    this.drawable = getResources().getDrawable(R.drawable.ivp_gift_track_runner_liaomei);
                    break;
                default:
                    this.drawable = getResources().getDrawable(R.drawable.ivp_webroom_gift_track);
                    break;
            }
            // Square bounds of height by height; setCompoundDrawables draws nothing for a drawable
            // without bounds.
            drawable.setBounds(0, 0, height, height);
            messageView.setCompoundDrawables(drawable, null, null, null);
        }

        int horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.imi_margin_s);
        // For example, a height of 60 px and padding of 10 px give 50 + 10 + 120 = 180 px.
        trackLength = 50 + horizontalPadding + 2 * height;

        timer = new Timer();
    }

    /**
     * 设置礼物跑道的内容
     */
    public void bindTrack(final GiftTrackBean giftTrackBean) {
        // Posted so the view changes and the animation start run on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "giftTrackBean.getMessage()" + (giftTrackBean.getMessage()));
                messageView.setText(giftTrackBean.getMessage());
                // Resets the run state and step position before reuse; the drawable and icon
                // mapping below mirrors initView.
                state = STATE_IDLE;
                currentX = startX;

                if (!plainMode) {
                    switch (giftTrackBean.getType()) {
                        case 1:
                        case 2:
                            drawable = getResources().getDrawable(R.drawable.ivp_webroom_gift_track);
                            break;
                        case 100:
                            drawable = getResources().getDrawable(R.drawable.ivp_gift_track_runner_liaomei);
                            break;
                        case 101:
                            drawable = getResources().getDrawable(R.drawable.ivp_gift_track_runner_labaji);
                            break;
                        case 102:
                            drawable = getResources().getDrawable(R.drawable.ivp_gift_track_runner_liaomei);
                            break;
                        default:
                            drawable = getResources().getDrawable(R.drawable.ivp_webroom_gift_track);
                            break;
                    }
                    drawable.setBounds(0, 0, height, height);
                    messageView.setCompoundDrawables(drawable, null, null, null);
                }

                int type = giftTrackBean.getType();
                if (type == 100 || type == 101) {
                    giftIcon.setImageResource(R.drawable.ivp_gift_track_runner_coin);
                } else {
                    BitmapHelper.loadUrlSafe(context, giftIcon, giftTrackBean.getGiftPath());
                }

                startAnimation();
            }
        });
    }

    /**
     * 获取礼物跑道的状态
     */
    public int getState() {
        return state;
    }

    public void step() {
        // Skips moving entirely when the view is no wider than trackLength, leaving state
        // unchanged.
        if (trackLength >= width)
            return;
        currentX -= SPEED;

        // With startX 1080 and width 400, currentX reaches 680 or below after 53 steps, which sets
        // ACTIVE and fires onStart once; after 196 steps it falls below -400, so the view is
        // finished and passed to bindView once.
        if (currentX >= -width) {
            if (currentX <= startX - width) {
                if (state != STATE_ACTIVE) {
                    state = STATE_ACTIVE;
                    listener.onStart();
                }
            } else {
                // Until the whole width has entered, the state is set back to IDLE.
                state = STATE_IDLE;
            }
            postInvalidateOnAnimation();
        } else {
            if (state != STATE_FINISHED) {
                state = STATE_FINISHED;
                listener.bindView(this);
            }
        }
    }

    public void startAnimation() {
        // Width is read at the start of each run, so the end position and the timer both use the
        // current size.
        width = ScreenUtil.getViewWidth(this);
        Logger2.debug(TAG, "width:" + width);
        // Linear slide over 8000 ms from startX to -width, ending a full width left of the layout
        // position.
        animator = ObjectAnimator.ofFloat(this, "translationX", startX, -width);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Finishing path for the animator, matching what step does once the strip has
                // left.
                state = STATE_FINISHED;
                listener.bindView(GiftTrackRunnerView.this);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });

        // Started from a posted runnable so the animator runs on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                animator.start();
                // 按移动距离的比例计算通知下一条礼物的时间
                final double nextRunnerTime = ((double) height + width) / ((double) startX + width) * DURATION;
                // The timer is null after a detach, so a run started later gets a fresh one.
                if (timer == null) {
                    timer = new Timer();
                }
                // The task runs on the Timer's background thread, so onStart is called off the UI
                // thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                }, Double.valueOf(Math.ceil(nextRunnerTime)).longValue());
            }
        });

    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the timer that onDetachedFromWindow dropped.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // Cancelling discards any pending next-gift notification; a cancelled Timer accepts no
            // new tasks, so the field is cleared for recreation.
            timer.cancel();
            timer = null;
        }
    }

}
