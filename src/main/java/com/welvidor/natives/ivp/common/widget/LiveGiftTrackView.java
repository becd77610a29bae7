/*
 * Plays queued live-gift announcements through a pool of GiftEvent runners placed in
 * trackContainer. addGift adds at the head of pendingGifts, tryShowNext takes from the tail, and a
 * gift starts when the pool is idle or a runner has called onOpen. Runners return through
 * setAdapter; when all created runners are back, the view marks itself idle, tries the next gift
 * and calls the refresh listener. removeAllRunners empties the pool, so the next gift builds a new
 * runner.
 */
package com.welvidor.natives.ivp.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvidor.natives.ivp.common.bean.LiveGiftTrackBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;

import app.core.Logger3;

import app.dialog.GiftEvent;

import chat.callback.RefreshListener;
import chat.callback.ItemActionListener;

public class LiveGiftTrackView extends RelativeLayout implements ItemActionListener {

    public Context context;
    public Activity activity;
    public static final String TAG = "LiveGiftTrackView";

    // the listener for redraw queue
    public RefreshListener listener;

    public int runnerCount;
    public volatile boolean isIdle = true;
    /**
     * hasPendingTail is set by onOpen and lets one more gift start while runners are still busy.
     */
    public volatile boolean hasPendingTail;

    public LiveGiftTrackBean currentGift;
    public LinkedBlockingQueue<GiftEvent> idleRunners = new LinkedBlockingQueue<>();
    public LinkedList<LiveGiftTrackBean> pendingGifts = new LinkedList<>();
    public GiftEvent currentRunner;

    public RelativeLayout trackContainer;

    public LiveGiftTrackView(Context context) {
        this(context, null);
    }

    public LiveGiftTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private synchronized void tryShowNext() {
        Logger3.i("Gift track RunnerView==null? " + (currentRunner == null));
        // Example: when runners are busy and no onOpen has come since the last start, this returns
        // early and the gift stays queued until a runner comes back or signals.
        if ((!hasPendingTail && !isIdle)
                || pendingGifts.size() <= 0) {
            return;
        }
        isIdle = false;
        hasPendingTail = false;

        currentGift = pendingGifts.removeLast();

        currentRunner = idleRunners.poll();
        if (currentRunner == null) {
            // runnerCount is increased here before the runner is posted to the UI thread. setAdapter
            // compares it with the idle queue size.
            final LiveGiftTrackBean gift = currentGift;
            runnerCount += 1;
            activity.runOnUiThread(() -> {
                GiftEvent runner = new GiftEvent(context, LiveGiftTrackView.this, gift);
                currentRunner = runner;
                if (trackContainer != null) {
                    trackContainer.addView(runner);
                }
                runner.startAnimation();
            });
        } else {
            // A reused runner gets the gift directly on the calling thread.
            currentRunner.bindTrack(currentGift);
        }
    }

    @Override
    public void onOpen() {
        Logger3.i("Gift track showTail");
        hasPendingTail = true;
        tryShowNext();
    }

    @Override
    public void setAdapter(GiftEvent currentRunner) {
        Logger3.i("Gift track finished");
        idleRunners.offer(currentRunner);
        // Equal counts mean no runner is still playing.
        if (runnerCount == idleRunners.size()) {
            isIdle = true;
            tryShowNext();
            // ensure that the gift queue should be empty before we notify fragment refresh queue.
            listener.onRefresh();
        }
    }


    public void addGift(LiveGiftTrackBean gift) {
        synchronized (this) {
            pendingGifts.addFirst(gift);
        }
        tryShowNext();
    }

    public void stopAllRunners() {
        // Only GiftEvent children are stopped; other children of trackContainer are skipped.
        for (int i = 0; i < trackContainer.getChildCount(); i++) {
            View view = trackContainer.getChildAt(i);
            if (view instanceof GiftEvent) {
                ((GiftEvent) view).stopRunning();
            }
        }
    }

    /**
     * 初始化视图
     */
    public void init(Context context) {
        this.context = context;
        this.activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.live_gift_track, this);
        trackContainer = findViewById(R.id.rl_gift_track);
    }

    public void removeAllRunners() {
        // Only the runners go, stopped and forgotten; trackContainer stays, so later gifts get new
        // runners in it.
        stopAllRunners();
        trackContainer.removeAllViews();
        idleRunners.clear();
        runnerCount = 0;
        // Queued gifts in pendingGifts are kept; with isIdle true, the next addGift or onOpen can
        // start one at once.
        isIdle = true;
    }

    public void setGiftTrackViewAction(RefreshListener listener) {
        this.listener = listener;
    }
}
