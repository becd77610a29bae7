/*
 * Runs rounds of tappable red envelopes on a RelativeLayout through one shared instance, with each
 * queued RedEnvelopeBean being one round whose count sets how many envelopes appear at random
 * non-overlapping spots. Envelopes appear one after another: a background thread waits for a free
 * spot, then the UI thread inflates the envelope and plays its entry animation. An untapped
 * envelope hides after a timer and returns its spot to the queue. A tap sends a grab request, and
 * the response picks a result view that grows toward the screen centre before the next round
 * starts. Flags, queues and animator lists are reset per round, and init must run before any other
 * call.
 */
package com.welvidor.natives.ivp.chatroom.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.js.GiftAnimator;

import com.welvidor.natives.ivp.chatroom.entity.EnvelopeLocation;
import com.welvidor.natives.ivp.chatroom.entity.RedEnvelopeStateResponse;
import com.welvidor.natives.ivp.common.bean.RedEnvelopeBean;
import com.welvidor.natives.ivp.sdk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import api2.RequestParams;

import app.api.LiveApi;

import app.core.Logger2;
import app.core.ScreenUtil;
import app.core.ToastUtil;

import app.network2.ErrorHandlingObserver;

import http.RtHttpClient;

public class RedEnvelopeUtil implements View.OnClickListener {

    private static final String TAG = "RedEnvelopeUtil";

    /**
     * Created eagerly; init and addEnvelope return it so calls can be chained, and every round
     * shares its fields.
     */
    private static RedEnvelopeUtil instance = new RedEnvelopeUtil();
    private WeakReference<Context> contextRef;
    private RelativeLayout container;
    /**
     * Rounds waiting to run; startNextRound polls one whenever ready is true.
     */
    private Queue<RedEnvelopeBean> pendingBeans = new LinkedBlockingQueue<>();
    private int defaultHeight, defaultWidth, successWidth, successHeight, failWidth, failHeight;
    private int centerX, centerY;
    private int gap;
    /**
     * Extra vertical clearance in pixels, added on top of gap only when overlapsExisting compares
     * rows.
     */
    private int spacing = 30;
    private GiftAnimator clickAnimHelper;
    private boolean clickLocked; // 避免快速点击红包多次请求和后续判断。
    /**
     * maxX and maxY bound a spot's top-left margin; noCounter numbers envelopes within a round;
     * addedCount counts envelopes handed to the placing thread and is capped at envelopeCount.
     */
    private int maxX, maxY, noCounter, goldNum, addedCount, envelopeCount;
    private RedEnvelopeBean currentBean;
    private EnvelopeLocation currentLocation;
    private View currentView;
    private boolean ready = true; // 为 true 时才可开始下一场红包雨
    /**
     * Entry animations, hide timers and inflated views of the current round, kept so
     * cancelAnimations can stop or hide them.
     */
    private List<AnimatorSet> setAnimations = new ArrayList<>();
    private List<ObjectAnimator> objectAnimations = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    /**
     * Free spots, filled by generateLocations, drained by the placing thread and refilled when an
     * envelope is dismissed, so spots are reused when there are fewer spots than envelopes.
     */
    private LinkedBlockingQueue<EnvelopeLocation> locationQueue = new LinkedBlockingQueue<>();
    private AnimatorSet resultAnimSet;
    /**
     * Monitor created in init; the placing thread waits on it while locationQueue is empty, and
     * enqueueLocation, showResultAnim and destroy notify it.
     */
    private Object lock;
    /**
     * Numbers of dismissed envelopes; the round ends once its size equals envelopeCount.
     */
    private Set<Integer> dismissedNos = new HashSet<>();
    /**
     * Set when a result animation starts; it stops further envelopes from being placed and makes
     * onClick ignore taps for the rest of the round.
     */
    private boolean isOpened = false;
    private long animDuration = 200; // 红包出现动画时长
    private boolean isDestroyed = false;
    private int retryCount = 0;

    /**
     * Starts the hide timer for an envelope that has finished its entry animation.
     */
    private void scheduleHide(final View view) {
        // Alpha goes from 1 to 1, so nothing visibly changes: the animator acts as a timer whose
        // end callback fires about 2010 ms after start, which is the 2000 ms delay plus the 10 ms
        // duration.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.setDuration(10);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setStartDelay(2000);
        alphaAnimator.start();

        // Registered so cancelAnimations can strip its listener and cancel it; otherwise the end
        // callback would still hide the view.
        objectAnimations.add(alphaAnimator);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                EnvelopeLocation location = (EnvelopeLocation) view.getTag();
                // A tapped envelope stays, since updateResult handles its outcome; the visibility
                // check keeps one envelope from being recycled and counted twice.
                if (!location.isSelect() && view.getVisibility() != View.GONE && !RedEnvelopeUtil.this.isDestroyed) {
                    view.setVisibility(View.GONE);
                    RedEnvelopeUtil.this.enqueueLocation(location);
                    RedEnvelopeUtil.this.onDismissed(view, location.getNo());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public static RedEnvelopeUtil getInstance() {
        return instance;
    }

    /**
     * Clears the layout and stops every animator, then marks the instance destroyed and wakes the
     * placing thread so it can exit; lock must already exist, so init has to have run.
     */
    public void destroy() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        cancelAll();
        isDestroyed = true;
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * Empties the pending queue and makes a fresh lock, so beans queued before this call are
     * dropped; only a weak reference to the context is kept, but dimensions are read right away,
     * so the context must be live here.
     */
    public RedEnvelopeUtil init(Context context, RelativeLayout container) {

        pendingBeans.clear();
        lock = new Object();
        isDestroyed = false;
        ready = true;

        this.contextRef = new WeakReference<>(context);
        this.container = container;

        loadDimensions();

        return instance;
    }

    /**
     * Runs at the start of each round, before generateLocations, so the spot queue is empty when
     * new spots are drawn.
     */
    private void resetState() {
        goldNum = 0;
        dismissedNos.clear();
        noCounter = 0;
        animDuration = 0; // 首次显示红包时重新计算
        container.setVisibility(View.VISIBLE);
        locationQueue.clear();
        setAnimations.clear();
        viewList.clear();
        objectAnimations.clear();
        isOpened = false;
        retryCount = 0; // 方便下次使用
        addedCount = 0;
        clickLocked = false;
        currentView = null;
    }

    /**
     * Caches pixel sizes for the default, success and fail views and the screen centre that the
     * result animation aims at.
     */
    private void loadDimensions() {
        defaultHeight = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_default_h);
        defaultWidth = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_default_w);
        successHeight = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_success_h);
        successWidth = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_success_w);
        failHeight = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_fail_h);
        failWidth = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_fail_w);
        centerX = ScreenUtil.getScreenWidth(contextRef.get()) / 2;
        centerY = ScreenUtil.getScreenHeight(contextRef.get()) / 2;
        gap = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_gap_5dp);
        // Margins range from 0 up to maxX and maxY so that a default-size envelope fits on screen;
        // the height excludes the status bar.
        maxX = ScreenUtil.getScreenWidth(contextRef.get()) - defaultWidth;
        maxY = ScreenUtil.getScreenHeight(contextRef.get()) - ScreenUtil.getStatusBarHeight(contextRef.get()) -
                defaultHeight;
    }

    /**
     * Draws up to 30 random top-left points per pass and discards any that overlap an accepted
     * one, until envelopeCount are queued. Up to three more passes run if the queue is short, so
     * there are at most 120 tries in all; the queue may still hold fewer spots than envelopes, and
     * the rest then reuse recycled spots.
     */
    private void generateLocations() {
        for (int i = 0; i < 30; i++) {
            if (locationQueue.size() == envelopeCount) {
                break;
            }
            int x = (int) (Math.random() * maxX);
            int y = (int) (Math.random() * maxY);

            if (overlapsExisting(x, y)) {
                continue;
            }
            locationQueue.offer(new EnvelopeLocation(x, y));

        }

        if (locationQueue.size() < envelopeCount && retryCount < 3) {
            retryCount++;
            generateLocations();
        }

    }

    /**
     * True when (x, y) is too close to any queued spot. Example with defaultWidth 100, gap 10 and
     * an existing x of 200: x 90 clears because 90+10+100 <= 200, while x 95 must instead clear
     * vertically by defaultHeight+gap+spacing. An x equal to the existing x never clears
     * horizontally.
     */
    public boolean overlapsExisting(int x, int y) {
        Iterator<EnvelopeLocation> it = locationQueue.iterator();
        while (it.hasNext()) {
            EnvelopeLocation ep = it.next();
            // 与已有位置在水平或垂直方向上隔开（含间距）即视为不重叠
            if (x < ep.getX() && x + gap + defaultWidth <= ep.getX() ||
                x > ep.getX() && x >= ep.getX() + defaultWidth + gap || y < ep.getY() &&
                                                                                y + defaultHeight + gap + spacing <=
                                                                                ep.getY() ||
                y > ep.getY() && y >= ep.getY() + defaultHeight + gap + spacing) {
                continue;
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * 根据抢红包结果更新红包显示
     */
    public void updateResult(final View envelope, final EnvelopeState state) {
        // Called from the grab callback; it does nothing once the context has been collected.
        if (contextRef.get() == null) {
            return;
        }

        View nickName = envelope.findViewById(R.id.ivp_tv_red_envelop_fn);
        // The nickname is hidden in every outcome.
        nickName.setVisibility(View.GONE);

        // Dropping the click-animation listener and unlocking here lets onDismissed end the round
        // once a failed envelope is counted.
        clickAnimHelper.getSlideInAnimationValue().setAnimationListener(null);
        clickLocked = false;

        ImageView envelopeIv = (ImageView) envelope.findViewById(R.id.ivp_bg_red_envelope_default);
        final EnvelopeLocation location = (EnvelopeLocation) envelope.getTag();

        // FAIL keeps the envelope in place at fail size and hides it and recycles its spot 1000 ms
        // later; no result animation runs and isOpened stays false, so the round continues.
        if (state == EnvelopeState.FAIL) {
            if (envelope.getAnimation() != null) {
                envelope.getAnimation().cancel();
            }

            envelope.clearAnimation(); // 消除点击动画
            envelopeIv.setBackgroundResource(R.drawable.ivp_bg_red_envelope_fail);
            // 设置长宽
            ScreenUtil.setViewSize(envelope, failWidth, failHeight);

            // 1000ms 后隐藏并回收位置
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.debug(TAG, "DSSSSISMISS");
                    envelope.setVisibility(View.GONE);
                    RedEnvelopeUtil.this.enqueueLocation(location);
                    RedEnvelopeUtil.this.onDismissed(envelope, location.getNo());
                }
            }, 1000);

        } else {

            if (state == EnvelopeState.SUCCESS_EMPTY) {

                // Shifts the top-left by half the growth so the larger view stays centred on the
                // old spot, e.g. a default width of 100 and a fail width of 160 move x left by 30.
                location.setX(location.getX() - (failWidth - defaultWidth) / 2);
                location.setY(location.getY() - (failHeight - defaultHeight) / 2);
                ScreenUtil.setViewSize(envelope, failWidth, failHeight);
            } else if (state == EnvelopeState.SUCCESS) {
                location.setX(location.getX() - (successWidth - defaultWidth) / 2);
                location.setY(location.getY() - (successHeight - defaultHeight) / 2);
                ScreenUtil.setViewSize(envelope, successWidth, successHeight);
            }

            // Margins place the view, so the shifted location is written into the params and the
            // tag before showResultAnim reads it.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) envelope.getLayoutParams();
            params.setMargins(location.getX(), location.getY(), 0, 0);
            envelope.setTag(location);

            envelope.setLayoutParams(params);
            if (envelope.getAnimation() != null) {
                envelope.getAnimation().cancel();
            }
            // 播放结果动画
            envelope.clearAnimation();
            showResultAnim(envelope, state);

        }
    }

    /**
     * Reached from updateResult only for SUCCESS and SUCCESS_EMPTY.
     */
    private void showResultAnim(final View envelope, EnvelopeState state) {
        // Setting isOpened and notifying lets a placing thread blocked on an empty queue wake and
        // return without adding another envelope.
        isOpened = true;
        synchronized (lock) {
            lock.notify();
        }
        ImageView envelopeIv = (ImageView) envelope.findViewById(R.id.ivp_bg_red_envelope_default);
        TextView detail = (TextView) envelope.findViewById(R.id.ivp_tv_red_envelop_name);
        TextView des = (TextView) envelope.findViewById(R.id.ivp_tv_red_envelop_detail);
        TextView detailFail = (TextView) envelope.findViewById(R.id.ivp_tv_red_envelop_name_fail);
        TextView desFail = (TextView) envelope.findViewById(R.id.ivp_tv_red_envelop_detail_fail);
        EnvelopeLocation location = (EnvelopeLocation) envelope.getTag();

        float scaleX = 2.66f, scaleY = 2f;
        int width = 0, height = 0;
        resultAnimSet = new AnimatorSet();
        // Each case picks the background, the final scale and the size used to aim the move.
        switch (state) {
            case SUCCESS:
                envelopeIv.setBackgroundResource(R.drawable.ivp_bg_red_envelope_success);
                scaleX = 2f;
                scaleY = 2f;
                width = successWidth;
                height = successHeight;

                detail.setText("抢到了");
                des.setText(goldNum + "金豆");
                des.setVisibility(View.VISIBLE);
                detail.setVisibility(View.VISIBLE);
                break;
            case SUCCESS_EMPTY:
                scaleX = 2.66f;
                scaleY = 2.66f;
                width = failWidth;
                height = failHeight;
                envelopeIv.setBackgroundResource(R.drawable.ivp_bg_red_envelope_success_empty);
                detailFail.setVisibility(View.VISIBLE);
                detailFail.setText("你抢到的红包里");
                desFail.setVisibility(View.VISIBLE);
                break;
            default:
                scaleX = 2f;
                scaleY = 1f;
                width = 0;
                height = 0;
                break;
        }

        // Translation moves the left edge toward centerX minus half the width and the top toward
        // centerY minus the full height; e.g. centerX 540, x 200 and width 160 give 540-200-80 =
        // 260 px to the right.
        resultAnimSet.playTogether(
                ObjectAnimator.ofFloat(envelope, "scaleX", 1, scaleX),
                ObjectAnimator.ofFloat(envelope, "scaleY", 1, scaleY),
                ObjectAnimator.ofFloat(envelope, "translationX", 0, centerX
                        - location.getX() - width / 2),
                ObjectAnimator.ofFloat(envelope, "translationY", 0, centerY
                        - location.getY() - height),
                ObjectAnimator.ofFloat(envelope, "alpha", 0.2f, 1.0f));
        resultAnimSet.setDuration(200);
        resultAnimSet.setInterpolator(new DecelerateInterpolator());

        resultAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Hides every untapped envelope and stops their timers and entry animations;
                // passing true spares this set, which is the one now starting.
                cancelAnimations(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 放大定住2000ms
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        envelope.setVisibility(View.GONE);
                        RedEnvelopeUtil.this.ready = true;
                        RedEnvelopeUtil.this.startNextRound();
                    }
                }, 2000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        resultAnimSet.start();
    }

    /**
     * 点击红包：锁定后播放点击动画并请求抢红包
     */
    @Override
    public void onClick(final View envelope) {
        // Clicks on views with any other id are ignored.
        if (envelope.getId() != R.id.fl_red_envelope) {
            return;
        }
        EnvelopeLocation location = (EnvelopeLocation) envelope.getTag();

        // A grab already in flight, a result already shown or an envelope already tapped ends the
        // click here.
        if (clickLocked || isOpened || location.isSelect()) {
            return;
        }
        clickLocked = true;
        // Marking the spot selected keeps scheduleHide and cancelAnimations from hiding this
        // envelope while the request runs.
        location.setSelect(true);
        envelope.setTag(location);
        // Raised above overlapping envelopes so its animation and result draw on top.
        envelope.bringToFront();
        envelope.requestLayout();

        clickAnimHelper = new GiftAnimator(300, 30);
        clickAnimHelper.startAnimations(envelope, null);

        requestGrab(envelope, location.getNo());

    }

    private void requestGrab(final View envelope, final int no) {

        if (currentBean == null) {
            return;
        }

        // The bean's info, the envelope number and the room id go into the request.
        RtHttpClient.getInstance().setObservable(LiveApi.fetchMedalList(
                RequestParams.buildParams(currentBean.getInfo(), no, currentBean.getRoomId()), 2360))
                .subscribe(new ErrorHandlingObserver<RedEnvelopeStateResponse>() {
                    @Override
                    public void onNext(RedEnvelopeStateResponse redEnvelopeStateResponse) {
                        // Result 1 with zero gold shows an empty win, and 1 with gold stores
                        // goldNum for the result text; 2 shows an already-grabbed toast, and every
                        // other code and any error count as FAIL.
                        if (redEnvelopeStateResponse.getResult() == 1) {
                            if (redEnvelopeStateResponse.getGoldNum() == 0) {
                                updateResult(envelope, RedEnvelopeUtil.EnvelopeState.SUCCESS_EMPTY);
                            } else {
                                goldNum = redEnvelopeStateResponse.getGoldNum();
                                updateResult(envelope, RedEnvelopeUtil.EnvelopeState.SUCCESS);
                            }
                        } else if (redEnvelopeStateResponse.getResult() == 2) {
                            ToastUtil.show(RedEnvelopeUtil.this.contextRef.get(), "你已抢过此红包");
                            updateResult(envelope, RedEnvelopeUtil.EnvelopeState.FAIL);
                        } else if (redEnvelopeStateResponse.getResult() == 3) {
                            updateResult(envelope, RedEnvelopeUtil.EnvelopeState.FAIL);
                        } else {
                            updateResult(envelope, RedEnvelopeUtil.EnvelopeState.FAIL);
                        }

                    }

                    @Override
                    public void onError(Throwable exception) {
                        updateResult(envelope, RedEnvelopeUtil.EnvelopeState.FAIL);
                    }
                });
    }

    /**
     * updateResult branches on FAIL, SUCCESS and SUCCESS_EMPTY.
     */
    public enum EnvelopeState {
        DEFAULT,
        SELECTED,
        FAIL,
        SUCCESS,
        SUCCESS_EMPTY;

        EnvelopeState() {
        }
    }

    /**
     * Queues one round; nothing is shown until startNextRound runs.
     */
    public RedEnvelopeUtil addEnvelope(RedEnvelopeBean bean) {
        pendingBeans.add(bean);
        return instance;
    }

    /**
     * Starts the next queued round when ready. With no pending bean, ready stays true and the call
     * ends in the catch block; a bean whose count is 0 hides the container and leaves ready true.
     */
    public void startNextRound() {
        if (!ready) {
            return;
        }
        currentBean = pendingBeans.poll();
        if (currentBean != null) {
            ready = false;
        }
        try {
            envelopeCount = currentBean.getNum();
            if (envelopeCount == 0) {
                container.setVisibility(View.GONE);
                ready = true;
                return;
            }

            resetState();
            // Spots are drawn before the first envelope so that showNextEnvelope can size
            // animDuration from their count.
            generateLocations();

            showNextEnvelope();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places one envelope; it is called once per round and again at the end of each entry
     * animation, giving a chain of at most envelopeCount envelopes.
     */
    private void showNextEnvelope() {
        if (addedCount >= envelopeCount || isOpened) {
            return;
        }
        // Counted before the thread runs, so a later call cannot overshoot envelopeCount while
        // this one is still waiting for a spot.
        addedCount++;

        if (animDuration == 0) { // 初始化之
            // Spreads the entries over about 2000 ms: 12 spots give 2000/10 = 200 ms each, 9 give
            // 285 ms after integer division, and two or fewer use 200 ms.
            if (locationQueue.size() > 2) {
                animDuration = 2000 / (locationQueue.size() - 2);
            } else {
                animDuration = 200;
            }
        }

        // This runs off the UI thread because it may block on lock until a location is recycled, a
        // result shows or destroy() notifies. After a wake by destroy the poll yields null and the thread exits.
        Thread addGiftThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!RedEnvelopeUtil.this.isOpened) {
                    try {
                        synchronized (RedEnvelopeUtil.this.lock) {
                            while (RedEnvelopeUtil.this.locationQueue.size() == 0 && !RedEnvelopeUtil.this.isOpened
                                   && !RedEnvelopeUtil.this.isDestroyed) {
                                RedEnvelopeUtil.this.lock.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // currentLocation is a shared field that the UI runnable below reads later,
                    // not a local copy.
                    RedEnvelopeUtil.this.currentLocation = RedEnvelopeUtil.this.locationQueue.poll();
                    // 位置可能来自被回收的红包，需重置选中状态
                    if (RedEnvelopeUtil.this.currentLocation != null) {
                        RedEnvelopeUtil.this.currentLocation.setSelect(false);
                    }
                    if (RedEnvelopeUtil.this.currentLocation == null || RedEnvelopeUtil.this.contextRef == null ||
                        RedEnvelopeUtil.this.contextRef.get() == null) {
                        return;
                    }
                    Activity activity = (Activity) RedEnvelopeUtil.this.contextRef.get();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!RedEnvelopeUtil.this.isOpened) { // 取到之后再判断一次
                                final RelativeLayout envelope = (RelativeLayout) LayoutInflater.from(
                                        RedEnvelopeUtil.this.contextRef.get())
                                        .inflate(R.layout.ivp_red_envelope,
                                                null);

                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                        RedEnvelopeUtil.this.defaultWidth,
                                        RedEnvelopeUtil.this.defaultHeight);
                                params.setMargins(RedEnvelopeUtil.this.currentLocation.getX(),
                                        RedEnvelopeUtil.this.currentLocation.getY(), 0, 0);
                                // Numbers start at 1 each round because resetState zeroes
                                // noCounter; onDismissed counts envelopes by this number.
                                RedEnvelopeUtil.this.currentLocation.setNo(++RedEnvelopeUtil.this.noCounter);
                                TextView nickName = (TextView) envelope.findViewById(R.id.ivp_tv_red_envelop_fn);
                                nickName.setText(RedEnvelopeUtil.this.currentBean.getFn());
                                envelope.setTag(RedEnvelopeUtil.this.currentLocation);

                                envelope.setLayoutParams(params);
                                // This instance handles the tap, and onClick reads the tag set
                                // above.
                                envelope.setOnClickListener(RedEnvelopeUtil.this);

                                RedEnvelopeUtil.this.container.addView(envelope);
                                // Tracked so cancelAnimations can hide this envelope when another
                                // one's result is shown.
                                RedEnvelopeUtil.this.viewList.add(envelope);
                                // The end of the entry animation triggers the next envelope and
                                // starts this one's hide timer.
                                RedEnvelopeUtil.this.playClickAnim(
                                        envelope.findViewById(R.id.fl_red_envelope));
                            }

                        }
                    });

                }
            }
        });
        addGiftThread.start();

    }

    /**
     * Plays the entry animation: the scale overshoots through 2.2, 0.6 and 1.2 and settles at 1
     * while alpha rises, all over animDuration ms.
     */
    private void playClickAnim(final View envelope) {
        {
            Logger2.debug(TAG, "test click showEnvelopByAnim() no:" +
                               ((EnvelopeLocation) envelope.getTag()).getNo() + " isGetAEnvelope:" +
                               isOpened);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(envelope, "scaleX", new float[]{2.2f, 0.6f, 1.2f, 1f}),
                    ObjectAnimator.ofFloat(envelope, "scaleY", new float[]{2.2f, 0.6f, 1.2f, 1f}),
                    ObjectAnimator.ofFloat(envelope, "alpha", new float[]{0.2f, 0.8f, 1f, 1f}));
            set.setDuration(animDuration);
            set.setInterpolator(new DecelerateInterpolator());
            set.start();
            // Kept so cancelAnimations can remove the listener before cancelling; otherwise cancel
            // would still fire the end callback and chain more envelopes.
            setAnimations.add(set);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Logger2.debug(TAG, "test click onAnimationEnd() no:" +
                                       ((EnvelopeLocation) envelope.getTag()).getNo());
                    // Both steps run when the entry ends, so the next envelope appears while this
                    // one begins its 2000 ms wait.
                    RedEnvelopeUtil.this.showNextEnvelope();
                    RedEnvelopeUtil.this.scheduleHide(envelope);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

    }

    /**
     * Returns a spot and wakes the placing thread if it is waiting on an empty queue; notify wakes
     * at most one waiter.
     */
    private void enqueueLocation(EnvelopeLocation location) {
        locationQueue.offer(location);
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * The round ends when every numbered envelope has been dismissed and no grab is pending; a
     * number added twice is absorbed by the set.
     */
    private void onDismissed(View envelope, int no) {
        dismissedNos.add(no);
        Logger2.debug(TAG, "checkDissmissCount():" + no);

        if (dismissedNos.size() == envelopeCount && !clickLocked) {
            ready = true;

            envelope.setOnClickListener(null);
            startNextRound();
        }
    }

    /**
     * Full stop used by destroy; unlike the call from the result animation, it also cancels the
     * result animation.
     */
    public void cancelAll() {
        cancelAnimations(false);
    }

    /**
     * Listeners are removed first so that cancel does not run the end callbacks that would chain
     * envelopes or recycle spots.
     */
    public void cancelAnimations(boolean shouldQuit) {
        for (AnimatorSet set : setAnimations) {
            set.removeAllListeners();
            set.cancel();
        }
        setAnimations.clear();

        for (ObjectAnimator animator : objectAnimations) {
            animator.removeAllListeners();
            animator.cancel();
        }
        objectAnimations.clear();

        for (View child : viewList) {
            // Tapped envelopes stay visible because their outcome view is still pending or
            // playing.
            if (!((EnvelopeLocation) child.getTag()).isSelect()) {
                child.setVisibility(View.GONE);
            }
        }

        if (!shouldQuit && resultAnimSet != null) {
            resultAnimSet.removeAllListeners();
            resultAnimSet.cancel();
        }
        Logger2.debug(TAG, "test click cancelEnvelopeAnim() ");
    }
}
