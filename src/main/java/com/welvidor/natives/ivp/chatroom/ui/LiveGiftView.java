/*
 * Shows a vertical stack of gift banners for a live room: new banners slide in at the bottom and
 * the oldest one drops off. receiveGift first folds the gift into a five-second cache keyed by
 * user and gift id and queues it in pendingGifts, then showNextGift hands one queued gift to
 * showGift. showGift either updates a banner already showing that user's gift, or posts the
 * creation of a new LiveGiftItem on the handler, delayed so that slide-ins don't overlap. The
 * LayoutTransition from initView animates adds and removals, and destroy clears posted adds and
 * item timers when the lifecycle ends.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.Logger2;
import app.core.ScreenUtil;

import com.welvidor.natives.ivp.chatroom.entity.LiveGiftBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import app.gift.GiftLifecycleObserver;

/**
 * Child 0 is always the weighted Space added in initView, and gift items occupy indexes 1 onward
 * in the order they were added.
 */
public class LiveGiftView extends LinearLayout implements GiftLifecycleObserver {

    /**
     * Upper bound on gift items shown at once, not counting the Space; removeOldestItem enforces
     * it before each add.
     */
    public static final int MAX_CHILD_COUNT = 4;

    /**
     * Length of an item's slide-in, and also the minimum spacing that showGift keeps between two
     * adds.
     */
    public static final long ITEM_ANIMATION_DURATION = 300;
    /**
     * Length of the fade-and-rise used when items are removed or shifted.
     */
    public static final long SET_ANIMATION_DURATION = 200;

    public final Context context;
    public int itemMarginTop;

    /**
     * Item most recently created by showGift; the appearing animation's end listener plays its
     * number animation.
     */
    public LiveGiftItem currentGiftItem;
    /**
     * Gifts waiting for showNextGift, in arrival order.
     */
    public Queue<LiveGiftBean> pendingGifts = new LinkedList<>();
    /**
     * Gifts seen in the last five seconds, which cacheGift uses to add a repeat gift's count to
     * the earlier one.
     */
    public Queue<LiveGiftBean> recentGifts = new LinkedList<>();

    /**
     * Posts the delayed adds; it is created during construction, so it uses the looper of the
     * thread that builds the view.
     */
    public Handler handler = new Handler();
    /**
     * Time at which the latest new item was added, or is scheduled to be added.
     */
    public long lastAddTime;

    public LiveGiftView(Context context) {
        this(context, null);
    }

    public LiveGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * If the same user sent the same gift within the window, the earlier bean's count grows and
     * that bean is queued instead. Example: user 7 sends gift 3 with num 1, then num 2 two seconds
     * later; the cached bean becomes num 3, and that bean is what gets shown.
     */
    private void cacheGift(LiveGiftBean gift) {
        // remove old gift in recentGifts
        Iterator<LiveGiftBean> iterator = recentGifts.iterator();
        while (iterator.hasNext()) {
            LiveGiftBean old = iterator.next();
            // Entries whose sendTime is more than 5000 ms behind the current clock are dropped, so
            // sendTime must be a millisecond wall-clock time.
            if (System.currentTimeMillis() - old.getSendTime() > 5000) {
                // 超时有效期5s
                iterator.remove();
            }
        }

        // increase gift number
        for (LiveGiftBean recentGift : recentGifts) {
            if (recentGift.getUserId() == gift.getUserId()
                    && recentGift.getGiftId() == gift.getGiftId()) {
                recentGift.setNum(recentGift.getNum() + gift.getNum());
                recentGift.setSendTime(gift.getSendTime());
                Logger2.debug("cache gift num: " + recentGift.getNum());
                // The queue is changed inside the for-each, which only works because the method
                // returns right after, before the iterator advances again.
                recentGifts.offer(recentGift);
                pendingGifts.offer(recentGift);
                return;
            }
        }

        // cache and queue new gift
        recentGifts.offer(gift);
        pendingGifts.offer(gift);
    }

    private void setupTransitions() {
        // LayoutTransition clones this animator and retargets it to the child being added, so the
        // 180 dp slide moves the new item rather than the whole view.
        ObjectAnimator appearingAnimator = ObjectAnimator.ofFloat(this, "translationX",
                -ScreenUtil.dp2px(context, 180), 0);
        appearingAnimator.setDuration(ITEM_ANIMATION_DURATION);
        appearingAnimator.setInterpolator(new AccelerateInterpolator());
        // When a slide-in ends, the number animation runs on currentGiftItem if one exists.
        appearingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (getCurrentItem(LiveGiftView.this) != null) {
                    getCurrentItem(LiveGiftView.this).playNumberAnimation();
                }
            }
        });

        // Removal animation: the item fades to transparent while rising 80 dp, both over 200 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", 0,
                -ScreenUtil.dp2px(context, 80));

        AnimatorSet disappearingAnimator = new AnimatorSet();
        disappearingAnimator.playTogether(alpha, translationY);
        disappearingAnimator.setDuration(SET_ANIMATION_DURATION);
        disappearingAnimator.setInterpolator(new AccelerateInterpolator());

        // appearing slides in from the left, disappearing and change-appearing fade out upward
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, appearingAnimator);
        transition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimator);
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, disappearingAnimator);

        setLayoutTransition(transition);
    }

    private void initView() {
        setOrientation(VERTICAL);

        // add space for view action from top to bottom
        Space space = new Space(context);
        // MATCH_PARENT with weight 1 lets the Space take all the height the items don't use, which
        // pushes the items to the bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        space.setLayoutParams(layoutParams);
        addView(space);

        // Transitions are installed after the Space is added, so the Space itself is not animated.
        setupTransitions();
        // Gap of 4 dp placed above each new item.
        itemMarginTop = ScreenUtil.dp2px(context, 4);
    }

    // should show current gift and handle multi pending gift
    private void showNextGift() {
        // Polls one gift per call; receiveGift calls this once for each gift it caches.
        if (pendingGifts.isEmpty()) {
            return;
        }
        LiveGiftBean next = pendingGifts.poll();
        Logger2.debug("gift num: " + next.getNum());
        showGift(next);
    }

    /**
     * Runs on ON_DESTROY when this view is registered as an observer of a lifecycle. Passing null
     * to removeCallbacksAndMessages drops every add posted by showGift, and the loop starts at 1
     * to skip the Space.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // remove delayed adding of new items
        handler.removeCallbacksAndMessages(null);

        // cancel every child timer
        for (int i = 1; i < getChildCount(); i++) {
            ((LiveGiftItem) getChildAt(i)).cancelTimer();
        }
    }

    /**
     * 将礼物信息显示到界面上。如果已有条目和收到的是同一用户的同一种礼物则直接合并，否则就创建新条目。<br/>
     */
    public void showGift(LiveGiftBean liveGift) {
        // Index 0 is the Space, so the search starts at 1. A match on user and gift id updates
        // that item in place through setGift(..., false) and adds nothing; because cacheGift
        // passes the merged bean, the item receives the running total.
        for (int i = 1; i < getChildCount(); i++) {
            LiveGiftItem childAt = (LiveGiftItem) getChildAt(i);
            LiveGiftBean giftBean = childAt.getCurrentBean();
            if (giftBean != null) {
                if (liveGift.getUserId() == giftBean.getUserId()
                        && liveGift.getGiftId() == giftBean.getGiftId()) {
                    childAt.setGift(liveGift, false);
                    return;
                }
            }
        }

        long delay = 0;
        long duration = System.currentTimeMillis() - lastAddTime;

        // If the previous add was at most 300 ms ago, its slide-in may still be running, and the
        // new add waits. Example: previous add 120 ms ago gives a delay of 180 ms.
        if (duration <= ITEM_ANIMATION_DURATION && getChildCount() != 0) {
            // 当前条目正在添加动画过程中，新条目延迟添加
            delay = ITEM_ANIMATION_DURATION - duration;
        }

        // The posted add creates the item with the 4 dp top margin, evicts the oldest item if four
        // are showing, then appends the new one at the bottom so the appearing transition plays.
        handler.postDelayed(() -> {
            currentGiftItem = new LiveGiftItem(context);
            LayoutParams itemLayoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayoutParams.setMargins(0, itemMarginTop, 0, 0);
            currentGiftItem.setLayoutParams(itemLayoutParams);
            currentGiftItem.setGift(liveGift, true);
            // Evicting before addView keeps at most MAX_CHILD_COUNT items; the removed item plays
            // the fade-out animation.
            removeOldestItem();
            addView(currentGiftItem);
        }, delay);

        // Recorded as the time the add actually happens, after the delay.
        lastAddTime = System.currentTimeMillis() + delay;
    }

    /**
     * Entry point for incoming gifts: cache or merge the gift first, then show one queued gift.
     */
    public void receiveGift(LiveGiftBean liveGiftBean) {
        cacheGift(liveGiftBean);
        showNextGift();
    }

    /**
     * Called just before each add. Example: the Space plus four items makes five children, and 5 -
     * 1 = 4, so index 1 (the oldest item) is removed and the new item becomes the fourth.
     */
    private void removeOldestItem() {
        // child 0 is the space, so getChildCount() - 1 is the number of gift items
        if (getChildCount() - 1 == MAX_CHILD_COUNT) {
            removeViewAt(1);
        }
    }

    /**
     * Returns the view's most recently created item, or null before the first add.
     */
    public static LiveGiftItem getCurrentItem(LiveGiftView giftView) {
        return giftView.currentGiftItem;
    }
}
