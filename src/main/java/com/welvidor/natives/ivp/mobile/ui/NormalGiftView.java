/*
 * Shows one gift banner at a time, with the sender's avatar and name, the gift picture and name,
 * an animated "x N" count built from digit images, and optional "+N" award popups. A queue of
 * pending gift beans feeds loadNextGift, which fills the views and posts ShowGiftRunnable to slide
 * the banner in. When the slide-in ends, showNextDigit starts a loop that raises curPosition
 * toward totalAnimationCount, and each count animation schedules the next step 150 ms after it
 * ends. When the count is done, slideOut runs; its end either loads the next queued gift or hides
 * the view, clears state and hands the view back through releaseGiftViewAction. Awards run as a
 * separate chain gated by canShowAward and awardAnimating, and the head-url and release listeners
 * must be set before the first gift is loaded.
 */
package com.welvidor.natives.ivp.mobile.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.mobile.bean.WaitToShowGiftBean;
import com.welvidor.natives.ivp.sdk.R;

import api2.UrlBuilder;
import base.CommonData;
import app.callback.GiftPanelListener;
import app.callback.NormalGiftListener;
import app.callback.TextProvider;
import app.core.Logger2;
import app.core.ScreenUtil;
import app.chat.js.GiftDownloader;
import app.dalnelin.BitmapHelper;
import app.util2.FileUtils;
import app.util2.UnicodeUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * The view is reused: once its queue empties it resets itself and is passed to
 * releaseGiftViewAction rather than dropped, so per-gift state must be cleared by resetState or
 * slideOut, not by construction.
 */
public class NormalGiftView extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = "NormalGiftView";
    public View rootView;

    public Context context;
    public View headBgView;
    public ImageView giftPicView;// 礼物图片
    public ImageView headPicView;// 头像
    public TextView giftNameView;// 礼物来自XX的昵称
    public TextView giftDetailView;// 礼物详细信息

    public LinearLayout countLayout;
    public LinearLayout awardLayout;


    /**
     * Gift currently on screen. showNextDigit, onClick, the award methods and the runnables all
     * read it, so it must be set by loadNextGift or setWaitToShowGiftBean before any of them run.
     */
    public WaitToShowGiftBean waitToShowGiftBean;
    public TextProvider findHeadUrlAction;
    public NormalGiftListener releaseGiftViewAction;
    public GiftPanelListener showUserDialogAction;
    public GiftDownloader imageDownloader;
    public final int baseIndex = 1;
    /**
     * totalAnimationCount is the number of count steps for the current gift; curPosition is how
     * many steps have been shown; digitNum is the last displayed value, per-send count times
     * curPosition.
     */
    public int totalAnimationCount = 0;
    public int curPosition = 0;
    public int digitNum = 0;

    public LinkedList<WaitToShowGiftBean> waitToShowGiftBeanList = new LinkedList<WaitToShowGiftBean>();// 礼物显示列表，如果显示一秒消息，则加入等待列表,显示完之后取出
    /**
     * Gift catalogue used to look up the gift name; loadNextGift fills it from CommonData.allGifts
     * the first time it finds it null and that list is non-empty.
     */
    public List<GiftInfo> giftInfoList;
    public GiftInfo giftInfo;
    public Handler handler;
    /**
     * Negative banner width, so slideIn starts the view one full width to the left of its resting
     * place.
     */
    public int hiddenOffsetX;
    public AnimatorSet slideOutAnimator;
    public AnimatorSet showAnimator;
    public AnimatorSet countAnimator;
    public AnimatorSet awardEnterAnimator;
    public AnimatorSet awardExitAnimator;
    public int screenWidth;
    /**
     * canShowAward becomes true when a slide-in ends, and only resetState clears it.
     * awardAnimating is true from the moment an award is popped until its exit animation ends, so
     * a second award cannot start over it.
     */
    public boolean canShowAward = false;
    public boolean awardAnimating = false;
    /**
     * Banner height in pixels; awards rise from this far below and leave this far above.
     */
    public int awardOffsetY;

    /**
     * Only calls the superclass; the inflated layout, context, handler, views and sizes are set up
     * by the two-argument constructor.
     */
    public NormalGiftView(Context context) {
        super(context);
    }

    public NormalGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with this view as root attaches the layout as its child, so the findViewById
        // calls below search it.
        rootView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ivp_common_base_live_normal_gift, this);

        // Order matters: bindListeners needs headBgView from bindViews, and initDimensions needs
        // the context set just above.
        initExtra();
        bindViews();
        bindListeners();
        initDimensions();
    }

    private void initExtra() {
        // Bound to the looper of the constructing thread. It carries only the delayed
        // NextDigitRunnable steps, which is why cancelAllAnimations can drop them by clearing it.
        handler = new Handler();
    }

    private void bindViews() {
        imageDownloader = new GiftDownloader();
        headBgView = rootView.findViewById(R.id.ivp_normal_gift_head_bg);
        giftPicView = (ImageView) rootView.findViewById(R.id.ivp_nomal_gift_pic);
        headPicView = (ImageView) rootView.findViewById(R.id.ivp_normal_gift_head_pic);
        giftNameView = (TextView) rootView.findViewById(R.id.ivp_normal_gift_name);
        giftDetailView = (TextView) rootView.findViewById(R.id.ivp_nomal_gift_detail);
        countLayout = (LinearLayout) rootView.findViewById(R.id.ivp_nomal_gift_count);
        awardLayout = (LinearLayout) rootView.findViewById(R.id.ivp_nomal_gift_award);
    }

    private void initDimensions() {
        // getDimensionPixelSize rounds the value, while getDimensionPixelOffset truncates it; the
        // width is negated to give the off-screen start.
        awardOffsetY = context.getResources()
                .getDimensionPixelSize(R.dimen.imi_normal_gift_h);
        hiddenOffsetX = -context.getResources()
                .getDimensionPixelOffset(R.dimen.imi_normal_gift_w);
        // Slide-out distance: moving by the full screen width takes the banner past the right edge
        // wherever it sits.
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        headBgView.setOnClickListener(this);
    }

    /**
     * Listeners are removed before each cancel, so the end handlers below do not run during these
     * calls, and pending count steps are dropped. The counters are zeroed only after all five
     * cancels. The queue and award flags are left alone; resetState clears those.
     */
    public void cancelAllAnimations() {
        if (showAnimator != null) {
            showAnimator.removeAllListeners();
            showAnimator.cancel();
            showAnimator = null;
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.removeAllListeners();
            slideOutAnimator.cancel();
            slideOutAnimator = null;
        }
        if (countAnimator != null) {
            countAnimator.removeAllListeners();
            countAnimator.cancel();
            countAnimator = null;
        }
        if (awardEnterAnimator != null) {
            awardEnterAnimator.removeAllListeners();
            awardEnterAnimator.cancel();
            awardEnterAnimator = null;
        }
        if (awardExitAnimator != null) {
            awardExitAnimator.removeAllListeners();
            awardExitAnimator.cancel();
            awardExitAnimator = null;
        }
        curPosition = 0;
        digitNum = 0;
        totalAnimationCount = 0;
        // Only NextDigitRunnable steps go through this handler. ShowGiftRunnable and AwardRunnable
        // are posted with View.post, so they are not removed here.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Called by showNextDigit once curPosition reaches totalAnimationCount. It waits 500 ms so the
     * final count stays readable, then moves the banner right by the screen width while fading it
     * out.
     */
    public void slideOut() {
        slideOutAnimator = new AnimatorSet();
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, screenWidth);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        slideOutAnimator.playTogether(translateAnimator, alphaAnimator);
        slideOutAnimator.setStartDelay(500);
        slideOutAnimator.start();
        // The listener is added after start; because of the 500 ms start delay, the end callback
        // still reaches it.
        slideOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // showNextDigit calls slideOut only when curPosition is no longer below the total,
                // so this holds only if the counters changed during the delay. In that case push
                // puts the unfinished gift back at the head of the queue, ahead of the others.
                if (curPosition < totalAnimationCount) {
                    waitToShowGiftBeanList.push(waitToShowGiftBean);
                }
                // Counters are cleared before loadNextGift, so a next gift marked as beginning
                // counts up from one. A gift that is not beginning overrides curPosition inside
                // loadNextGift.
                curPosition = 0;
                digitNum = 0;
                boolean canLoopWaitList = loadNextGift();
                // Queue empty: hide, clear state and return the view to its owner.
                // releaseGiftViewAction must be set by now, or the call throws a
                // NullPointerException.
                if (canLoopWaitList == false) {
                    Logger2.debug(TAG, "test outAnimation");
                    NormalGiftView.this.setVisibility(View.INVISIBLE);
                    resetState();
                    releaseGiftViewAction.onGiftViewCreated(NormalGiftView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
    }

    /**
     * Returns the view to idle between uses: clears the counters and award flags, drops every
     * queued gift and removes the count digits. Animators and posted runnables are left alone;
     * cancelAllAnimations handles those.
     */
    public void resetState() {
        curPosition = 0;
        digitNum = 0;
        awardAnimating = false;
        canShowAward = false;
        totalAnimationCount = 0;
        waitToShowGiftBeanList.clear();
        countLayout.removeAllViews();
    }

    /**
     * 加载等待显示的礼物内容，如果有礼物返回true,没有则返回false，在显示隐藏动画的alpha监听的onAnimationEnd中使用到。
     */
    public boolean loadNextGift() {
        // Fills the avatar and gift picture, sets the count range and posts ShowGiftRunnable.
        // Callers should zero curPosition first, as slideOut does, because a beginning gift keeps
        // whatever value curPosition already holds.
        boolean canLoopWaitList = false;

        // The previous gift's digits are cleared even when the queue turns out to be empty.
        countLayout.removeAllViews();

        if (waitToShowGiftBeanList != null && waitToShowGiftBeanList.size() > 0) {
            // 上一个动画结束了，准备加载下一个礼物资源
            canLoopWaitList = true;

            // pop takes from the head, and slideOut's push also targets the head, so a re-queued
            // gift is shown next.
            waitToShowGiftBean = waitToShowGiftBeanList.pop();

            if (giftInfoList == null) {
                if (CommonData.allGifts != null && CommonData.allGifts.size() > 0) {
                    giftInfoList = CommonData.allGifts;
                }
            }
            // Ids are matched as strings. If no entry matches, giftInfo is left null.
            giftInfo = null;
            for (int index = 0; giftInfoList != null && index < giftInfoList.size(); index++) {
                // The catalogue id is turned into text before comparing, so a catalogue id of 42
                // matches only when the bean's id equals "42".
                String waitShowId = "" + giftInfoList.get(index).getGiftId();
                if (waitShowId.equals(waitToShowGiftBean.getGiftId())) {
                    giftInfo = giftInfoList.get(index);
                    break;
                }
            }

            // Number of count steps. With a per-send count of 3 and a value of 4 here, a beginning
            // gift shows x3, x6, x9 and then x12.
            totalAnimationCount = waitToShowGiftBean.getLianSongTime();

            // Worked case: a value of 4 for a gift that is not beginning gives curPosition 3, so
            // the first showNextDigit raises it to 4, shows only x12 for count 3 and then slides
            // out. Math.abs turns a value of 0 into curPosition 1, which is not below 0, so the
            // banner slides straight out.
            if (!waitToShowGiftBean.isBegin()) {
                curPosition = totalAnimationCount - 1;// 动画进度，这里因为前面会+1，被执行，所以这里减1，使动画直接显示到最尾端
                curPosition = Math.abs(curPosition);
            }

            // findHeadUrlAction must be set here. The sender id from getFi is resolved to an
            // avatar URL, with the default avatar drawable as the fallback image.
            final String headUrl = findHeadUrlAction.findHeadUrlById(waitToShowGiftBean.getFi());

            BitmapHelper.loadUrlSizedNoFade(context, headPicView, headUrl, R.drawable.ivp_common_defualt_avatar_72);

            // Uses the cached PNG in CommonData.pngDir when it exists. Otherwise it starts a
            // download into that folder and meanwhile loads the same file name from the remote
            // gift directory.
            if (FileUtils.isFileExistsAt(CommonData.pngDir, waitToShowGiftBean.getGiftId() + ".png")) {
                BitmapHelper.loadUrlSafe(context, this.giftPicView, CommonData.pngDir + waitToShowGiftBean.getGiftId() + ".png");
            } else {
                imageDownloader.downloadIfMissing(CommonData.pngDir, UrlBuilder.getGiftPngDir(), waitToShowGiftBean.getGiftId() + ".png");
                BitmapHelper.loadUrlSafe(context, this.giftPicView, UrlBuilder.getGiftPngDir() + waitToShowGiftBean.getGiftId() + ".png");
            }
            // Posting defers the text update and the slide-in until this method, and any animator
            // callback that called it, has returned.
            post(new ShowGiftRunnable(this));
        }

        return canLoopWaitList;
    }

    /**
     * One step of the count loop, re-entered through NextDigitRunnable after each count animation
     * ends. Example: count 2, total 3, starting at 0 shows x2, x4, x6, and the fourth call slides
     * the banner out.
     */
    public void showNextDigit() {
        if (curPosition < totalAnimationCount) {
            curPosition = curPosition + 1;
            // Example: a per-send count of 10 at step 3 displays 30.
            digitNum = waitToShowGiftBean.getCount() * curPosition;
            Logger2.debug(TAG, "waitToShowGiftBean.digitNum :" + digitNum + " count:" + waitToShowGiftBean.getCount());

            // addMultiplySign clears countLayout first, so each step rebuilds the sign and all the
            // digits instead of appending to the old ones.
            addMultiplySign();

            String digitStr = String.valueOf(digitNum);

            Logger2.debug(TAG, "subDigit: curPosition:" + curPosition);
            Logger2.debug(TAG, "subDigit: digitStr:" + digitStr);

            appendCountDigitsAndAnimate(digitStr);
        } else { // 划出
            slideOut();
        }
    }

    public GiftPanelListener getShowUserDialogAction() {
        return showUserDialogAction;
    }

    public WaitToShowGiftBean getWaitToShowGiftBean() {
        return waitToShowGiftBean;
    }

    public LinkedList<WaitToShowGiftBean> getWaitToShowGiftBeanList() {
        return waitToShowGiftBeanList;
    }

    /**
     * Only the avatar background is wired to this listener. It needs waitToShowGiftBean and
     * showUserDialogAction to be set, and passes the sender id from getFi.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivp_normal_gift_head_bg) {
            showUserDialogAction.showUserInfoDialog(waitToShowGiftBean.getFi());
        }
    }

    /**
     * Adds the digit images to awardLayout, after the plus sign from addPlusSign; it is reached
     * through appendAwardDigits for award numbers. Each character must be 0-9, since any other
     * character makes parseInt throw. Example: "120" adds images for 1, 2 and 0 in that order.
     */
    private void appendCountDigits(String digitStr) {
        for (int index = 0; index < digitStr.length(); index++) {
            String subDigit = digitStr.substring(index, index + 1);

            // This local digitNum shadows the field of the same name; the field is not changed
            // here.
            int digitNum = Integer.parseInt(subDigit);

            int src = 0;
            switch (digitNum) {
                case 0:
                    src = R.drawable.ivp_common_yellow_digit_0;
                    break;
                case 1:
                    src = R.drawable.ivp_common_yellow_digit_1;
                    break;
                case 2:
                    src = R.drawable.ivp_common_yellow_digit_2;
                    break;
                case 3:
                    src = R.drawable.ivp_common_yellow_digit_3;
                    break;
                case 4:
                    src = R.drawable.ivp_common_yellow_digit_4;
                    break;
                case 5:
                    src = R.drawable.ivp_common_yellow_digit_5;
                    break;
                case 6:
                    src = R.drawable.ivp_common_yellow_digit_6;
                    break;
                case 7:
                    src = R.drawable.ivp_common_yellow_digit_7;
                    break;
                case 8:
                    src = R.drawable.ivp_common_yellow_digit_8;
                    break;
                case 9:
                    src = R.drawable.ivp_common_yellow_digit_9;
                    break;
            }

            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER_VERTICAL;

            imageView.setLayoutParams(param);

            imageView.setImageResource(src);

            awardLayout.addView(imageView);
        }
    }

    /**
     * Uses the same digit-to-image mapping as appendCountDigits, but writes into countLayout after
     * the multiply sign, then starts the pop animation that drives the next step.
     */
    private void appendCountDigitsAndAnimate(String digitStr) {
        for (int index = 0; index < digitStr.length(); index++) {
            Logger2.debug(TAG, "subDigit:" + digitStr);
            String subDigit = digitStr.substring(index, index + 1);

            int digitNum = Integer.parseInt(subDigit);

            int src = 0;
            switch (digitNum) {
                case 0:
                    src = R.drawable.ivp_common_yellow_digit_0;
                    break;
                case 1:
                    src = R.drawable.ivp_common_yellow_digit_1;
                    break;
                case 2:
                    src = R.drawable.ivp_common_yellow_digit_2;
                    break;
                case 3:
                    src = R.drawable.ivp_common_yellow_digit_3;
                    break;
                case 4:
                    src = R.drawable.ivp_common_yellow_digit_4;
                    break;
                case 5:
                    src = R.drawable.ivp_common_yellow_digit_5;
                    break;
                case 6:
                    src = R.drawable.ivp_common_yellow_digit_6;
                    break;
                case 7:
                    src = R.drawable.ivp_common_yellow_digit_7;
                    break;
                case 8:
                    src = R.drawable.ivp_common_yellow_digit_8;
                    break;
                case 9:
                    src = R.drawable.ivp_common_yellow_digit_9;
                    break;
            }

            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER_VERTICAL;

            imageView.setLayoutParams(param);

            imageView.setImageResource(src);

            countLayout.addView(imageView);
        }

        updateCountDigitsView();
    }

    /**
     * Clears countLayout so it holds only the new sign before the digits are appended.
     */
    private void addMultiplySign() {
        countLayout.removeAllViews();
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_VERTICAL;

        imageView.setLayoutParams(param);

        imageView.setImageResource(R.drawable.ivp_common_yello_digit_multiply);

        countLayout.addView(imageView);
    }

    /**
     * Clears awardLayout so a new award replaces the previous one instead of adding to it.
     */
    private void addPlusSign() {
        awardLayout.removeAllViews();

        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_VERTICAL;

        imageView.setLayoutParams(param);

        imageView.setImageResource(R.drawable.ivp_common_yellow_digit_plus);

        awardLayout.addView(imageView);
    }

    private void updateCountDigitsView() {

        // The parent is laid out again so the new digit images are measured before scaling;
        // countLayout's parent must be a View, or the cast fails.
        View viParent = (View) countLayout.getParent();

        viParent.requestLayout();
        viParent.invalidate();

        // Raises the count above its siblings so the 2.2x starting scale is not hidden under them.
        countLayout.bringToFront();
        countAnimator = new AnimatorSet();

        // Keyframes make the number burst in large, undershoot to 0.6, overshoot to 1.2 and settle
        // at normal size, while alpha rises from 0.2 to full.
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(countLayout, "scaleX", new float[]{2.2f, 0.6f, 1.2f, 1.0f});
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(countLayout, "scaleY", new float[]{2.2f, 0.6f, 1.2f, 1.0f});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(countLayout, "alpha", new float[]{0.2f, 0.8f, 1.0f, 1.0f});

        countAnimator.playTogether(scaleAnimatorX, scaleAnimatorY, alphaAnimator);
        // 600 * 2 / 3 is 400 ms; with the 150 ms wait after it, each count step takes about 550
        // ms.
        countAnimator.setDuration(600 * 2 / 3);
        countAnimator.setInterpolator(new DecelerateInterpolator());
        countAnimator.start();

        countAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                getCountLayout(NormalGiftView.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The 150 ms gap goes through handler so cancelAllAnimations can remove it.
                handler.postDelayed(new NextDigitRunnable(NormalGiftView.this), 150);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Holds the view weakly so a queued step does not keep it alive; if the view has been
     * collected, the step does nothing.
     */
    public static class NextDigitRunnable implements Runnable {
        public WeakReference<NormalGiftView> viewRef;

        public NextDigitRunnable(NormalGiftView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            NormalGiftView keep = viewRef.get();
            if (keep != null) {
                keep.showNextDigit();
            }
        }
    }

    /**
     * Posted by loadNextGift after the bean and giftInfo for the new gift are set. It fills the
     * name texts, makes the view visible and starts slideIn.
     */
    public static class ShowGiftRunnable implements Runnable {
        public WeakReference<NormalGiftView> viewRef;

        public ShowGiftRunnable(NormalGiftView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            NormalGiftView keep = viewRef.get();
            // Without a matched GiftInfo the detail text is cleared, but the banner is still shown
            // and slideIn starts the count loop.
            if (keep != null) {
                if (getGiftInfo(keep) != null && getGiftInfo(keep).getGiftName() != null) {
                    getGiftDetailView(keep).setText(keep.getResources().getString(R.string.imi_gift_normal_send).concat(getGiftInfo(keep).getGiftName()));
                } else {
                    getGiftDetailView(keep).setText("");
                }
                // The sender name from getFn is unescaped before it is displayed.
                getGiftNameView(keep).setText(UnicodeUtils.unescape(getWaitToShowGiftBean2(keep).getFn()));
                keep.setVisibility(View.VISIBLE);
                keep.slideIn();
            }
        }
    }

    /**
     * Starts one award: pops the newest number, shows it as +N in awardLayout and plays the enter
     * animation. awardAnimating and the list size are checked again here because tryShowAward may
     * post several runnables before the first one runs. Only the first finds the flag false, and
     * it then sets the flag.
     */
    public static class AwardRunnable implements Runnable {
        public WeakReference<NormalGiftView> viewRef;

        public AwardRunnable(NormalGiftView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            NormalGiftView keep = viewRef.get();
            if (keep != null && !keep.awardAnimating && getWaitToShowGiftBean2(keep).getAwardList().size() > 0) {
                int awardNumber = (Integer) getWaitToShowGiftBean2(keep).getAwardList().pop();
                addAwardPlusSign(keep);

                String digitStr = String.valueOf(awardNumber);

                Logger2.debug(TAG, "subDigit awardNumber:" + awardNumber);

                appendAwardDigits(keep, digitStr);
                setAwardAnimating(keep, true);
                keep.playAwardEnter();
            }
        }
    }

    /**
     * These static accessors let the nested static runnables reach the view's fields and private
     * methods through the reference they hold.
     */
    public static GiftInfo getGiftInfo(NormalGiftView p) {
        return p.giftInfo;
    }

    public static TextView getGiftDetailView(NormalGiftView p) {
        return p.giftDetailView;
    }

    public static NormalGiftListener getReleaseGiftViewAction(NormalGiftView p) {
        return p.releaseGiftViewAction;
    }

    public static LinearLayout getCountLayout(NormalGiftView p) {
        return p.countLayout;
    }

    public static void addAwardPlusSign(NormalGiftView p) {
        p.addPlusSign();
    }

    public static void appendAwardDigits(NormalGiftView p, String digitStr) {
        p.appendCountDigits(digitStr);
    }

    public static WaitToShowGiftBean getWaitToShowGiftBean2(NormalGiftView p) {
        return p.waitToShowGiftBean;
    }

    public static TextView getGiftNameView(NormalGiftView p) {
        return p.giftNameView;
    }

    public static boolean setCanShowAward(NormalGiftView p, boolean v) {
        p.canShowAward = v;
        return v;
    }

    public static boolean setAwardAnimating(NormalGiftView p, boolean v) {
        p.awardAnimating = v;
        return v;
    }

    public static int getCurPosition(NormalGiftView p) {
        return p.curPosition;
    }

    public static int setCurPosition(NormalGiftView p, int v) {
        p.curPosition = v;
        return v;
    }

    public static int getTotalAnimationCount(NormalGiftView p) {
        return p.totalAnimationCount;
    }

    public static LinkedList getWaitToShowGiftBeanList2(NormalGiftView p) {
        return p.waitToShowGiftBeanList;
    }

    public static int setDigitNum(NormalGiftView p, int v) {
        p.digitNum = v;
        return v;
    }

    /**
     * push adds at the head and AwardRunnable pops from the head, so when several awards are
     * waiting, the most recent is shown first. A current waitToShowGiftBean is required.
     */
    public void addAwardNumber(int awardNumber) {
        waitToShowGiftBean.getAwardList().push(awardNumber);
        tryShowAward();
    }

    /**
     * The award rises from awardOffsetY below into place over 600 ms while its alpha goes from 0.5
     * to 1, then the end callback hands off to playAwardExit.
     */
    public void playAwardEnter() {
        awardEnterAnimator = new AnimatorSet();
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(awardLayout, "translationY", awardOffsetY, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(awardLayout, "alpha", 0.5f, 1.0f);
        awardEnterAnimator.playTogether(translateAnimator, alphaAnimator);
        awardEnterAnimator.setDuration(600).start();

        awardEnterAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playAwardExit();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    public void setFindHeadUrlByIdAction(TextProvider findHeadUrlByIdAction) {
        this.findHeadUrlAction = findHeadUrlByIdAction;
    }

    public void setReleaseGiftViewAction(NormalGiftListener releaseGiftViewAction) {
        this.releaseGiftViewAction = releaseGiftViewAction;
    }

    public void setShowUserDialogAction(GiftPanelListener showUserDialogAction) {
        this.showUserDialogAction = showUserDialogAction;
    }

    public void setTotalAnimationCount(int totalAnimationCount) {
        this.totalAnimationCount = totalAnimationCount;
    }

    public void setWaitToShowGiftBean(WaitToShowGiftBean waitToShowGiftBean) {
        this.waitToShowGiftBean = waitToShowGiftBean;
    }

    public void setWaitToShowGiftBeanList(LinkedList<WaitToShowGiftBean> waitToShowGiftBeanList) {
        this.waitToShowGiftBeanList = waitToShowGiftBeanList;
    }

    /**
     * Holds the award for 1200 ms, then over 1000 ms moves it up by awardOffsetY and fades it out.
     * The end clears awardAnimating and tries the next award, so queued awards play one after
     * another.
     */
    public void playAwardExit() {
        awardExitAnimator = new AnimatorSet();
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(awardLayout, "translationY", 0, -awardOffsetY);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(awardLayout, "alpha", 1.0f, 0.0f);
        awardExitAnimator.playTogether(translateAnimator, alphaAnimator);
        awardExitAnimator.setStartDelay(1200);
        awardExitAnimator.setDuration(1000).start();

        awardExitAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                awardAnimating = false;
                tryShowAward();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

    }

    /**
     * Gate for the award chain: nothing starts while the list is empty, an award is animating, or
     * no slide-in has finished yet. It is called from addAwardNumber, the slide-in end and the
     * award exit end.
     */
    public void tryShowAward() {
        if (waitToShowGiftBean.getAwardList().size() == 0 || awardAnimating || !canShowAward) {
            return;
        }

        // Posted through the view rather than handler, so cancelAllAnimations does not remove it.
        post(new AwardRunnable(this));
    }

    /**
     * Slides the banner in from hiddenOffsetX to its resting place over 500 ms while fading it in
     * from transparent.
     */
    public void slideIn() {
        showAnimator = new AnimatorSet();
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this, "translationX", hiddenOffsetX, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
        showAnimator.playTogether(translateAnimator, alphaAnimator);
        showAnimator.setDuration(500).start();

        showAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The first count step starts before awards are allowed, so an award that was
                // waiting before the slide-in starts together with the first count.
                showNextDigit();
                canShowAward = true;
                tryShowAward();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }
}
