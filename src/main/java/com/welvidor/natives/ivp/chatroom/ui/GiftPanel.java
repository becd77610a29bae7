/*
 * Implements a slide-in gift panel for a chat room: it picks a gift, a recipient and a count, then
 * sends the gift through a lazily created GiftSender. setData must run before showing the panel or
 * handling taps, because it supplies the room data, the message listener and the slide animations.
 * EventBus events for gift selection, tab change, quick-mode sends and week-card info update the
 * shared sendGiftInfo, selectedGift and tabType state that the send path reads. Two countdown
 * labels share one area, and a visible ray-stone label stops the god-wealth countdown from
 * starting. destroy, run on ON_DESTROY, unregisters from EventBus and cancels both timers.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.chat.js.GiftSender;
import app.chat.js.TextEllipsizer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftSelectEvent;
import com.welvidor.natives.ivp.chatroom.entity.GiftTabEvent;
import com.welvidor.natives.ivp.chatroom.entity.GiftUserInfo;
import com.welvidor.natives.ivp.chatroom.entity.QuickModeEvent;
import com.welvidor.natives.ivp.chatroom.entity.SendGiftInfo;
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.gift.GiftBannerView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.umeng.analytics.MobclickAgent;

import app.core.Logger2;
import app.core.Logger3;
import app.core.ScreenUtil;
import app.core.ToastUtil;
import app.analytics.EventTracker;
import app.chat.RoomData;
import app.chatroom.popup.GiftUserPopupMenu;
import app.chatroom.popup.PopupMenu;
import app.dialog.ConchExchangeDialog;
import app.gift2.GiftInfoHolder;
import app.util2.DateUtil;
import app.util2.DialogUtils;
import app.util2.PrefUtils;
import app.util2.RechargeRouter;
import base.CommonData;
import chat.callback.MessageGiftListener;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物区
 *
 */
public class GiftPanel extends LinearLayout implements LifecycleObserver {

    /**
     * Kept for toasts, drawables, popup menus and the GiftSender.
     */
    public Context context;

    @BindView(R2.id.tv_giftUser)
    public carbon.widget.TextView mTvGiftUser;
    @BindView(R2.id.tv_giftNum)
    public TextView mTvGiftNum;
    @BindView(R2.id.ll_giftNum)
    public carbon.widget.LinearLayout mLlGiftNum;
    @BindView(R2.id.btn_sendGift)
    public Button mBtnSend;
    @BindView(R2.id.gift_view)
    public GiftView mGiftView;
    @BindView(R2.id.gift_banner_view)
    public GiftBannerView mGiftBannerView;
    @BindView(R2.id.btn_live_gift_add)
    public Button mBtnAdd;
    @BindView(R2.id.tv_roomCoin)
    public TextView mTvMyGoldBeanNum;
    @BindView(R2.id.tv_godwealthTimer)
    public TextView mTvGodWealthTimer;
    @BindView(R2.id.tv_gift_ray_stone)
    public TextView mTvRayStone;
    @BindView(R2.id.iv_quick_checked)
    public ImageView mIvQuickChecked;

    /**
     * Built on the first tap of the count area; its width is refreshed before each show.
     */
    public PopupMenu numMenu;
    public GiftUserPopupMenu userMenu;//用于选择赠送礼物的用户

    /**
     * Recent recipients, shared by reference with the user popup menu's adapter; updateUser caps
     * it at six entries and keeps index 0 on eviction.
     */
    public List<GiftUserInfo> users = new ArrayList<>();
    /**
     * Current recipient; while null, sendGift returns without sending.
     */
    public GiftUserInfo selectedUser;

    /**
     * Comes from the sticky RoomCommonInfoResponse event and supplies the surplus days and
     * registration time for the week-card banner tap.
     */
    public RoomCommonInfoResponse weekCardInfo;

    /**
     * True only when weekGiftTip is 1 or 3.
     */
    public boolean weekCardVisible;
    /**
     * Flipped by show and hide when the animation starts, not when it ends.
     */
    public boolean shown;

    public GodWealthTimer godWealthTimer;
    /**
     * Non-null only while a ray-stone countdown is running, because both cancelling and finishing
     * clear it.
     */
    public CountDownTimer rayStoneTimer;

    /**
     * Built by initAnimations during setData, so both are null before that.
     */
    public TranslateAnimation showAnimation;
    public TranslateAnimation hideAnimation;

    public RoomData roomData;
    public GiftSender giftSender;
    public FragmentManager dialogManager;

    /**
     * Set from GiftTabEvent; it picks the conch or gold balance in updateAmount and the add
     * button's action.
     */
    public int tabType;//tab index, 2 is conch

    /**
     * Created once and reused on every later exchange request.
     */
    public ConchExchangeDialog conchDialog;

    /**
     * Count restored by resetNumOnGiftChange when the gift changes; initSelectedNum sets it to the
     * second preset amount.
     */
    public String selectedNum;//对应selectedGift的已选中数量
    public GiftInfo selectedGift;//当前被选中的礼物
    /**
     * Receives every message from sendMessage and is passed to each GiftSender; setData assigns
     * it.
     */
    public MessageGiftListener giftListener;

    public GiftPanel(Context context) {
        super(context);
        this.context = context;
        setupView(context);
    }

    /**
     * Inflates the layout into this view, subscribes to EventBus, then binds the views.
     */
    private void setupView(Context context) {
        View giftPanelView = LayoutInflater.from(context).inflate(R.layout.gift_panel, this);
        // A null listener still marks the root clickable, so taps on empty panel space are
        // consumed instead of reaching views behind it.
        giftPanelView.setOnClickListener(null);
        // EventBus throws on a second registration, so the check guards against it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sticky events may be delivered during the register call above, before this bind, so
        // their handlers can run while bound views are still null.
        ButterKnife.bind(this, giftPanelView);
    }

    //////////////////////////////////////////////////////////////////////////////////
    //region User Operations
    //////////////////////////////////////////////////////////////////////////////////

    public void showConchExchange() {
        // The balance listener writes the new conch and gold amounts into roomData, then sends
        // code 1010 to the listener.
        if (conchDialog == null) {
            conchDialog = new ConchExchangeDialog();
            conchDialog.setBalanceListener((conchAmount, amount) -> {
                roomData.conchAmount = conchAmount;
                roomData.amount = amount;
                sendMessage(1010, 0);
            });
        }
        conchDialog.show(dialogManager, "ConchExchangeDialog");
    }

    /**
     * Shows the balance that matches the current tab: conch on tab 2, gold on the others.
     */
    public void updateAmount(long conchAmount, long goldAmount) {
        if (this.tabType == 2) {
            setConchAmount(conchAmount);
        } else {
            setGoldAmount(goldAmount);
        }
    }

    /**
     * Sends a gift without the panel's selection; when roomType is 0 or less it sends code 1004
     * with channel 2333 and returns, as the add button does.
     */
    public void sendGiftDirect(int giftId, int giftNum, int amount, boolean inBag) {
        if (roomData.roomType <= 0) {
            sendMessage(1004, 2333);
            return;
        }

        if (giftSender == null) {
            giftSender = new GiftSender(context, roomData, giftListener);
        }
        // The recipient is set before every send because it can change between sends.
        giftSender.setUserInfo(selectedUser);
        giftSender.sendGiftTo(giftId, giftNum, amount, inBag);
    }

    /**
     * Same as showRayStoneTimer with the toast shown.
     */
    public void showRayStone(long timeLeft) {
        showRayStoneTimer(timeLeft, true);
    }

    /**
     * @param showToast true show toast
     */
    public void showRayStoneTimer(long timeLeft, boolean showToast) {
        // Ray stone takes the shared area: the god-wealth label collapses, and the god-wealth tick
        // will not bring it back while this label is visible.
        mTvGodWealthTimer.setVisibility(GONE);
        mTvRayStone.setVisibility(VISIBLE);
        startRayStoneTimer(timeLeft);
        if (showToast) {
            showRayStoneToast();
        }
    }

    /**
     * Idle means rayStoneTimer is null. cancelRayStoneTimer or a finished countdown clears it.
     */
    public void showRayStoneIfIdle(long timeLeft) {
        // A running countdown is left as it is, so repeated calls do not restart it.
        if (rayStoneTimer == null) {
            showRayStoneTimer(timeLeft, false);
        }
    }

    public void hideRayStone() {
        // INVISIBLE keeps the label's space, unlike the GONE used for the god-wealth label when
        // ray stone shows.
        mTvRayStone.setVisibility(INVISIBLE);
        cancelRayStoneTimer();
    }

    public void selectUser(int userId, String nickName) {
        // Recipients chosen this way are marked authenticated.
        updateUser(userId, nickName, true);
    }

    public void dismissGodWealth() {
        // Zero seconds takes the hide branch, and code 1017 is then sent to the listener.
        startGodWealthTimer(0);
        sendMessage(1017, 0);
    }

    public void startGodWealthTimer(int seconds) {
        if (seconds > 0) {
            // While the ray-stone label is visible, a new god-wealth countdown is not started at
            // all.
            if (mTvRayStone.getVisibility() == VISIBLE) return;
            cancelGodWealthTimer();
            // Converts seconds to milliseconds and ticks once per second; for example 90 runs
            // 90000 ms with about 90 ticks.
            godWealthTimer = new GodWealthTimer(seconds * 1000, 1000);
            godWealthTimer.start();
            mTvGodWealthTimer.setVisibility(VISIBLE);
            showGodWealthToast();
        } else {
            // Zero or negative input cancels any running countdown and hides the label.
            if (godWealthTimer != null) {
                godWealthTimer.cancel();
            }
            mTvGodWealthTimer.setVisibility(INVISIBLE);
        }
    }

    /**
     * Countdown that writes mm:ss text into the god-wealth label and hides it on finish.
     */
    public class GodWealthTimer extends CountDownTimer {

        public GodWealthTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTvGodWealthTimer.setVisibility(INVISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String s = DateUtil.formatMmSs(millisUntilFinished);
            System.out.println(s);
            mTvGodWealthTimer.setText(s);
            // Re-shows the label only when neither label is visible, so a visible ray-stone label
            // keeps the area.
            if (mTvGodWealthTimer.getVisibility() != VISIBLE && mTvRayStone.getVisibility() != VISIBLE) {
                mTvGodWealthTimer.setVisibility(VISIBLE);
            }
        }
    }

    //注意：这里是所有点击事件
    @OnClick({R2.id.iv_week_card_banner,
            R2.id.tv_gift_ray_stone,
            R2.id.btn_live_gift_add, R2.id.ll_quickMode,
            R2.id.ll_giftNum, R2.id.tv_giftUser, R2.id.btn_sendGift,
            R2.id.tv_godwealthTimer})
    public void onClickView(View v) {
        // A single handler serves every bound view; each branch is chosen by view id.
        int id = v.getId();
        if (id == R.id.iv_week_card_banner) {
            MobclickAgent.onEvent(context, "newuser_week_card_entry_click");
            // Reads weekCardInfo, which the sticky week-card event supplies.
            RechargeRouter.openWebRechargeWithRegTime(roomData.roomId, weekCardInfo.getSurplusDay(),
                    weekCardInfo.getRegTime());
        } else if (id == R.id.tv_gift_ray_stone) {
            showRayStoneToast();
        } else if (id == R.id.btn_live_gift_add) {
            onAddClick();
        } else if (id == R.id.ll_quickMode) {
            toggleQuickMode();
        } else if (id == R.id.ll_giftNum) {
            onGiftNumClick(v);
        } else if (id == R.id.tv_giftUser) {
            onUserClick(v);
        } else if (id == R.id.btn_sendGift) {//send gift
            // Tracks the tap and sends the currently selected gift.
            EventTracker.trackGiftPanelSend(context);
            sendGift(selectedGift);
        } else if (id == R.id.tv_godwealthTimer) {
            showGodWealthToast();
        }
    }

    /**
     * When roomType is 0 or less it only sends code 1004; otherwise it posts a RechargeEvent with
     * source 1 and slides the panel away.
     */
    private void onAddClick() {
        if (roomData.roomType <= 0) {
            sendMessage(1004, 2333);
        } else {
            EventTracker.trackGiftPanelRecharge(context);
            RechargeEvent rechargeEvent = new RechargeEvent();
            rechargeEvent.setFrom(1);
            EventBus.getDefault().post(rechargeEvent);
            hide();
        }
    }

    private void onUserClick(View v) {
        if (userMenu == null) {
            initUserMenu();
        }
        // The width is refreshed on each show because the label's width can change after the menu
        // is built.
        updateUserMenuWidth();
        // Passes the current recipient's id to the menu.
        userMenu.show(v, selectedUser.getUserId());
    }

    private void onGiftNumClick(View v) {
        if (numMenu == null) {
            initNumMenu();
        }
        updateNumMenuWidth();
        // Passes the count shown in the label to the menu.
        numMenu.show(v, mTvGiftNum.getText().toString());
    }


    /**
     * Flips the persisted quickMode flag. On→off shows the send button, saves false and shows a
     * toast. Off→on shows an explanation dialog the first time and checks the box only after OK;
     * the sticky QuickModeEvent(true) is posted at once either way.
     */
    private void toggleQuickMode() {
        boolean quickMode = PrefUtils.getBoolean2("quickMode");
        if (quickMode) {
            showSendButton(true);
            EventBus.getDefault().postSticky(new QuickModeEvent(false));
        } else {
            boolean quickTip = PrefUtils.getBoolean2("quickTip");
            if (!quickTip) {
                DialogUtils.showMessageDialog(context, R.string.imi_gift_quick_message,
                        R.string.imi_common_button_ok, (dialog, which) -> {
                            PrefUtils.putBoolean("quickTip", true);
                            showQuickChecked(true);
                        });
            } else {
                showQuickChecked(true);
            }
            EventBus.getDefault().postSticky(new QuickModeEvent(true));
        }
    }

    /**
     * With isSend true it also saves the flag and shows a toast; initQuickMode passes false to
     * restore the UI silently.
     */
    public void showSendButton(boolean isSend) {
        mIvQuickChecked.setVisibility(GONE);
        mBtnSend.setVisibility(VISIBLE);
        if (isSend) {
            PrefUtils.putBoolean("quickMode", false);
            ToastUtil.showText(context.getString(R.string.imi_toast_gift_quick_close));
        }
    }

    public void showQuickChecked(boolean isSend) {
        mIvQuickChecked.setVisibility(VISIBLE);
        mBtnSend.setVisibility(GONE);
        if (isSend) {
            PrefUtils.putBoolean("quickMode", true);
            ToastUtil.showText(context.getString(R.string.imi_toast_gift_quick_start));
        }
    }

    /**
     * Restores the send-button or check-mark state from the saved flag.
     */
    private void initQuickMode() {
        boolean quickMode = PrefUtils.getBoolean2("quickMode");
        if (quickMode) {
            showQuickChecked(false);
        } else {
            showSendButton(false);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    //region Gift Operations
    //////////////////////////////////////////////////////////////////////////////////

    private void sendGift(GiftInfo info) {
        // The giftSelected flag is set by the selection and quick-mode handlers; without it a
        // "choose a gift first" toast is shown.
        if (info == null || selectedUser == null) return;
        if (!this.sendGiftInfo.getGiftSelected()) {
            ToastUtil.showText(context.getString(R.string.imi_const_tip_choosegiftFirst));
            return;
        }
        this.sendGiftInfo.setCurrentGift(info);
        // Records the gift page so the sender knows which page the gift came from.
        this.sendGiftInfo.setPageIndex(mGiftView.getCurrentPageIndex());
        if (giftSender == null) {
            giftSender = new GiftSender(context, roomData, giftListener);
        }
        giftSender.setSendGiftInfo(this.sendGiftInfo);
        giftSender.setUserInfo(selectedUser);
        giftSender.sendSelectedGift();
    }

    public void show() {
        // The animation's start listener makes the panel visible, so no visibility change is
        // needed here.
        startAnimation(showAnimation);
        shown = true;
        // Resets the gift view's store request counter each time the panel opens, then sends code
        // 1029.
        mGiftView.setReqGiftStoreTimes(0);
        sendMessage(1029, 0);
    }

    public void hide() {
        // The end listener sets the panel to GONE; open popup menus are dismissed at once.
        startAnimation(hideAnimation);
        if (userMenu != null) {
            userMenu.dismiss();
        }
        if (numMenu != null) {
            numMenu.dismiss();
        }
        shown = false;
    }

    /**
     * A field initializer, so it is ready before the constructor body runs.
     */
    public SendGiftInfo sendGiftInfo = new SendGiftInfo();

    public boolean getShow() {
        return shown;
    }

    public void setShow(boolean shown) {
        this.shown = shown;
    }

    public GiftView getGiftView() {
        return mGiftView;
    }

    public SendGiftInfo getSendGiftInfo() {
        return sendGiftInfo;
    }

    //endregion
    //////////////////////////////////////////////////////////////////////////////////

    private void initAnimations() {
        // Slide distance is screenHeight minus three quarters of gifSpecialCount in integer math;
        // for example 1920 and 400 give 1920 - 300 = 1620.
        int height = CommonData.screenHeight - (CommonData.gifSpecialCount * 3 / 4);
        showAnimation = new TranslateAnimation(0, 0, height, 0);
        showAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(200);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Becomes visible at the start so the slide-in can be seen.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnimation = new TranslateAnimation(0, 0, 0, height);
        hideAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setDuration(200);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only once the slide-out finishes.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //用户选择
    public void updateUser(int userId, String userNick, boolean userAuth) {
        // User id 0 is ignored, so neither the list nor the label changes.
        if (userId == 0) {
            return;
        }

        // Maximum text length grows with text scale: (textScale - textScaleBase) * 3 + 12, cut to
        // an int, so a difference of 1 gives 15.
        String text = TextEllipsizer.ellipsize(userNick,
                (int) ((CommonData.textScale - CommonData.textScaleBase) * 3.0F + 12.0F));
        boolean contains = false;
        int index = 0;
        // Linear search, stopping at the first matching id.
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUserId() == userId) {
                contains = true;
                index = i;
                break;
            }
        }

        if (selectedUser != null) {
            // Switching to a different recipient resets the count to "1".
            if (selectedUser.getUserId() != userId) setCurrentSelectedNum("1");
        }

        if (contains) {
            // Moves the existing entry to the end by shifting later entries left; for example
            // [A,B,C,D] with B chosen becomes [A,C,D,B].
            if (users.size() > 1) {
                GiftUserInfo info = users.get(index);
                for (int i = index; i < users.size() - 1; i++) {
                    users.set(i, users.get(i + 1));
                }
                users.set(users.size() - 1, info);
                selectedUser = info;
            }
        } else {
            // A new entry stores the full nick and the shortened display name.
            GiftUserInfo info = new GiftUserInfo();
            info.setNickName(userNick);
            info.setUserName(text);
            info.setUserId(userId);
            info.setAuthenticated(userAuth);

            selectedUser = info;

            if (users.size() < 6) {
                users.add(info);
            } else {
                // When full, index 0 stays and index 1 is dropped: [H,a,b,c,d,e] plus f becomes
                // [H,b,c,d,e,f].
                for (int i = 1; i < users.size() - 1; i++) {
                    users.set(i, users.get(i + 1));
                }
                users.set(users.size() - 1, info);
            }
        }

        // The menu holds this same list, so only a refresh is needed.
        if (userMenu != null) {
            userMenu.getAdapter().notifyDataSetChanged();
        }
        if (selectedUser != null) {
            // The label shows the shortened name, not the full nick.
            mTvGiftUser.setText(selectedUser.getUserName());
        }
    }

    /**
     * Counts of zero or less are ignored; selectedNum stays as it was.
     */
    public void setGiftNum(int num) {
        if (num > 0) {
            this.sendGiftInfo.setCurrentSelectedNum(num + "");
            mTvGiftNum.setText(String.valueOf(num));
        }
    }

    /**
     * Required before the other methods; it stores the collaborators, then initialises banner,
     * quick mode, count, gold balance, recipients, animations and the child gift view.
     */
    public void setData(RoomData chatData,
                        FragmentManager dialogManager,
                        MessageGiftListener listener,
                        List<String> giftStoreData) {
        this.roomData = chatData;
        this.dialogManager = dialogManager;
        this.giftListener = listener;

        updateWeekCardBanner();
        initQuickMode();
        initSelectedNum();
        setGoldAmount(roomData.amount);
        initUsers();
        initAnimations();

        mGiftView.setData(chatData, dialogManager, listener, giftStoreData);
    }

    public TextView getTvMyGoldBeanNum() {
        return mTvMyGoldBeanNum;
    }

    /**
     * Sticky, so a response posted before registration is still delivered; removing it stops later
     * subscribers from receiving it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWeekCardInfo(RoomCommonInfoResponse event) {
        EventBus.getDefault().removeStickyEvent(event);
        this.weekCardInfo = event;
        Logger2.debug("onWeekCardInfo: " + weekCardInfo.toString());
        int weekGiftTip = event.getWeekGiftTip();
        weekCardVisible = weekGiftTip == 1
                || weekGiftTip == 3;
        // If this runs during registration, before binding, the banner call is skipped and
        // weekCardVisible is applied later in setData.
        updateWeekCardBanner();
    }

    //////////////////////////////////////////////////////////////////////////////////
    //region Refactor Functions
    //////////////////////////////////////////////////////////////////////////////////

    public void initUsers() {
        // The host is added as the default authenticated recipient only when hostId is non-zero;
        // each call appends another entry.
        if (roomData.hostId != 0) {
            GiftUserInfo info = new GiftUserInfo();
            info.setUserName(TextEllipsizer.ellipsize(roomData.hostNick,
                    (int) ((CommonData.textScale - CommonData.textScaleBase) * 3.0F + 12.0F)));
            info.setNickName(roomData.hostNick);
            info.setUserId(roomData.hostId);
            info.setAuthenticated(true);
            users.add(info);
            selectedUser = info;
        }

        if (selectedUser != null) mTvGiftUser.setText(selectedUser.getUserName());
    }

    public void setBtnSendText(String sendText) {
        // Skips setText when the text is unchanged.
        if (mBtnSend.getText().toString().equals(sendText)) return;
        mBtnSend.setText(sendText);
    }

    public void setCurrentSelectedNum(String num) {
        sendGiftInfo.setCurrentSelectedNum(num);
        mTvGiftNum.setText(sendGiftInfo.getCurrentSelectedNum());
    }

    private void updateUserMenuWidth() {
        int width = mTvGiftUser.getWidth();
        if (userMenu != null) {
            userMenu.setWidth(width);
        }
    }

    /**
     * Uses setCompoundDrawables, which uses the drawable's own bounds, so the icon is given a 10
     * dp square first.
     */
    private void setGoldAmount(long amount) {
        mTvMyGoldBeanNum.setText(String.valueOf(amount));
        Drawable conchDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.icon_gold);
        int size = ScreenUtil.dpToPx(context, 10.0F);
        if (conchDrawable != null) {
            conchDrawable.setBounds(0, 0, size, size);
        }
        mTvMyGoldBeanNum.setCompoundDrawables(conchDrawable, null, null, null);
    }

    /**
     * Same as setGoldAmount but with the conch icon.
     */
    private void setConchAmount(long amount) {
        mTvMyGoldBeanNum.setText(String.valueOf(amount));
        Drawable conchDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ivp_common_conch);
        int size = ScreenUtil.dpToPx(context, 10.0F);
        if (conchDrawable != null) {
            conchDrawable.setBounds(0, 0, size, size);
        }
        mTvMyGoldBeanNum.setCompoundDrawables(conchDrawable, null, null, null);
    }

    private void resetNumOnGiftChange(GiftInfo lastGift, GiftInfo currentGift) {
        // The first selection, where there is no previous gift, keeps the chosen count.
        if (lastGift == null || currentGift == null) {
            return;
        }
        // A change of gift id restores the count to selectedNum.
        if (lastGift.getGiftId() != currentGift.getGiftId()) {
            setCurrentSelectedNum(selectedNum);
        }
    }

    private void initSelectedNum() {
        // Uses the second preset amount as the default count.
        selectedNum = RoomData.presetAmounts[1];
        sendGiftInfo.setCurrentSelectedNum(selectedNum);
        mTvGiftNum.setText(selectedNum);
    }

    private void updateNumMenuWidth() {
        int width = mLlGiftNum.getWidth();
        if (numMenu != null) {
            numMenu.setWidth(width);
        }
    }

    /**
     * Wraps a code and channel into a Message with no object and passes it to giftListener, which
     * setData must have set.
     */
    private void sendMessage(int infoFlag, int channel) {
        Message giftAlertMsg = new Message();
        giftAlertMsg.what = infoFlag;
        giftAlertMsg.arg1 = channel;
        giftAlertMsg.obj = null;
        giftListener.onSendMsg(giftAlertMsg);
    }

    private void initUserMenu() {
        int width = mTvGiftUser.getWidth();
        userMenu = new GiftUserPopupMenu(context, width);
        userMenu.setUsers(users);
        userMenu.setListener((position) -> {
            // Passes the stored display name as the nick; because the id is already in the list,
            // updateUser only moves the entry to the end.
            GiftUserInfo info = users.get(position);
            updateUser(info.getUserId(), info.getUserName(), info.isAuthenticated());
        });
    }

    private void initNumMenu() {
        int width = mLlGiftNum.getWidth();
        numMenu = new PopupMenu(context, width);
        String[] names = context.getResources().getStringArray(R.array.imi_popmenu_item_gift_num_name_array);
        numMenu.addItems(names);
        numMenu.setListener((position) -> {
            // Position 0 sends code 1035; other positions take RoomData.presetAmounts at the same
            // index, so the names array and presetAmounts must stay index-aligned.
            if (position == 0) {
                sendMessage(1035, 0);
            } else {
                sendGiftInfo.setCurrentSelectedNum(RoomData.presetAmounts[position]);
                mTvGiftNum.setText(sendGiftInfo.getCurrentSelectedNum());
            }
        });
    }

    private void cancelRayStoneTimer() {
        if (rayStoneTimer != null) {
            rayStoneTimer.cancel();
            // Clearing the field marks the ray stone as idle for showRayStoneIfIdle.
            rayStoneTimer = null;
        }
    }

    private void cancelGodWealthTimer() {
        if (godWealthTimer != null) {
            godWealthTimer.cancel();
            godWealthTimer = null;
        }
    }

    private void showRayStoneToast() {
        ToastUtil.showTextRes(R.string.toast_use_ray_stone);
    }

    private void showGodWealthToast() {
        ToastUtil.showTextRes(R.string.imi_godwealth);
    }

    private void updateWeekCardBanner() {
        if (mGiftBannerView != null) {
            // The banner may still be unbound when the sticky week-card event arrives during
            // registration.
            mGiftBannerView.setWeekCardVisibility(weekCardVisible);
        }
    }

    /**
     * Ray stone countdown.
     *
     * @param timeLeftSeconds time left in seconds
     */
    private void startRayStoneTimer(long timeLeftSeconds) {
        // Converts seconds to milliseconds; for example 65 gives 65000, and each tick shows the
        // remaining whole seconds.
        long millisInFuture = timeLeftSeconds * 1000;
        if (rayStoneTimer != null) {
            // Any running countdown is cancelled first, so only one ray-stone timer runs.
            cancelRayStoneTimer();
        }
        rayStoneTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvRayStone.setText(DateUtil.formatSeconds(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mTvRayStone.setVisibility(INVISIBLE);
                // Nulled on finish so a later showRayStoneIfIdle can start again.
                rayStoneTimer = null;
            }
        }.start();
    }

    //endregion
    //////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////////////
    //region Events
    //////////////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftItemSelected(GiftSelectEvent event) {
        Logger3.i("Selected gift info: " + event.getGiftInfo());
        // Reads the previous gift before overwriting it, so the count reset compares old and new.
        final GiftInfo lastGift = getSendGiftInfo().getCurrentGift();
        final GiftInfo currentGift = event.getGiftInfo();
        resetNumOnGiftChange(lastGift, currentGift);

        // A null gift clears the selection, so sendGift will show the "choose a gift first" toast.
        if (currentGift == null) {
            getSendGiftInfo().setCurrentGift(null);
            getSendGiftInfo().setGiftSelected(false);
            selectedGift = null;
        } else {
            getSendGiftInfo().setCurrentGift(currentGift);
            getSendGiftInfo().setGiftSelected(true);
            selectedGift = currentGift;
        }

        // Default selections leave the banner alone; only explicit picks update it.
        if (!event.isDefaultSelected()) {
            mGiftBannerView.bindGiftInfo(currentGift);
        }
    }

    /**
     * Tab 2 shows the conch balance and points the add button at the conch exchange; other tabs
     * show gold and the recharge flow. These listeners replace the one set at bind time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftViewPageSelected(GiftTabEvent event) {
        this.tabType = event.getTabIndex();
        if (this.tabType == 2) {
            setConchAmount(roomData.conchAmount);
            mBtnAdd.setOnClickListener(v -> showConchExchange());
        } else {
            setGoldAmount(roomData.amount);
            mBtnAdd.setOnClickListener(v -> onAddClick());
        }
    }

    /**
     * Runs only if the panel was added as an observer to a lifecycle; it unregisters from EventBus
     * and cancels both countdowns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Logger2.info("destroy GiftPanel");
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        cancelGodWealthTimer();
        cancelRayStoneTimer();
    }

    /**
     * Quick mode sends as soon as a gift arrives, comparing against selectedGift to decide whether
     * to reset the count; a null gift is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGiftQuickMode(GiftInfoHolder event) {
        GiftInfo currentGift = event.getGiftInfo();
        if (currentGift == null) {
            return;
        }
        resetNumOnGiftChange(selectedGift, currentGift);
        selectedGift = currentGift;
        sendGiftInfo.setGiftSelected(true);
        sendGift(selectedGift);
    }
    //endregion
    //////////////////////////////////////////////////////////////////////////////////

}
