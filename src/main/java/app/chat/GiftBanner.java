/*
 * Shows a floating gift banner near the bottom of the activity, slides it upward, and removes it
 * three seconds later. While a banner carrying a combo count is on screen, repeat gifts from the
 * same user and gift are queued and played back as a ticking "xN" label. showGift either builds a
 * new banner or feeds that queue, and a Timer thread paces the queue by posting message 0.
 * displayHandler both applies queued labels and removes banners whose view id arrives as the
 * message code. currentLayout, currentUserId, currentGiftId and pendingTexts are shared by these
 * paths and are reset together when the tracked banner is removed.
 */
package app.chat;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.dalnelin.BitmapHelper;

import app.core.ScreenUtil;

public class GiftBanner {

    private Activity activity;

    private LinearLayout currentLayout;
    /**
     * Identify the sender and gift of the tracked banner; only a showGift call matching both feeds
     * its queue, and any other call is dropped while the banner exists.
     */
    private int currentUserId;
    private int currentGiftId;
    /**
     * Combo labels waiting to be shown, oldest first; each timer tick shows and removes the head.
     */
    private List<String> pendingTexts = new ArrayList<>();
    private Timer countdownTimer;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * this object, and the Timer thread only posts to it. Code 0 means show the next label; any
     * other code is a banner view id to remove.
     */
    private Handler displayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && pendingTexts.size() > 0) {
                // Cancels the pending removal so the banner stays up while labels are still
                // playing.
                displayHandler.removeMessages(currentLayout.hashCode());
                TextView tvTims = (TextView) currentLayout.findViewById(R.id.tv_tims);
                tvTims.setText(pendingTexts.get(0));
                pendingTexts.remove(0);
                if(pendingTexts.isEmpty()){
                    countdownTimer.cancel();
                    // Once the queue drains, the timer stops and the banner gets a fresh
                    // three-second lifetime counted from the last label.
                    displayHandler.sendEmptyMessageDelayed(currentLayout.hashCode(),3000L);
                }
            } else {
                // The code is the view id assigned in showGift, so this lookup finds that banner
                // if it is still attached.
                LinearLayout bannerLayout = (LinearLayout) activity.findViewById(msg.what);
                if (bannerLayout != null) {
                    ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
                    // State is cleared only when the removed view is the tracked one, so an
                    // untracked banner expiring leaves an active combo alone.
                    if (currentLayout == bannerLayout) {
                        currentLayout = null;
                        pendingTexts.clear();
                        currentUserId = 0;
                        currentGiftId = 0;
                    }
                }
            }
        }
    };

    public GiftBanner(Activity activity) {
        this.activity = activity;
    }

    public void showGift(int userId, String nickName, int giftId, int count, int time) {
        if (currentLayout == null) {
            LinearLayout giftLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ivp_common_user_gift_show, null);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.bottomMargin = (int) (50 * CommonData.screenDensity);

            TextView tvNickname = (TextView) giftLayout.findViewById(R.id.tv_nickname);
            tvNickname.setText(nickName);
            TextView tvSendGiftCount = (TextView) (giftLayout.findViewById(R.id.tv_num));
            tvSendGiftCount.setText(activity.getString(R.string.imi_chatroom_user_gift_show_msg_num,count));

            // A zero time gives a plain banner that is never tracked, so later calls cannot update
            // it and the next call builds another banner.
            if (time == 0) {
                giftLayout.<TextView>findViewById(R.id.tv_tims).setText("");
            } else {
                giftLayout.<TextView>findViewById(R.id.tv_tims).setText("x" + time);
                // only banners with a combo count are kept for follow-up updates
                currentLayout = giftLayout;
                currentUserId = userId;
                currentGiftId = giftId;
            }

            BitmapHelper.loadUrlSafe(activity, giftLayout.<ImageView>findViewById(R.id.iv_gift), CommonData.pngDir + giftId + ".png");

            if(activity instanceof RoomLayoutInitActivity){//全屏幕模式
                ((RoomLayoutInitActivity)activity).mFlFullScreenContent.addView(giftLayout,layoutParams);
            }else {
                activity.addContentView(giftLayout, layoutParams);
            }

            int viewHeight = ScreenUtil.getViewHeight(giftLayout);//计算的是物理高度px，
            int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
            //layout布局高度=全屏幕高度-视频区域高度-extra高度-state高度
            TranslateAnimation ta = new TranslateAnimation(
                    0, 0,
                    0, -((CommonData.screenHeight)-(CommonData.screenWidth*3/4) - (128 * CommonData.screenDensity) - viewHeight
                           - statusBarHeight )
            );
            // The Y delta is negative, so the banner moves up; e.g. screenHeight 1920, width 1080
            // (810), density 3 (384), view 150 and status bar 72 give 1920-810-384-150-72 = 504 px
            // upward.
            ta.setInterpolator(new LinearInterpolator());
            // Keeps the banner at the raised position after the 500 ms slide instead of snapping
            // back.
            ta.setFillAfter(true);
            ta.setDuration(500L);
            // The hash code doubles as view id and message code, which is how displayHandler later
            // finds this exact banner.
            giftLayout.setId(giftLayout.hashCode());
            giftLayout.startAnimation(ta);

            displayHandler.sendEmptyMessageDelayed(giftLayout.hashCode(), 3000L);

        } else if (this.currentUserId == userId && this.currentGiftId == giftId) {
            if (time > 0) {
                pendingTexts.add("x" + time);
                // Only the first queued label starts a timer; later labels just lengthen the queue
                // that the running timer is draining.
                if (pendingTexts.size() == 1) {
                    displayHandler.removeMessages(currentLayout.hashCode());
                    countdownTimer = new Timer();
                    // The first tick comes after 300 ms, then one every 333 ms (1000/3 in integer
                    // math).
                    countdownTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            if(activity.isFinishing()){
                                countdownTimer.cancel();
                                return;
                            }
                            displayHandler.sendEmptyMessage(0);
                        }
                    }, 300, 1000 / 3);
                }
            }
        }
    }

}
