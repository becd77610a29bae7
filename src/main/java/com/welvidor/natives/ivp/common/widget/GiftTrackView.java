/*
 * Queues gift announcements and plays them through a pool of GiftTrackRunnerView children. addGift
 * pushes to the head of pendingGifts and tryShowNext removes from the tail, so gifts play in
 * arrival order. A gift starts when all runners are idle or a runner has signalled onStart; an
 * idle runner is reused through bindTrack, otherwise a new one is created on the UI thread.
 * Runners hand themselves back through bindView, and once every created runner is back the view
 * marks itself idle, tries the next gift and calls the refresh listener. The isMob attribute
 * decides whether runners go into this view or into trackContainer.
 */
package com.welvidor.natives.ivp.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvidor.natives.ivp.common.bean.GiftTrackBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;

import app.core.Logger2;

import app.dialog.GiftTrackRunnerView;

import chat.callback.ViewActionListener;
import chat.callback.RefreshListener;

/**
 * 赠送礼物滚动显示的容器<br/>
 */
public class GiftTrackView extends RelativeLayout implements ViewActionListener {

    public Context context;
    public Activity activity;
    public static final String TAG = "GiftTrackView";

    // the listener for redraw queue
    public RefreshListener listener;

    public int runnerCount;
    /**
     * isIdle means every created runner is back in the pool; hasPendingTail means a running runner
     * has called onStart, which lets the next gift start before it finishes.
     */
    public volatile boolean isIdle = true;
    public volatile boolean hasPendingTail;

    public GiftTrackBean currentGift;
    public LinkedBlockingQueue<GiftTrackRunnerView> idleRunners = new LinkedBlockingQueue<>();
    public LinkedList<GiftTrackBean> pendingGifts = new LinkedList<>();
    public GiftTrackRunnerView currentRunner;
    public RelativeLayout trackContainer;
    public boolean isMob;

    public GiftTrackView(Context context) {
        this(context, null);
    }

    public GiftTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GiftTrackView);
        // Read before init, so init's log and runner placement see the attribute; without attrs it
        // stays false.
        isMob = ta.getBoolean(R.styleable.GiftTrackView_isMob, false);
        ta.recycle();
        init(context);
    }

    private synchronized void tryShowNext() {
        // Returns when nothing is queued, or when busy with no onStart signal; isIdle false with
        // hasPendingTail true still proceeds. Both flags are cleared, so one signal starts at most
        // one gift.
        if ((!hasPendingTail && !isIdle)
                || pendingGifts.size() <= 0) {
            return;
        }
        isIdle = false;
        hasPendingTail = false;
        currentGift = pendingGifts.removeLast();

        currentRunner = idleRunners.poll();
        if (currentRunner == null) {
            // Creating the view, adding it and raising runnerCount all happen inside this
            // UI-thread task.
            activity.runOnUiThread(() -> {
                runnerCount += 1;
                currentRunner = new GiftTrackRunnerView(context, GiftTrackView.this, currentGift, isMob);
                if (isMob) {
                    GiftTrackView.this.addView(currentRunner);
                } else if (trackContainer != null) {
                    trackContainer.addView(currentRunner);
                }
                currentRunner.startAnimation();
            });
        } else {
            currentRunner.bindTrack(currentGift);
        }
    }

    private void findTrackContainer() {
        trackContainer = findViewById(R.id.ivp_runner_track_rl);
    }

    /**
     * 直播间设置为透明
     */
    private void hideDecorViews() {
        // Each of these IDs must exist in the inflated layout, since the results are used without
        // null checks.
        View parent = findViewById(R.id.parent);
        View default_iv = findViewById(R.id.default_iv);
        View gift_track_view_transpant_l = findViewById(R.id.gift_track_view_transpant_l);
        View gift_track_view_transpant_r = findViewById(R.id.gift_track_view_transpant_r);
        View imi_bar_line = findViewById(R.id.imi_bar_line);
        imi_bar_line.setVisibility(View.GONE);
        gift_track_view_transpant_l.setVisibility(View.GONE);
        gift_track_view_transpant_r.setVisibility(View.GONE);
        default_iv.setVisibility(View.GONE);
        parent.setBackgroundColor(context.getResources().getColor(R.color.imi_transparent));
    }

    @Override
    public void onStart() {
        hasPendingTail = true;
        tryShowNext();
    }

    @Override
    public void bindView(GiftTrackRunnerView currentRunner) {
        idleRunners.offer(currentRunner);
        // The view counts as idle only when every runner created so far is back in idleRunners.
        if (runnerCount == idleRunners.size()) {
            isIdle = true;
            tryShowNext();
            // ensure that the gift queue should be empty before we notify fragment refresh queue.
            listener.onRefresh();
        }
    }


    public void addGift(GiftTrackBean gift) {
        synchronized (this) {
            pendingGifts.addFirst(gift);
        }
        tryShowNext();
    }

    /**
     * 初始化视图
     */
    public void init(Context context) {
        this.context = context;
        // The context must be an Activity, since runOnUiThread is called on it; any other context
        // fails this cast.
        this.activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ivp_webroom_gift_track, this);
        Logger2.debug(TAG, "isMob:" + isMob);
        // Both modes hide the decor views. Only the non-mob mode looks up trackContainer; mob mode adds
        // runners to this view directly.
        if (isMob) {
            hideDecorViews();
        } else {
            hideDecorViews();
            findTrackContainer();
        }
    }

    public void removeAllRunners() {
        removeAllViews();
    }

    public void setGiftTrackViewAciton(RefreshListener listener) {
        this.listener = listener;
    }
}
