/*
 * Base activity for a mobile live room, extended by the user-play and host-push subclasses. It
 * wires the chat connection, audience strip, public and private talk, gift animations, follow and
 * guard actions, and the slide-up panels around one layout. initView binds views, and initEvent
 * builds the lists and adapters and starts the audience refresh loop. Once room data arrives,
 * onGetEnterRoomData creates the message decoder, heart loop, gift panel, more menu and guard
 * list. Chat connects on a worker thread started by startChatThread, and its results reach the UI
 * through ConnectHandler or runOnUiThread. onDestroy tears down handlers, gift players, chat and
 * receivers.
 */
package com.welvidor.natives.ivp.mobile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.welvidor.natives.ivp.chatroom.entity.HonorResponseInfo;
import com.welvidor.natives.ivp.common.activity.IvpFirstChargeActivity;
import com.welvidor.natives.ivp.common.activity.IvpNewNobleActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.ActivitiesInfo;
import com.welvidor.natives.ivp.common.bean.GiftTrackBean;
import com.welvidor.natives.ivp.common.bean.GuardUserInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.widget.GiftTrackView;
import com.welvidor.natives.ivp.common.widget.MarqueeTextView;
import com.welvidor.natives.ivp.mobile.bean.AudienceUserBean;
import com.welvidor.natives.ivp.mobile.bean.HostImageBean;
import com.welvidor.natives.ivp.mobile.bean.HostInfoViewBean;
import com.welvidor.natives.ivp.mobile.bean.KeyBoardBean;
import com.welvidor.natives.ivp.mobile.bean.MobHostBean;
import com.welvidor.natives.ivp.mobile.bean.MobUserBean;
import com.welvidor.natives.ivp.mobile.bean.TalkToBean;
import com.welvidor.natives.ivp.mobile.ui.HostInfoView;
import com.welvidor.natives.ivp.mobile.ui.MobBeGuardPanel;
import com.welvidor.natives.ivp.mobile.ui.MobGuardPanel;
import com.welvidor.natives.ivp.mobile.ui.NormalGiftView;
import com.welvidor.natives.ivp.mobile.util.CleanSenseUtil;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import app.gift.AudienceListAdapter;
import app.gift.TalkHistoryAdapter;
import app.api.ApiFactory;
import app.api.ShowApi;
import api2.BetParamsBuilder;
import api2.RequestParams;
import api2.UrlBuilder;
import base.BaseRoomActivity;
import base.CommonData;
import app.callback.GiftPanelListener;
import app.callback.GiftTrackDisplay;
import app.callback.TextProvider;
import app.chat.js.SpeechChecker;
import chatclient.ChatClient;
import chatclient.ChatConnection;
import app.core.Logger2;
import app.core.ScreenUtil;
import app.core.SharedPrefs;
import app.core.ToastUtil;
import app.dialog.BindMobileDialog;
import app.dialog.PrivateChatDialog;
import app.dialog.UserInfoDialog;
import app.analytics.ClearableEditTextHelper;
import app.analytics.GiftDisplayManager;
import app.analytics.LiveRoomGiftUtil;
import app.chatroom.mob.HonorDialogFragment;
import http.RtHttpClient;
import app.dalnelin.DalneLinInternal;
import app.dalnelin.LogRouter;
import listener.ChatRoomListener;
import app.listener.EventBusAware;
import listener.GiftPlayCallback;
import room.GiftTrackCallback;
import app.live.msg.LiveMsgDecoder;
import app.gift2.GiftLoader;
import aldaza.MobMorePanel;
import aldaza.SharePopupMenu;
import app.network2.ErrorHandlingObserver;
import app.chatroom.popup.ReportDialog;
import chat.callback.AudienceListView;
import chat.callback.MessageGiftListener;
import chat.callback.RefreshListener;
import app.util.UserSession;
import app.util2.CodeListParser;
import app.util2.DensityUtil;
import app.util2.DialogUtils2;
import app.util2.EmojiUtil;
import app.util2.FlyMessageSender;
import app.util2.HtmlImageGetter;
import app.util2.JsonBeanParser;
import app.util2.UnicodeUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import me.ixrelia.library.PeriscopeLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.GiftThread;

/**
 * 直播间基类
 */
public abstract class IvpBaseLiveRoomActivity extends BaseRoomActivity
        implements GiftPanelListener, TextProvider, GiftTrackDisplay, ChatConnection.Listener,
        ChatRoomListener, AudienceListView, RefreshListener, EventBusAware, GiftTrackCallback,
        ClearableEditTextHelper.OnClearListener, View.OnClickListener, MessageGiftListener {

    public static final String TAG = "IvpBaseLiveRoomActivity";
    /**
     * Preference key. Once it is true, showTouchTipIfNeeded no longer inflates the first-run touch
     * tip; the tip's click handler writes it.
     */
    public static final String TOUCH_TIP_KEY = "isShowedTouchTip";
    /**
     * Cap used by showStyledNotice. The oldest entry is dropped only when the private list already
     * holds more than this, so the list can reach 101 entries.
     */
    public static final int MAX_ENTRIES = 100;
    public static final String FROM_KEY = "from";
    public static final String FROM_NOTIFICATION = "notification";
    /**
     * Dialog types stored in liveRoomData by showUserDialogFor. OTHER fetches user info, while
     * HOST and SELF load host info with a dialog.
     */
    public static final int DIALOG_TYPE_OTHER = 1;
    public static final int DIALOG_TYPE_HOST = 2;
    public static final int DIALOG_TYPE_SELF = 3;
    public static final int DIALOG_TYPE_GUEST = 4;
    /**
     * Name given to the worker thread that runs ChatConnectTask.
     */
    public static final String CHAT_THREAD_NAME = "ChatFms_Thread";
    // 定时刷新观众列表
    public static int REFRESH_INTERVAL_MS;

    public ViewStub enableStub;
    public ImageView firstChargeIv;
    public PeriscopeLayout heartAnimLayout;
    public TextView winPrizeTv;
    public NormalGiftView normalGiftView1;
    public ImageView privatePointIv;
    public NormalGiftView normalGiftView2;
    /**
     * Global-layout listener from initKeyboardListener. It measures the soft keyboard on every
     * layout pass of rootLayout.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Endless reversing alpha blink on the private-message dot. initView starts it for non-hosts,
     * showStyledNotice starts it when the private dialog is hidden, and showPrivateChat ends it.
     */
    public ObjectAnimator privatePointAnimator;
    /**
     * Pool of the two NormalGiftView slots, handed to the message decoder in onGetEnterRoomData.
     */
    public LinkedBlockingQueue<NormalGiftView> giftViewQueue;
    /**
     * 动画播放布局
     */
    public FrameLayout layoutContainer;
    /**
     * Result of the new-user welfare query. A value of 1 shows the noble icon and keeps the
     * date-change receiver registered.
     */
    public int welfareState;
    /**
     * True while the talk input is raised. Touches on the talk list or media frame then hide the
     * soft keyboard.
     */
    public boolean isInputShowing;
    /**
     * Audience strip contents in descending sort order. It is filled by addAudienceSorted and
     * addAudience and is the list given to audienceAdapter.
     */
    public ArrayList<AudienceUserBean> audienceList;
    public ImageView newNobleIv;
    public MobLiveRoomData liveRoomData;
    /**
     * Scratch list used only inside refreshAudienceList. It carries entries flagged as new-enter
     * across a full list replacement.
     */
    public ArrayList<AudienceUserBean> newEnterAudiences;
    public DateChangeReceiver dateChangeReceiver;
    /**
     * Private-message history. It is shown in the private chat dialog and returned by
     * getPrivateMessages.
     */
    public ArrayList<SpannableStringBuilder> talkMessages;
    public TalkHistoryAdapter talkAdapter;
    public ImageView morePointIv;
    public AudienceListAdapter audienceAdapter;
    /**
     * Set by the more-menu callback and by the activity update check. Together with the
     * shakeVipPkg preference it decides whether the more-button red dot stays visible.
     */
    public boolean isShakeEnabled;
    /**
     * Parsed from mEnterUserMsg in onGetEnterRoomData. It is used to insert the current user into
     * the audience strip.
     */
    public EnterRoomData.UserMsgBean enterUserMsg;
    public String honorContent;
    /**
     * Decodes incoming chat payloads and calls back into this activity. It stays null until
     * onGetEnterRoomData creates it.
     */
    public LiveMsgDecoder chatManager;
    public FlyMessageSender barrageSender;
    public BroadcastReceiver networkReceiver;
    /**
     * 小秘书提示
     */
    public MarqueeTextView flyTextView;
    public FrameLayout playMediaFrame;
    /**
     * Keyboard measurements shared by the layout listener and both panel animations: the largest
     * adopted height, a pass counter, a calibrated flag and whether the keyboard is up.
     */
    public KeyBoardBean keyBoardBean;
    public FrameLayout rootLayout;
    /**
     * Makes doSendMsgToServer use mode 3 instead of mode 2.
     */
    public boolean isPrivateChat;
    /**
     * When this is set and the keyboard panel is hidden, the next toggleKeyboardLayout call only
     * clears the flag and does not animate.
     */
    public boolean skipNextKeyboardToggle;
    public ClearableEditTextHelper inputHelper;
    /**
     * Dialogs and panels
     */
    public UserInfoDialog userDialog;
    /**
     * 输入框清除
     */
    public ImageView inputClearBtn;
    public UserInfoDialog hostDialog;
    public View winPrizeLayout;
    // 车型弹窗
    public UserInfoDialog carDialog;
    public TextView winNickTv;
    public ObjectAnimator rippleAnimator;
    public boolean isMediaPlayActivity;
    public ObjectAnimator followHeartAlphaAnim;
    /**
     * Set by onShowCar so that the next dismiss() keeps liveRoomContainer hidden while the car
     * dialog replaces the user dialog.
     */
    public boolean skipNextDismiss;
    public ObjectAnimator headUpAnimator;
    public int statusBarHeight;
    public ObjectAnimator coinsSlideAnimator;
    public ObjectAnimator headRestoreAnimator;
    public ObjectAnimator coinsRestoreAnimator;
    public TextView userCountTv;
    public ObjectAnimator leftSlideAnimator;
    /**
     * Created once by startHeartbeat and nulled in onDestroy after its messages are cleared.
     */
    public HeartHandler heartHandler;
    public TextView coinsTv;
    public AnimatorSet keyboardAnimator;
    /**
     * Consecutive failed chat connects. ConnectHandler allows three retries before giving up.
     */
    public int connectRetryCount;
    public RecyclerView audienceRecycler;
    public AnimatorSet followHeartSet;
    /**
     * Non-null while a connect thread is recorded. startChatThread starts a new thread only when
     * this is null, so every retry path clears it first.
     */
    public Thread chatThread;
    public RecyclerView talkRecycler;
    public ImageView loadingIv;
    public ViewSwitcher inputSwitcher;
    public AnimationDrawable loadingAnimation;
    public View liveRoomContainer;
    public RelativeLayout keyboardLayout;
    public ViewStub touchTipStub;
    public EditText talkInput;
    public View touchTipView;
    public Button sendTalkBtn;
    public GiftTrackView giftTrackView;
    public LiveRoomGiftUtil giftPanel;
    public CheckBox barrageCheck;
    /**
     * Local follow state for the host. Each successful changeFollowState response flips it.
     */
    public boolean isFollowing;
    public PrivateChatDialog privateChatDialog;
    /**
     * Pages received in the current refresh cycle. It is reset to 0 when the cycle finishes.
     */
    public int audiencePageIndex;
    public ImageView publicBtn;
    @BindView(R2.id.finish_close_btn)
    public ImageView mFinishCloseIv;
    @BindView(R2.id.fl_close)
    public FrameLayout mFlClose;
    @BindView(R2.id.fl_content)
    public FrameLayout mFlContent;
    public ImageView cameraBtn;
    public ImageView roomBgIv;
    public ImageView giftBtn;
    // 皮肤设置
    public String hostImageUrl;
    public View finishBroadcastLayout;
    // 头部区域
    public HostInfoView hostInfoView;
    public View actionControlLayout;
    public TextView focusTv;
    public View liveRoomHead;
    public MobMorePanel moreMenuPanel;
    public Button finishReturnBtn;
    public MobGuardPanel guardPanel;
    public ImageView shareWechatIv;
    public ImageView shareCircleIv;
    public MobBeGuardPanel beGuardPanel;
    public ImageView shareQqIv;
    // 底部按钮栏
    public View bottomBar;
    public ImageView shareQzoneIv;
    public ImageView moreBtn;
    public View userPrepareView;
    public ImageView rankBtn;
    public ViewStub prepareUserStub;
    public ImageView privateBtn;
    public View keyboardPanel;
    public HonorDialogFragment honorFragment;
    /**
     * Kicked user ids, as strings, mapped to the kick time in ms. These users are filtered out of
     * shown audience lists for 10 minutes.
     */
    public Map<String, Long> blockedUsers = new HashMap<>();
    /**
     * Total audience count shown in userCountTv. It is set from the server's totalnum and adjusted
     * by one on local joins and removals, clamped at 0.
     */
    public int userCount = 0;
    public boolean isUnusedFlag = false;
    /**
     * Chat client with this activity as its listener. Connect runs on the chat thread, and
     * disconnectChat and onDestroy shut it down.
     */
    public ChatClient chatClient = new ChatClient(this);
    /**
     * Users gathered across the pages of one refresh cycle before refreshAudienceList applies
     * them.
     */
    public List<AudienceUserBean> pendingAudiences = new ArrayList<>();
    public List<GuardUserInfo> guardList = new ArrayList<>();
    public List<ActivitiesInfo> activities = new ArrayList<>();
    /**
     * Target of public talk. Uid 0 addresses the whole room (scope 0); a positive uid addresses
     * one user (scope 1).
     */
    public TalkToBean publicTalkTarget = new TalkToBean();
    /**
     * Target of private talk. resetPrivateTarget defaults it to the host.
     */
    public TalkToBean privateTalkTarget = new TalkToBean();
    /**
     * Bound to the thread that constructs the activity, so refreshRunnable runs there.
     */
    public Handler mainHandler = new Handler();
    /**
     * Self-rescheduling audience refresh. Each run requests page 0 and posts itself again after
     * REFRESH_INTERVAL_MS; onDestroy stops it by clearing mainHandler.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            requestAudiencePage(0);
            mainHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };
    /**
     * Heart drawable indexes waiting for HeartThread. Each pass of the heart loop takes at most
     * one and adds it to heartAnimLayout.
     */
    public BlockingQueue<Integer> heartQueue = new LinkedBlockingQueue<>();
    /**
     * Checked under chatLock before any send. disconnectChat and onDestroy set it, and
     * ChatConnectTask clears it before connecting.
     */
    public boolean isDestroyed = false;
    /**
     * Set by onConnectResult to whether the result is above 0. doSendMsgToServer refuses to send
     * while it is false.
     */
    public boolean isChatConnected = false;
    /**
     * Guards the isDestroyed check together with the send call in doSendMsgToServer.
     */
    public final Object chatLock = new Object();
    /**
     * Moves chat-thread results and queued talk onto the handler's thread.
     */
    public Handler connectHandler = new ConnectHandler();
    // 是否收到开始直播的通知
    public boolean isLiveStarted = false;

    static {
        // Runs once when the class loads, so the native library is in place before any room
        // starts. It also fixes the audience refresh period at 60000 ms, one minute.
        System.loadLibrary("C2dxEngine");
        REFRESH_INTERVAL_MS = 60000;
    }

    /**
     * cancel animation
     */
    private void cancelAnimations() {
        // Stops the loading frames and cancels every animator the activity may have started. Each
        // is null-checked because all but privatePointAnimator are only created when their feature
        // is first used. onDestroy calls this last among its animation cleanups.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        if (keyboardAnimator != null) {
            keyboardAnimator.cancel();
        }
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        if (followHeartAlphaAnim != null) {
            followHeartAlphaAnim.cancel();
        }
        if (followHeartSet != null) {
            followHeartSet.cancel();
        }
        if (coinsSlideAnimator != null) {
            coinsSlideAnimator.cancel();
        }
        if (headUpAnimator != null) {
            headUpAnimator.cancel();
        }
        if (headRestoreAnimator != null) {
            headRestoreAnimator.cancel();
        }
        if (coinsRestoreAnimator != null) {
            coinsRestoreAnimator.cancel();
        }
        if (leftSlideAnimator != null) {
            leftSlideAnimator.cancel();
        }
        if (privatePointAnimator != null) {
            privatePointAnimator.cancel();
        }
    }

    /**
     * Replaces the strip with a freshly fetched list while keeping users who joined locally.
     * New-enter entries are saved first, then the list is replaced. The current user is inserted
     * when not the host and an enter message exists, and showAudienceList strips blocked users.
     * The saved entries are then re-inserted in sort order; addAudienceSorted skips any that are
     * now duplicates. Finally the count label and adapter are refreshed.
     */
    private void refreshAudienceList(List<AudienceUserBean> audienceList) {
        Logger2.debug("" + audienceList.size());
        for (int i = 0; i < this.audienceList.size(); i++) {
            if (this.audienceList.get(i).isNewEnter()) {
                newEnterAudiences.add(this.audienceList.get(i));
            }
        }
        // Clearing and refilling keeps the same list object that audienceAdapter was built with.
        this.audienceList.clear();
        this.audienceList.addAll(audienceList);
        if (getUid() != mHostId
                && (enterUserMsg != null && !TextUtils.isEmpty(enterUserMsg.toString()))) {
            addAudienceSorted(AudienceUserBean.parseFromEnterMsg(this.enterUserMsg));
        }

        showAudienceList(this.audienceList);

        for (int i = 0; i < newEnterAudiences.size(); i++) {
            addAudienceSorted(newEnterAudiences.get(i));
        }
        newEnterAudiences.clear();

        userCountTv.setText(String.valueOf(userCount));
        audienceAdapter.updateUsers(this.audienceList);
    }

    /**
     * Removes only the first entry with this uid, on the calling thread. On the UI thread it then
     * notifies the adapter at that index and lowers the count, clamped at 0. Nothing happens when
     * the uid is absent.
     */
    private void removeAudience(int uId) {
        int userIndex = -1;
        for (int i = 0; i < audienceList.size(); i++) {
            if (uId == audienceList.get(i).getUid()) {
                userIndex = i;
                audienceList.remove(i);
                break;
            }
        }
        if (userIndex != -1) {
            // Copied into an effectively final local so the lambda can capture it.
            int finalUserIndex = userIndex;
            runOnUiThread(() -> {
                audienceAdapter.notifyItemRemoved(finalUserIndex);
                userCount -= 1;
                if (userCount < 0) {
                    userCount = 0;
                }
                userCountTv.setText(String.valueOf(userCount));
            });
        }
    }

    /**
     * Creates the gift panel only once but refetches gift data on every call. The god-wealth query
     * and gift list load run only when the context is the user-play activity. startHeartbeat calls
     * this.
     */
    private void initGiftPanel() {
        if (giftPanel == null) {
            giftPanel = new LiveRoomGiftUtil(this, mEnterRoomData, this);
        }
        GiftLoader.fetchGifts(mContext, mEnterRoomData.getSpecialGifts(), mEnterRoomData.getFreeGift(), this);
        if (mContext instanceof IvpUserMediaPlayActivity) {
            giftPanel.queryGodWealth();
            giftPanel.loadGiftList();
        }
    }

    /**
     * Loads the guard list (code 2110) and rebuilds the guard panel from it; the user-play
     * subclass also gets a new buy-guard panel. On error the panel is built from whatever
     * guardList already holds. Only a success requests host info, which writes into guardPanel, so
     * the panel always exists before loadHostInfo uses it.
     */
    private void requestGuardList(String roomId, int userId) {
        RtHttpClient
                .getInstance()
                .setObservable(ShowApi.fetchShowDetail(RequestParams.guardListParams(roomId, userId), 2110))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        initGuardPanel(guardList);
                        if (IvpBaseLiveRoomActivity.this instanceof IvpUserMediaPlayActivity) {
                            createBeGuardPanel();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        JSONArray guardArray = response.optJSONArray("list");
                        // Clearing before refilling keeps repeated loads, such as the one after
                        // buying a guard, from duplicating entries.
                        guardList.clear();
                        if (guardArray.length() > 0) {
                            for (int i = 0; i < guardArray.length(); i++) {
                                GuardUserInfo guardUserInfo = new GuardUserInfo();
                                try {
                                    JSONObject guardJsonObject = guardArray.getJSONObject(i);
                                    guardUserInfo.setUid(guardJsonObject.getInt("uid"));
                                    guardUserInfo.setNickname(
                                            guardJsonObject.getString("nickname"));
                                    guardUserInfo.setAvatar(guardJsonObject.getString("avatar"));
                                    guardUserInfo.setType(guardJsonObject.getInt("type"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                guardList.add(guardUserInfo);
                            }
                        }
                        initGuardPanel(guardList);
                        if (IvpBaseLiveRoomActivity.this instanceof IvpUserMediaPlayActivity) {
                            createBeGuardPanel();
                        }
                        requestHostInfo(mHostId);
                    }
                });
    }

    /**
     * Asks whether the new-user welfare icon applies (code 1004). State 1 shows the icon and
     * (re)registers the date receiver so the check repeats at the next date change; any other
     * value hides the icon.
     */
    private void requestNewUserWelfare() {
        RtHttpClient
                .getInstance()
                .setObservable(ShowApi.fetchShowDetail(RequestParams.newUserWelfareParams(getUid(),
                        mRoomId, "0"), 1004))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        welfareState = response.optInt("isShowNewUserWelfare");
                        if (welfareState == 1) {
                            newNobleIv.setVisibility(View.VISIBLE);
                            registerDataChangeReceiver();
                        } else {
                            newNobleIv.setVisibility(View.GONE);
                        }
                    }

                    // Overridden with an empty body, so nothing runs on a login requirement for
                    // this background query.
                    @Override
                    public void onNeedLogin() {

                    }
                });
    }

    /**
     * Fetches one audience page. Each response goes to handleAudienceResponse, which may chain the
     * next page. The empty onError ignores failures.
     */
    private void requestAudiencePage(int page) {
        RtHttpClient
                .getInstance()
                .setObservable(ApiFactory.fetchUserList(BetParamsBuilder.audiencePageParams(page), mRoomId, 1))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        Logger2.debug(response.toString());
                        handleAudienceResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Loads host info without the loading indicator or the host dialog. It runs after the guard
     * list arrives, to fill the guard panels.
     */
    private void requestHostInfo(int uid) {
        loadHostInfo(uid, false);
    }

    /**
     * 主播相关信息
     */
    private void loadHostInfo(int uId, boolean isShowDialog) {
        // Host info (code 1005). When isShowDialog is set, the loading indicator shows on
        // subscribe and hides on terminate, and the result opens the host dialog. Either way the
        // guard panels receive the data. The avatar is overwritten with the room data's host
        // avatar.
        io.reactivex.Observable observable = ShowApi.fetchShowDetail(RequestParams.hostInfoParams(getUid(), uId), 1005);
        RtHttpClient
                .getInstance()
                .setObservable(isShowDialog
                        ? observable.doOnSubscribe(disposable -> showLoading()).doOnTerminate(this::hideLoading)
                        : observable)
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        MobHostBean hostInfo =
                                new com.google.gson.Gson().fromJson(response.toString(), MobHostBean.class);
                        hostInfo.setUserAvatarUrl(mEnterRoomData.getHostAvatar());
                        Logger2.debug(TAG, hostInfo.toString());
                        guardPanel.setData(hostInfo);
                        if (beGuardPanel != null) {
                            beGuardPanel.setData(hostInfo);
                        }
                        if (isShowDialog) {
                            showUserDialog(false, null, hostInfo);
                        }
                    }
                });
    }

    /**
     * 用户信息
     */
    private void requestUserInfo(int uId) {
        // Fetches another user's profile (code 2185) with the loading indicator around the
        // request, then opens the user dialog. showUserDialogFor uses it for DIALOG_TYPE_OTHER.
        Logger2.debug(TAG, "requestUserDataForPop()");
        RtHttpClient
                .getInstance()
                .setObservable(ShowApi
                        .fetchShowDetail(RequestParams.userInfoParams(uId), 2185)
                        .doOnSubscribe(disposable -> showLoading())
                        .doOnTerminate(this::hideLoading)
                )
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        MobUserBean userInfo = new com.google.gson.Gson().fromJson(response.toString(), MobUserBean.class);
                        showUserDialog(true, userInfo, null);
                    }
                });
    }

    /**
     * 显示发言列表
     */
    private void setTalkListVisibility(boolean isVisible) {
        // True hides the talk list (INVISIBLE, so it keeps its space) and false shows it.
        // setBottomBarVisible passes its argument straight through.
        if (isVisible) {
            talkRecycler.setVisibility(View.INVISIBLE);
        } else {
            talkRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void requestHonorInfo() {
        // Honor ranking (code 2182). The dialog fragment is created once and reused, then filled
        // with the new data and shown. Its dismiss callback shows the talk list and input again. A
        // malformed response is caught and only logged.
        isMediaPlayActivity = this instanceof IvpUserMediaPlayActivity;
        RtHttpClient
                .getInstance()
                .setObservable(ShowApi.fetchShowDetail(RequestParams.honorInfoParams(getUid(), mHostId), 2182))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        try {
                            HonorResponseInfo honorInfo = new com.google.gson.Gson().fromJson(response.toString(), HonorResponseInfo.class);
                            if (honorFragment == null) {
                                honorFragment = HonorDialogFragment.newInstance(true, isMediaPlayActivity);
                            }
                            honorFragment.setHonorInfo(honorInfo);
                            honorFragment.show(getSupportFragmentManager(), "tag");
                            honorFragment.setDismissCallback(
                                    () -> IvpBaseLiveRoomActivity.this.setBottomBarVisible(false));
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initBarrageCheck() {
        // Switches the input hint between barrage and normal talk when the box toggles. The send
        // button reads the same box to choose the barrage sender.
        barrageCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Logger2.debug(TAG, "onCheckedChanged() isChecked:" + isChecked);
            if (isChecked) {
                talkInput.setHint(getResources().getString(R.string.imi_mob_live_barrage_on));
            } else {
                talkInput.setHint(getResources().getString(R.string.live_room_input_hint));
            }
        });
    }

    /**
     * Builds the buy-guard panel 260 dp tall, pinned to the bottom, and adds it hidden. The guard
     * panel's add action and the tv_guard click open it with show().
     */
    private void createBeGuardPanel() {
        beGuardPanel = new MobBeGuardPanel(this);
        int height = DensityUtil.dp2px(this, 260.0F);
        beGuardPanel.setOffsetAndListener(height, this);
        FrameLayout.LayoutParams top = getLayoutParams(height);
        addContentView(beGuardPanel, top);
        beGuardPanel.setVisibility(View.GONE);
    }

    /**
     * 加载直播间预览背景图
     */
    private void loadRoomBackground() {
        // Runs only when a skin URL arrived and the preview image view exists. Glide decodes the
        // image at 100×100, caches the decoded resource, and shows the default room background as
        // placeholder and on error.
        if (!TextUtils.isEmpty(hostImageUrl) && roomBgIv != null) {
            com.bumptech.glide.Glide.with(this)
                    .load(hostImageUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.ivp_live_room_bg)
                    .error(R.drawable.ivp_live_room_bg)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .override(100, 100)
                    .into(roomBgIv);
        }
    }

    private void initCleanSense() {
        // Puts the clean-screen helper in the prepare state and gives it the header height plus
        // the status bar. It moves to LIVING once the touch tip is dismissed or was already seen.
        CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.PREPARE);
        CleanSenseUtil.getInstance().updateLiveHeaderHeight(liveRoomHead, statusBarHeight);
    }

    private void toggleKeyboardLayout(boolean show) {
        // Chooses which layout follows the keyboard. When the keyboard panel is visible, its
        // margins move. Otherwise the talk bar moves, unless skipNextKeyboardToggle asks to
        // swallow exactly one call.
        if (keyboardPanel != null
                && keyboardPanel.getVisibility() == View.VISIBLE) {
            animateKeyboardPanel(show);
        } else if (skipNextKeyboardToggle) {
            skipNextKeyboardToggle = false;
        } else {
            animateTalkPanel(show);
        }
    }

    private void initGiftTrackView() {
        // Starts hidden. showGiftTrack reveals it and onRefresh hides it again.
        giftTrackView = findViewById(R.id.ivp_gift_track);
        giftTrackView.setVisibility(View.INVISIBLE);
        giftTrackView.setGiftTrackViewAciton(this);
    }

    /**
     * Keeps exactly one of userDialog and hostDialog and clears the other, so follow updates in
     * changeFollowState reach the one that is open. Badges are parsed from the comma-separated
     * badge ids, using the user's vip and rich levels for users and zeros for the host. The room
     * container is hidden while the dialog is up, and dismiss() restores it.
     */
    private void showUserDialog(boolean isUser, MobUserBean userData, MobHostBean hostData) {
        if (isUser) {
            hostDialog = null;
            userData.setBadgeIdsArray(
                    CodeListParser.parseCodeListFull(userData.getBadgeIds(), ",", -1,
                            userData.getVipLevel(), userData.getRichLevel()));

            userDialog = UserInfoDialog.newInstance(userData, hostData, 1);
            userDialog.show(getSupportFragmentManager(), "userDialog");
            liveRoomContainer.setVisibility(View.INVISIBLE);
        } else {
            userDialog = null;
            hostData.setBadgeIdsArray(
                    CodeListParser.parseCodeListFull(hostData.getBadgeIds(), ",", 0, 0, 0));
            hostDialog = UserInfoDialog.newInstance(userData, hostData, 0);
            hostDialog.show(getSupportFragmentManager(), "hostDialog");
            liveRoomContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates a guard panel 260 dp tall for the given list and adds it hidden. Only the user-play
     * subclass keeps the guard button visible and passes true as the media flag. Add swaps to the
     * buy-guard panel, and clicking a guard opens that user's dialog.
     */
    private void initGuardPanel(List<GuardUserInfo> guardList) {
        guardPanel = new MobGuardPanel(this);
        int height = DensityUtil.dp2px(this, 260.0F);
        boolean isMediaActivity;
        if (this instanceof IvpUserMediaPlayActivity) {
            isMediaActivity = true;
        } else {
            guardPanel.getTvGuard().setVisibility(View.GONE);
            isMediaActivity = false;
        }
        guardPanel.showGuards(height, getUid(), guardList, isMediaActivity, new MobGuardPanel.GuardListener() {
            @Override
            public void onAddClicked() {
                hideAllPanels();
                setBottomBarVisible(true);
                beGuardPanel.show();
            }

            @Override
            public void onGuardClicked(int uid) {
                showUserInfoDialog(uid);
            }
        });
        FrameLayout.LayoutParams top = getLayoutParams(height);
        addContentView(guardPanel, top);
        guardPanel.setVisibility(View.GONE);
        guardPanel.getTvGuard().setOnClickListener(this);
    }

    /**
     * 开启聊天fms连接模块
     */
    private void startChatThread() {
        // Starts a connect on a new named thread only when none is recorded. The task holds the
        // activity weakly.
        if (chatThread == null) {
            chatThread = new Thread(new ChatConnectTask(this), CHAT_THREAD_NAME);
            chatThread.start();
        }
    }

    /**
     * Pops the follow heart in with a 1000 ms bounce on both axes. It then fades out over 500 ms
     * while the followed toast shows. The view becomes visible when the set starts and GONE after
     * the fade.
     */
    private void playFollowHeartAnimation() {
        ImageView heartView = findViewById(R.id.follow_heart_animation_iv);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(heartView, "scaleX", 0.0F, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(heartView, "scaleY", 0.0F, 1.0F);
        followHeartAlphaAnim = ObjectAnimator.ofFloat(heartView, "alpha", 0.0F);
        scaleX.setDuration(1000).setInterpolator(new BounceInterpolator());
        scaleY.setDuration(1000).setInterpolator(new BounceInterpolator());
        followHeartAlphaAnim.setDuration(500).setInterpolator(new AccelerateInterpolator());
        followHeartAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                heartView.setVisibility(View.GONE);
            }
        });
        followHeartSet = new AnimatorSet();
        followHeartSet.playTogether(scaleX, scaleY);
        followHeartSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                followHeartAlphaAnim.start();
                showToast(R.string.imi_string_attention_on_toast);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                heartView.setVisibility(View.VISIBLE);
            }
        });
        followHeartSet.start();
    }

    /**
     * Builds the more-menu panel with its action callback and adds it hidden. It then loads
     * activity update times (code 2181), merges them with the cached activity list and sets the
     * menu red dot. Before dispatching on the item code, the callback closes the panel and shows
     * the talk list and input again.
     */
    private void initMoreMenu() {
        moreMenuPanel = new MobMorePanel(mContext, (code, result) -> {
            isShakeEnabled = result;
            boolean mIsBouns = SharedPrefs.getDefault().getBoolean("shakeVipPkg");
            // The red dot clears here only when neither the callback result nor the shakeVipPkg
            // preference keeps it.
            if (!isShakeEnabled && !mIsBouns) {
                morePointIv.setVisibility(View.INVISIBLE);
            }
            if (moreMenuPanel != null && moreMenuPanel.isShown()) {
                moreMenuPanel.hide();
            }
            setBottomBarVisible(false);
            switch (code) {
                case 0:
                    // Codes 0, 9 and 10 need a logged-in user. Otherwise the login prompt (request
                    // 2333) opens and the callback stops.
                    if (mEnterRoomData.getUid() <= 0) {
                        showLoginPromptDlg(2333);
                        return;
                    }
                    // Request 2336 makes onActivityResult refresh the balance when this screen
                    // returns.
                    doPay(mContext, mRoomId, 2336);
                    break;
                case 3:
                    showUserInfoDialog(getUid());
                    break;
                case 4:
                    Intent intent = new Intent(this, IvpFirstChargeActivity.class);
                    intent.putExtra("roomId", mRoomId);
                    intent.putExtra("tap", 1);
                    startActivityForResult(intent, 2336);
                    break;
                case 9:
                    if (getUid() <= 0) {
                        showLoginPromptDlg(2333);
                        return;
                    }
                    Intent intentFirst = new Intent(mContext, IvpWebViewActivity.class);
                    // Expects at least one merged activity; code 10 below expects at least two.
                    intentFirst.putExtra("actUrl", activities.get(0).getActivityUrl());
                    intentFirst.putExtra("roomId", mRoomId);
                    startActivity(intentFirst);
                    break;
                case 10:
                    if (getUid() <= 0) {
                        showLoginPromptDlg(2333);
                        return;
                    }
                    Intent intentSecond = new Intent(mContext, IvpWebViewActivity.class);
                    intentSecond.putExtra("actUrl", activities.get(1).getActivityUrl());
                    intentSecond.putExtra("roomId", mRoomId);
                    startActivity(intentSecond);
                    break;
                case 11:
                    // Toggles the guard panel and hides the talk list and input while it is up.
                    if (!guardPanel.isShown()) {
                        guardPanel.slideIn();
                    } else {
                        guardPanel.slideOut();
                    }
                    setBottomBarVisible(true);
                    break;
                case 12:
                    // The share popup reports clicks to this activity's onClick under the
                    // menu_live_share ids. Dismissing it shows the talk list and input again.
                    PopupWindow pop = new SharePopupMenu(this, this);
                    pop.setOnDismissListener(() -> setBottomBarVisible(false));
                    pop.setAnimationStyle(R.style.imi_anim_live_share);
                    pop.showAtLocation(publicBtn, Gravity.BOTTOM, 0, 0);
                    setBottomBarVisible(true);
                    break;
                default:
                    break;
            }
        });
        // Example: density 3.0 gives 645 px.
        int height = (int) (CommonData.screenDensity * 215.0F);
        Logger2.debug(TAG, "height =" + height);
        moreMenuPanel.shakeFrom(height);
        FrameLayout.LayoutParams top = getLayoutParams(height);

        addContentView(moreMenuPanel, top);
        moreMenuPanel.setVisibility(View.GONE);
        RtHttpClient
                .getInstance()
                .setObservable(ShowApi.fetchShowDetail(RequestParams.moreMenuActivitiesParams(getUid()), 2181))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        boolean hasNew = false;
                        Logger2.debug(response.toString());
                        try {
                            // Merging needs the cached list written by requestActivities. Without
                            // it, activities is left as it was and only the shakeVipPkg preference
                            // decides the dot.
                            if (CommonData.activitiesJson != null
                                    && !CommonData.activitiesJson.equals("")) {
                                JSONArray activitiesJSONArray = response.optJSONArray("activities");
                                JSONArray activitiesLocalJSONArray = new JSONArray(CommonData.activitiesJson);
                                Logger2.debug(activitiesLocalJSONArray.toString());
                                activities.clear();
                                if (activitiesJSONArray != null) {
                                    // Server and cached arrays are paired by index up to the
                                    // shorter length. For example, 3 server entries and 2 cached
                                    // give 2 activities. Id and update time come from the server;
                                    // name, URL and icon come from the cache.
                                    int len =
                                            activitiesLocalJSONArray.length() > activitiesJSONArray
                                                    .length() ? activitiesJSONArray.length()
                                                    : activitiesLocalJSONArray.length();
                                    for (int i = 0; i < len; i++) {
                                        ActivitiesInfo info = new ActivitiesInfo();
                                        info.setId(
                                                activitiesJSONArray.getJSONObject(i).optInt("id"));
                                        info.setUpdateTime(
                                                activitiesJSONArray.getJSONObject(i).optString("updateTime"));
                                        info.setActivityName(activitiesLocalJSONArray.getJSONObject(i).optString("activityName"));
                                        info.setActivityUrl(activitiesLocalJSONArray.getJSONObject(i).optString("activityUrl"));
                                        info.setIcon(activitiesLocalJSONArray.getJSONObject(i).optString("icon"));
                                        activities.add(info);
                                    }
                                }
                                // 只检查前两个活动是否有更新
                                for (int i = 0; i < activities.size(); i++) {
                                    ActivitiesInfo activitiesInfo = activities.get(i);
                                    // The key is activeRed followed by the activity id. An update
                                    // time that differs from the saved one sets hasNew; i == 1
                                    // stops the check after the second entry.
                                    String savedTime = SharedPrefs.getDefault()
                                            .getString("activeRed" + activitiesInfo.getId());
                                    if (!activitiesInfo.getUpdateTime()
                                            .equalsIgnoreCase(savedTime)) {
                                        hasNew = true;
                                        break;
                                    }
                                    if (i == 1) {
                                        break;
                                    }
                                }
                            }
                            boolean mIsBouns = SharedPrefs.getDefault().getBoolean("shakeVipPkg");
                            // The dot shows when the VIP package preference or new activity
                            // content is present; only the latter sets isShakeEnabled.
                            if (mIsBouns || hasNew) {
                                if (!mIsBouns) {
                                    isShakeEnabled = true;
                                }
                                morePointIv.setVisibility(View.VISIBLE);
                            } else {
                                morePointIv.setVisibility(View.INVISIBLE);
                            }
                            // Whether the guard privilege entry appears is decided by the
                            // subclass.
                            boolean canShowGuardPrivilege = canShowGuardPrivilege();
                            moreMenuPanel.updateItems(activities, canShowGuardPrivilege);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 进入房间的提示语
     */
    private void showWelcomeMessage() {
        // Runs only while no private messages exist. Non-host users get a whisper from the host
        // carrying the room's private notice, or the default welcome when the notice is empty.
        if (talkMessages.size() == 0) {
            String entranceWord = mEnterRoomData.getPrivNotice();
            if (TextUtils.isEmpty(entranceWord)) {
                entranceWord = getResources().getString(R.string.imi_room_default_welcome);
            }
            if (!isSelfHost()) {
                chatManager.showWhisperMsg(entranceWord, mEnterRoomData.getHostId(),
                        mEnterRoomData.getzNickName(), getUid(),
                        getCurrentUser().getNickName(), mEnterRoomData.getzLevel(),
                        getCurrentUser().getRichLevel(), mEnterRoomData.getzLevel());
            }
        }
    }

    private void startHeartbeat() {
        // Starts the heart loop once. Message 0 makes HeartHandler spawn a HeartThread, which
        // sends 0 again after each pass until the activity finishes. The gift panel is
        // re-initialised on every call, including the login return in onActivityResult.
        if (heartHandler == null) {
            heartHandler = new HeartHandler(IvpBaseLiveRoomActivity.this);
            heartHandler.sendEmptyMessage(0);
        }
        initGiftPanel();
    }

    /**
     * True when none of the more, guard, buy-guard or honor panels is open. Back presses and taps
     * on the action layer use it to close panels first.
     */
    private boolean hasNoPanelShown() {
        return !(moreMenuPanel != null && moreMenuPanel.isShown())
                && !(guardPanel != null && guardPanel.isShown())
                && !(beGuardPanel != null && beGuardPanel.isShown())
                && !(honorFragment != null && honorFragment.isVisible());
    }

    /**
     * Full width and a fixed height, pinned to the bottom, with the top margin filling the rest of
     * the screen. Example: a screen height of 1920 and a height of 780 give a top margin of 1140.
     */
    private FrameLayout.LayoutParams getLayoutParams(int height) {
        FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        top.height = height;
        top.topMargin = CommonData.screenHeight - height;
        top.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return top;
    }

    private void initFlyTextUtil() {
        // Marquee view for notices, plus the barrage sender used when the barrage box is checked.
        flyTextView = findViewById(R.id.fly_tv);
        barrageSender = new FlyMessageSender(this, false);
    }

    private void onUserInfoAction(int callType) {
        switch (callType) {
            case 8002:
                giftBtn.performClick();
                break;
            case 8006:
                removeAudience(liveRoomData.getClickUserId());
                break;
            case 8008: {
                isFollowing = true;
                playFollowHeartAnimation();
                break;
            }
        }
    }

    /**
     * 添加公屏消息
     */
    private void addTalkMessage(final SpannableStringBuilder ssb) {
        // Posts to the UI thread so callers on any thread can add a line, then scrolls to the end
        // so the newest line shows.
        runOnUiThread(() -> {
            talkAdapter.addMessage(ssb);
            talkRecycler.smoothScrollToPosition(talkAdapter.getItemCount());
        });
    }

    /**
     * Inserts before the first entry with a lower sort, so the order stays descending and ties
     * land after existing equals. Null, the host and an already listed uid are ignored. Example:
     * sorts [9, 5, 2] and a new 6 go in at index 1; a new 1 goes at the end. Neither the adapter
     * nor the count changes here.
     */
    private void addAudienceSorted(AudienceUserBean audience) {
        if (audience == null || audience.getUid() == mHostId) {
            return;
        }
        int insert = -1;
        for (int i = 0; i < audienceList.size(); i++) {
            if (audience.getUid() == audienceList.get(i).getUid()) {
                return;
            }
            if (insert < 0 && audience.getSort() > audienceList.get(i).getSort()) {
                insert = i;
            }
        }
        if (insert < 0) {
            insert = audienceList.size();
        }
        audienceList.add(insert, audience);
    }

    /**
     * 弹出键盘和表情框
     *
     * @param isShowKeyBord 是显示键盘还是表情 ,true为键盘
     */
    private void animateKeyboardPanel(boolean isShowKeyBord) {
        // Raises the keyboard layout by a bottom margin equal to the keyboard height less the
        // status bar, or drops the margin back to 0.
        RelativeLayout animationView = keyboardLayout;
        int keyBoardHeight = keyBoardBean.keyBoardHigh - statusBarHeight;
        Logger2.debug(TAG, "animationPrePareUpAndDown keyBoardHeight:" + keyBoardHeight);
        Logger2.debug(TAG, "animationPrePareUpAndDown show:" + isShowKeyBord);
        if (isShowKeyBord) {
            ScreenUtil.setMargins(animationView, 0, 0, 0, keyBoardHeight);
        } else {
            ScreenUtil.setMargins(animationView, 0, 0, 0, 0);
        }
    }

    private void registerDataChangeReceiver() {
        // Unregisters any previous receiver first, so repeated welfare results keep at most one
        // registered.
        unregisterDataChangeReceiver();
        dateChangeReceiver = new DateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(dateChangeReceiver, filter);
    }

    /**
     * 弹起发言条
     */
    private void animateTalkPanel(boolean isShowKeyBord) {
        // Moves the whole room container up by the keyboard height less the status bar. Example: a
        // 900 px keyboard and a 60 px status bar shift it by 840 px, through both a negative
        // bottom margin and a 10 ms translation. Hiding resets both and flips the input switcher
        // back. The talk list then scrolls to its newest line.
        int keyBoardHeight = keyBoardBean.keyBoardHigh - statusBarHeight;
        Logger2.debug(TAG, "keyBoardHeight:" + keyBoardHeight);
        if (isShowKeyBord) {
            inputSwitcher.showNext();
            ScreenUtil.setLayoutMargins(liveRoomContainer, 0, 0, 0, -keyBoardHeight);
            keyboardAnimator = new AnimatorSet();
            ObjectAnimator translateY = ObjectAnimator.ofFloat(
                    liveRoomContainer, "translationY", 0F, -keyBoardHeight);
            keyboardAnimator.playTogether(translateY);
            keyboardAnimator.setDuration(10).start();
        } else {
            ScreenUtil.setLayoutMargins(liveRoomContainer, 0, 0, 0, 0);
            liveRoomContainer.setTranslationY(0F);
            inputSwitcher.showPrevious();
        }
        runOnUiThread(() -> talkRecycler.smoothScrollToPosition(talkAdapter.getItemCount()));
    }

    /**
     * Buys a guard period (code 2109), with time 1 from the month button and 2 from the year
     * button. Error 501 opens the balance prompt and 502 the VIP prompt; other errors use the
     * default handling. On success the panels close and the guard list reloads. The current user
     * is then removed and re-inserted with the new watch value, and the expiry date is toasted.
     */
    private void requestBuyGuard(int time) {
        RtHttpClient
                .getInstance()
                .setObservable(ShowApi.fetchShowDetail(RequestParams.buyGuardParams(mRoomId,
                        getUid(), time), 2109))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {

                    @Override
                    public void onResultError(ApiException e) {
                        int code = e.getCode();
                        if (code == 501) {
                            showBalancePromtDlg(mRoomId);
                        } else if (code == 502) {
                            showVipPromptDialog(mRoomId, R.string.imi_guard_vip_prompt);
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        if (response == null) {
                            return;
                        }
                        String expire = response.optString("expireDate");
                        hideAllPanels();
                        requestGuardList(mRoomId, getUid());
                        removeAudience(getUid());
                        // Needs enterUserMsg, which onGetEnterRoomData parses.
                        enterUserMsg.setWatch(time);
                        addAudienceSorted(AudienceUserBean.parseFromEnterMsg(enterUserMsg));
                        audienceAdapter.updateUsers(audienceList);
                        showToast(getString(R.string.imi_guard_succ, expire));
                    }
                });
    }

    private void unregisterDataChangeReceiver() {
        // Does nothing when no receiver is held. Nulling the field makes a second call a no-op.
        if (dateChangeReceiver != null) {
            unregisterReceiver(dateChangeReceiver);
            dateChangeReceiver = null;
        }
    }

    /**
     * Zeroes the enter time of the first matching user instead of removing them. onParticipantLeft
     * uses this.
     */
    private void clearEnterTime(int uId) {
        for (int i = 0; i < audienceList.size(); i++) {
            if (uId == audienceList.get(i).getUid()) {
                audienceList.get(i).setEnterTime(0L);
                break;
            }
        }
    }

    private boolean isUserMuted() {
        // Mute state is a timestamp stored per host id in the ML_SHUT_UP preferences, and a
        // missing key reads as 0. The user counts as muted while less than
        // LiveMsgDecoder.TIMEOUT_MS has passed since that time. Otherwise the stored entry is
        // removed and false is returned.
        SharedPreferences shutUpPref = getSharedPreferences("ML_SHUT_UP", Context.MODE_PRIVATE);
        long time = shutUpPref.getLong("" + mHostId, 0L);
        if (System.currentTimeMillis() - time < LiveMsgDecoder.TIMEOUT_MS) {
            return true;
        }
        shutUpPref.edit().remove("" + mHostId).commit();
        return false;
    }

    private void showPrivateChat() {
        // Hides the barrage box, clears the input, stops the blinking dot and hides the talk list
        // and input before opening the private dialog. The dialog is created once, and only then
        // is the target reset to the host, so a target chosen earlier survives reopening.
        barrageCheck.setVisibility(View.GONE);
        talkInput.setText("");
        if (privatePointAnimator != null) {
            privatePointAnimator.end(); // 停闪
        }
        privatePointIv.setVisibility(View.GONE);
        setBottomBarVisible(true);
        if (privateChatDialog == null) {
            privateChatDialog = new PrivateChatDialog();
            resetPrivateTarget();
        }
        privateChatDialog.show(getSupportFragmentManager(), "privaceChatDialog");
    }

    private void handleAudienceResponse(JSONObject response) {
        // Counted before the code check, so every response advances the page index.
        audiencePageIndex++;
        if (response.optInt("code", -1) == 0) {
            userCount = response.optInt("totalnum");
            Logger2.debug("mUserCounts: " + userCount);
            JSONArray userList = response.optJSONArray("data");
            if (userList == null) {
                userList = new JSONArray();
            }
            Logger2.debug(
                    "audience length:" + audiencePageIndex + "," + userList.length());
            for (int i = 0; i < userList.length(); i++) {
                AudienceUserBean audience = new AudienceUserBean();
                JSONObject usersJO = userList.optJSONObject(i);
                int userId = usersJO.optInt("userId", -1);
                // The host and entries flagged remove = 1 are left out; only id, avatar and sort
                // are stored for each kept user.
                if (userId != mHostId
                        && usersJO.optInt("remove") != 1) {
                    audience.setUid(userId);
                    audience.setAvatarUrl(
                            UrlBuilder.resolveUrl(usersJO.optString("avatar")));
                    usersJO.optString("nickName");
                    audience.setSort(usersJO.optInt("sort"));
                    pendingAudiences.add(audience);
                }
            }
            // 每页40条，最多再请求一页
            boolean needMore = userList.length() == 40 && audiencePageIndex < 2;
            if (needMore) {
                requestAudiencePage(1);
            } else {
                // 请求完成，刷新列表
                refreshAudienceList(pendingAudiences);
                // addAll has already copied the references into audienceList, so clearing here
                // only resets the accumulator for the next timer cycle.
                pendingAudiences.clear();
                audiencePageIndex = 0;
            }
        }
    }

    /**
     * 单聊对象
     */
    public void setPrivateTarget(final int uId, String nickName, int level) {
        // Changes the private target and refreshes the dialog hint, so privateChatDialog must
        // already exist.
        privateTalkTarget.setmCurTi(uId);
        privateTalkTarget.setmCurTn(nickName);
        privateTalkTarget.setmCurLevel(level);
        privateChatDialog.refreshHint();
    }

    @Override
    public void onClear() {
        // Resets the public target to the whole room (uid 0, empty name, level 0) and restores the
        // normal hint. initEvent also calls it last to set the starting state.
        publicTalkTarget.setmCurLevel(0);
        publicTalkTarget.setmCurTn("");
        publicTalkTarget.setmCurTi(0);
        talkInput.setHint(getResources().getString(R.string.live_room_input_hint));
    }

    @Override
    public void onShowFansList() {
        // Needs hostDialog to be the open dialog.
        IvpLiveRoomFansActivity.start(this, mRoomId);
        hostDialog.dismiss();
    }

    /**
     * 收起预览图
     */
    public void slideOutPrepareView() {
        // Slides the preview cover left by the full screen width in 100 ms. At the end the cover
        // leaves the layout, loading hides, and the first-run touch tip is considered.
        leftSlideAnimator = ObjectAnimator.ofFloat(userPrepareView, "translationX", 0f,
                -getResources().getDisplayMetrics().widthPixels);
        leftSlideAnimator.setDuration(100).setInterpolator(new AccelerateInterpolator());
        leftSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                userPrepareView.setVisibility(View.GONE);
                hideLoading();
                showTouchTipIfNeeded();
            }
        });
        leftSlideAnimator.start();
    }

    /**
     * 发送进入聊天室请求
     */
    public void connectChatServer() {
        // Builds the room endpoint as the message server URL, a slash and the room id; for
        // example, base A and room 7 give A/7. The host-push subclass joins as mod and everyone
        // else as view. This runs on the chat thread from ChatConnectTask, and an IOException is
        // only logged.
        String url =
                String.format("%s/%s", mEnterRoomData.getMessageFmsUrl(), mRoomId);
        String role;
        if (this instanceof IvpHostMediaPushActivity) {
            Logger2.debug("chatfms", "role mod!!");
            role = "mod";
        } else {
            role = "view";
        }
        try {
            chatClient.connect(
                    url,
                    getUid(),
                    getCurrentUser().getNickName(),
                    mHostId,
                    role,
                    mRoomId,
                    1,
                    "1",
                    "1",
                    mEnterUserMsg,
                    mEnterRoomData.getVerifyCode()
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendPrivateMessage(String msg) {
        // Private sends pass the mute check and use the private target.
        sendTalkMessage(msg, false);
    }

    public void disconnectChat() {
        // Marks the activity destroyed so doSendMsgToServer stops sending. It forgets the thread
        // so startChatThread can start a new one, then shuts the client down.
        isDestroyed = true;
        chatThread = null;
        chatClient.shutdown();
    }

    @Override
    public void showStyledMessage(SpannableStringBuilder msg) {
        Logger2.info(TAG, "onUserEnterMobLiveRoom");
        addTalkMessage(msg);
    }

    public void doSendMsgToServer(String content, TalkToBean talkTarget) {
        // Validates, then sends one chat line. It refuses while disconnected, for a negative uid,
        // for empty content and when the target is the user. Example: public talk to uid 55 gives
        // mode 2 and scope 1, while public talk to uid 0 gives scope 0. Emoji are converted first.
        // The send happens only when the activity isn't finishing and, under chatLock, hasn't been
        // marked destroyed.
        int uId = getUid();
        String nickName = getCurrentUser().getNickName();
        int noble = getCurrentUser().getIsAuthenticated();
        int vip = UserSession.getVip2();
        int level = 0;
        int rich = 0;
        if (noble == 1) {
            level = getCurrentUser().getLevel();
        } else {
            rich = getCurrentUser().getRichLevel();
        }
        Logger2.debug(TAG, "==> doSendMsgToServer");
        if (!isChatConnected) {
            showToast(getString(R.string.imi_toast_common_connecting_server));
            return;
        }
        if (uId < 0) {
            showToast(getString(R.string.imi_const_tip_traveler_nottalk));
            return;
        }
        // 消息校验
        if ("".equals(content)) {
            showToast(getString(R.string.imi_const_tip_talk_msg_notempty));
            return;
        }
        if (talkTarget.getmCurTi() == uId) {
            showToast(getString(R.string.imi_const_tip_nottakl_to_yourself));
            return;
        }

        // 发言模式：3私聊 2群聊
        int mode;
        int scope = 0;
        if (isPrivateChat) {
            mode = 3;
        } else {
            mode = 2;
            if (talkTarget.getmCurTi() > 0) {
                scope = 1;
            } else {
                scope = 0;
            }
        }
        content = EmojiUtil.convertEmoji(mContext, content, "");

        if (!isFinishing()) {
            synchronized (chatLock) {
                if (!isDestroyed) {
                    SpeechChecker.sendChatRequest(mContext, mRoomId, content,
                            uId, talkTarget.getmCurTi(), mode, scope, "");
                }
            }
        }
    }

    public void requestBalance() {
        // Reloads the balance (code 1033) from jdnumber into the room data. onActivityResult calls
        // it after a return with request 2336.
        RtHttpClient
                .getInstance()
                .setObservable(ShowApi.fetchRoomInfo(RequestParams.balanceParams(getUid()), 1033))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        mEnterRoomData.setAmount(response.optLong("jdnumber"));
                        updateAmount(mEnterRoomData.getAmount());
                    }
                });
    }

    public void sendTalkMessage(String talk, boolean isPublishChat) {
        // Applies the local mute check before choosing a target. Talk queued by the send button
        // always arrives with isPublishChat true.
        if (isUserMuted()) {
            showToast(getString(R.string.imi_const_tip_nottalk_five_minute));
            return;
        }
        if (isPublishChat) {
            doSendMsgToServer(talk, publicTalkTarget);
        } else {
            doSendMsgToServer(talk, privateTalkTarget);
        }
    }

    @Override
    public void showGiftTrack(GiftTrackBean gitfBean) {
        // Null is ignored. Each gift is added on the UI thread, and the view is revealed on first
        // use.
        if (gitfBean == null) {
            return;
        }
        runOnUiThread(() -> {
            if (giftTrackView.getVisibility() != View.VISIBLE) {
                giftTrackView.setVisibility(View.VISIBLE);
            }
            giftTrackView.addGift(gitfBean);
        });
    }

    public LiveRoomGiftUtil getGiftPanel() {
        return giftPanel;
    }

    public void changeFollow(int toUid) {
        // Follow toggle from outside a dialog. With isDialog false, the request code follows the
        // current isFollowing state.
        Boolean isFalse = Boolean.FALSE;
        changeFollowState(toUid, isFalse, isFalse);
    }

    public EnterRoomData getEnterRoomData() {
        return mEnterRoomData;
    }

    /**
     * Sends the follow request and flips isFollowing on success. The code is 1026 when the chosen
     * flag is true and 1025 otherwise. That flag is isFollowing outside dialogs and !isFocused
     * inside one, so a dialog call with isFocused false sends 1026. Outside dialogs the result
     * goes to LogRouter and a new follow plays the heart; inside, the open dialog gets isFocused
     * as its follow state.
     */
    public void changeFollowState(int toUid, Boolean isDialog, Boolean isFocused) {
        HashMap<String, Object> paramsHashMap = RequestParams.followParams(getUid(), toUid);
        int follow = (!isDialog ? isFollowing : !isFocused) ? 1026 : 1025;

        RtHttpClient
                .getInstance()
                .setObservable(ShowApi.fetchRoomInfo(paramsHashMap, follow))
                .subscribe(new ErrorHandlingObserver<Object>() {

                    @Override
                    public void onNext(Object response) {
                        isFollowing = !isFollowing;
                        if (isFollowing) {
                            focusTv.setVisibility(View.GONE);
                        } else {
                            focusTv.setVisibility(View.VISIBLE);
                        }
                        if (!isDialog) {
                            if (isFollowing) {
                                LogRouter.notifyInfo(String.valueOf(toUid));
                            } else {
                                LogRouter.notifyWarning(String.valueOf(toUid));
                            }
                        } else {
                            if (userDialog != null) {
                                if (isFocused) {
                                    userDialog.setFollowState(true);
                                } else {
                                    userDialog.setFollowState(false);
                                }
                            } else if (hostDialog != null) {
                                if (isFocused) {
                                    hostDialog.setFollowState(true);
                                } else {
                                    hostDialog.setFollowState(false);
                                }
                            }
                        }

                        if (!isDialog) {
                            if (isFollowing) {
                                playFollowHeartAnimation();
                            }
                        }
                    }

                    @Override
                    public void onResultError(ApiException e) {
                        // Error 10253 sets isFollowing to true and shows the server message,
                        // updating the dialog and heart as a success would.
                        if (e.getCode() == 10253) {
                            isFollowing = true;
                            showToast(e.getMessage());
                            if (isDialog) {
                                if (userDialog != null) {
                                    if (isFocused) {
                                        userDialog.setFollowState(true);
                                    } else {
                                        userDialog.setFollowState(false);
                                    }
                                } else if (hostDialog != null) {
                                    if (isFocused) {
                                        hostDialog.setFollowState(true);
                                    } else {
                                        hostDialog.setFollowState(false);
                                    }
                                }
                            }
                        }
                        if (!isDialog) {
                            if (isFollowing) {
                                playFollowHeartAnimation();
                            }
                        }
                    }
                });
    }

    /**
     * 私聊列表
     **/
    @Override
    public List getPrivateMessages() {
        // Returns the live list itself, not a copy.
        return talkMessages;
    }

    /**
     * 赠送礼物
     **/
    @Override
    public void onSendGiftClick() {
        // The host can't gift themselves. Otherwise the host dialog, which must exist, closes and
        // the gift button is clicked in code.
        if (isSelfHost()) {
            ToastUtil.showText(this, "无法对自己使用送礼功能");
            return;
        }
        hostDialog.dismiss();
        giftBtn.performClick();
    }

    /**
     * 弹出发言栏
     */
    public void showInputPanel() {
        // Lifts the header out of view by its height plus one margin and slides the coin label 600
        // px left, each over 200 ms. Example: a 150 px header and a 16 px margin end at -166 px.
        // restoreActionButtons animates both back to 0.
        isInputShowing = true;
        talkInput.requestFocus();
        talkInput.performClick();
        int actionMargin = getResources().getDimensionPixelOffset(R.dimen.imi_margin_m);
        int headHeight = ScreenUtil.getViewHeight(liveRoomHead);
        headUpAnimator = ObjectAnimator.ofFloat(liveRoomHead, "translationY", 0f,
                -headHeight - actionMargin);
        headUpAnimator.setDuration(200).setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
        headUpAnimator.start();

        coinsSlideAnimator = ObjectAnimator.ofFloat(coinsTv, "translationX", 0f, -600f);
        coinsSlideAnimator.setDuration(200).setInterpolator(new AccelerateInterpolator());
        coinsSlideAnimator.start();
    }

    @Override
    public void onHostProfileClick() {
        // Opens the host profile with the host id and nickname, then closes the host dialog.
        DalneLinInternal.getInstance().startProfile(this, mHostId, mEnterRoomData.getzNickName());
        hostDialog.dismiss();
    }

    /**
     * 发言框显示控制
     */
    public void setInputSwitcherVisible(boolean isVisible) {
        // True hides the switcher; false shows it and requests a fresh layout.
        if (isVisible) {
            inputSwitcher.setVisibility(View.INVISIBLE);
        } else {
            inputSwitcher.setVisibility(View.VISIBLE);
            inputSwitcher.requestLayout();
        }
    }

    @Override
    public void onUserKicked(String uId) {
        // Records the kick time so showAudienceList hides the user for 10 minutes, then removes
        // them from the strip. The id must parse as an int.
        blockedUsers.put(uId, System.currentTimeMillis());
        removeAudience(Integer.parseInt(uId));
    }

    /**
     * True hides both the talk list and the input and false shows them. Panels pass true when they
     * open and false when they close.
     */
    public void setBottomBarVisible(boolean isVisible) {
        setTalkListVisibility(isVisible);
        setInputSwitcherVisible(isVisible);
    }

    /**
     * 恢复顶部和余额的位置
     */
    public void restoreActionButtons() {
        // The input flag clears at once, but the animations are posted to the header so they start
        // after the pending layout pass. Both animate from their current offset back to 0 over 200
        // ms.
        isInputShowing = false;
        liveRoomHead.post(new Runnable() {
            @Override
            public void run() {
                headRestoreAnimator = ObjectAnimator.ofFloat(liveRoomHead, "translationY", 0f);
                headRestoreAnimator.setDuration(200).setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
                headRestoreAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                headRestoreAnimator.start();
                coinsRestoreAnimator = ObjectAnimator.ofFloat(coinsTv, "translationX", 0f);
                coinsRestoreAnimator.setDuration(200)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
                coinsRestoreAnimator.start();

                Logger2.info(TAG, "restoreActionButton");
            }
        });
        talkInput.clearFocus();
    }

    @Override
    public void showAudienceList(List<AudienceUserBean> list) {
        // Expired blocks go first, so only kicks from the last 10 minutes filter the list. For
        // each remaining block, the first matching user is removed and the adapter is notified at
        // that index. The passed list is edited in place; refreshAudienceList passes audienceList
        // itself.
        clearExpiredBlockedUsers();
        for (Map.Entry<String, Long> entry : blockedUsers.entrySet()) {
            for (AudienceUserBean bean : list) {
                if (entry.getKey().equals("" + bean.getUid())) {
                    int indexOf = list.indexOf(bean);
                    list.remove(bean);
                    audienceAdapter.notifyItemRemoved(indexOf);
                    break;
                }
            }
        }
    }

    /**
     * 隐藏所有面板
     */
    public void hideAllPanels() {
        // Closes whichever panels are open and drops the honor fragment so it is rebuilt next
        // time. The input and talk list are then shown again.
        if (moreMenuPanel != null && moreMenuPanel.isShown()) {
            moreMenuPanel.hide();
        }
        if (guardPanel != null && guardPanel.isShown()) {
            guardPanel.slideOut();
        }
        if (beGuardPanel != null && beGuardPanel.isShown()) {
            beGuardPanel.hide();
        }
        if (honorFragment != null && honorFragment.isVisible()) {
            honorFragment.dismiss();
            honorFragment = null;
        }
        setInputSwitcherVisible(false);
        setTalkListVisibility(false);
    }

    public void setHonorContent(String text) {
        honorContent = text;
    }

    @Override
    public void showGiftBanner(final String ml, final String gift, final String name, final String htmlStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fills the win banner from HTML with inline images and slides it up 80 dp while
                // fading it in over 500 ms. After 3000 ms it fades and moves up the same distance
                // over 1000 ms, then hides. Example: density 3.0 gives a 240 px offset.
                Spanned spanned = Html.fromHtml(htmlStr, new HtmlImageGetter(mContext), null);

                winPrizeTv.setText(spanned);
                winNickTv.setText(name);

                int screenOffset = (int) (CommonData.screenDensity * 80.0F);
                winPrizeLayout.setTranslationY(screenOffset);
                winPrizeLayout.setAlpha(0f);

                winPrizeLayout.animate()
                        .translationY(0f)
                        .alpha(1f)
                        .setDuration(500)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                winPrizeLayout.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
                //自动消失延时
                winPrizeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        winPrizeLayout.animate()
                                .alpha(0f)
                                .translationY(-screenOffset)
                                .setDuration(1000)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        winPrizeLayout.setVisibility(View.GONE);
                                    }
                                })
                                .start();
                    }
                }, 3000);
            }
        });
    }

    public void initInputClear() {
        // The helper's clear action calls onClear. It starts with the current private target name,
        // which is null when the target is the host.
        inputClearBtn = findViewById(R.id.input_btn_clear);
        inputHelper =
                new ClearableEditTextHelper(talkInput, this, this, inputClearBtn,
                        getPrivateTargetName());
    }

    public void showUserDialogFor(int uid) {
        // Records the clicked uid and picks a dialog type from who the current user is and who was
        // clicked. Logged-in users then get user info for OTHER, or host info with a dialog for
        // HOST and SELF.
        liveRoomData.setClickUserId(uid);
        Logger2.debug(TAG, "getUid()" + getUid());
        Logger2.debug(TAG, "mHostId" + mHostId);
        Logger2.debug(TAG, "uId:" + uid);
        if (getUid() == mHostId) {
            // A host tapping themselves gets SELF; tapping anyone else gets OTHER.
            if (uid == getUid()) {
                //主播自己点击自己
                liveRoomData.setDialogType(DIALOG_TYPE_SELF);
            } else {
                //主播点击别的用户
                liveRoomData.setDialogType(DIALOG_TYPE_OTHER);
            }
        } else {
            if (uid == mHostId) {
                liveRoomData.setDialogType(DIALOG_TYPE_HOST);
            } else {
                if (uid == getUid()) {
                    liveRoomData.setDialogType(DIALOG_TYPE_SELF);
                }
                //用户点击别的用户
                liveRoomData.setDialogType(DIALOG_TYPE_OTHER);
            }
        }
        // Guests get the not-logged-in prompt instead of any dialog.
        if (getUid() > 0) {
            switch (liveRoomData.getDialogType()) {
                case DIALOG_TYPE_OTHER:
                    requestUserInfo(uid);
                    break;
                case DIALOG_TYPE_HOST:
                case DIALOG_TYPE_SELF:
                    loadHostInfo(uid, true);
                    break;
                default:
                    break;
            }
        } else {
            showToast(R.string.imi_chatroom_not_login_prompt);
        }
    }

    /**
     * 举报
     */
    @Override
    public void onReport(String nickName, int richLevel, int level, boolean isMan,
                         final int reportedUid) {
        // The host can't use report. Otherwise the report dialog shows and its window is resized
        // after show() to 340 × 400 dp; density 2.0 gives 680 × 800 px.
        if (isSelfHost()) {
            ToastUtil.showText(this, "无法对自己使用举报功能");
            return;
        }
        Dialog dialog = new ReportDialog(this, R.style.imi_GiftStarDialog, mRoomId, reportedUid,
                nickName, mEnterRoomData.getHostAvatar(), richLevel, level,
                isMan);
        dialog.show();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        float density = CommonData.screenDensity;
        p.width = (int) (340.0F * density);
        p.height = (int) (density * 400.0F);
        dialog.getWindow().setAttributes(p);
    }

    public void showVipPromptDialog(String roomId, int messageRes) {
        // Stores the room id. Confirming starts a recharge of type 21 through rechargeViewModel.
        this.mRoomId = roomId;
        DialogUtils2.showConfirmDialog(this, messageRes, R.string.imi_const_tip_yes,
                (dialog, which) -> rechargeViewModel.charge(roomId, 21));
    }

    @Override
    public void onShowCar(int carId) {
        // Set before dismissing so the following dismiss() leaves the room container hidden behind
        // the car dialog.
        skipNextDismiss = true;
        userDialog.dismiss();
        liveRoomContainer.setVisibility(View.INVISIBLE);
        carDialog = UserInfoDialog.newCarInstance(carId, 2);
        carDialog.show(getSupportFragmentManager(), "carDialog");
    }

    public void initKeyboardListener() {
        // Runs on every layout of the root and infers the keyboard from the gap between the root
        // height and the visible frame. A height is adopted only while it grows before
        // calibration; the second growth marks it calibrated and shows the keyboard layout. After
        // that, a smaller gap while shown means closed, and the same gap while hidden means
        // reopened. Example from a stored 0: gaps 100 then 900 calibrate at 900, a later 0 closes
        // and 900 reopens.
        keyboardLayoutListener = () -> {
            Rect r = new Rect();
            View decorView = getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(r);
            // 软键盘高度
            int softHeight = decorView.getRootView().getHeight() - (r.bottom - r.top);
            if (keyBoardBean.keyBoardHigh < softHeight && !keyBoardBean.isTwoTime) {
                keyBoardBean.keyBoardHigh = softHeight;
                keyBoardBean.twoTime++;
                if (keyBoardBean.twoTime == 2) {
                    keyBoardBean.isTwoTime = true;
                    keyBoardBean.isShowKeyBoard = true;
                    toggleKeyboardLayout(true);
                    Logger2.debug(TAG, "isTwoTime =true;显示键盘");
                    Logger2.debug(TAG, "isTwoTime =true;" + "--------keyBoardHigh:"
                            + keyBoardBean.keyBoardHigh + "--------heightDifference:"
                            + softHeight);
                }
            } else {
                if (keyBoardBean.keyBoardHigh > softHeight && keyBoardBean.isShowKeyBoard) {
                    Logger2.debug(TAG, "keyBoardHigh>heightDifference关闭键盘");
                    Logger2.debug(TAG, ("keyBoardHigh>heightDifference" + "--------keyBoardHigh:"
                            + keyBoardBean.keyBoardHigh + "--------heightDifference:"
                            + softHeight));
                    keyBoardBean.isShowKeyBoard = false;
                    toggleKeyboardLayout(false);
                    restoreActionButtons();
                } else if (keyBoardBean.keyBoardHigh == softHeight
                        && keyBoardBean.isTwoTime
                        && !keyBoardBean.isShowKeyBoard) {
                    keyBoardBean.isShowKeyBoard = true;
                    Logger2.debug(TAG, "keyBoardHigh==heightDifference显示键盘");
                    Logger2.debug(TAG, ("keyBoardHigh==heightDifference" + "--------keyBoardHigh:"
                            + keyBoardBean.keyBoardHigh + "--------heightDifference:"
                            + softHeight));
                    toggleKeyboardLayout(true);
                }
            }
        };
        rootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * 初始化动画播放
     */
    public void initGiftPlayListener() {
        // Starts the native gift player in layoutContainer. When a play ends, the decoder's gift
        // queue advances; on an error, the head of the stack is removed first so the next gift
        // plays. Afterwards the next queued gift is scheduled.
        mRoomC2dxUtils.startWithMode(layoutContainer, 0, new GiftPlayCallback() {
            @Override
            public void onPlayEnd() {
                if (chatManager != null) {
                    GiftDisplayManager giftDisplayManager = chatManager.getGiftManager();
                    if (giftDisplayManager != null) {
                        if (!giftDisplayManager.getGiftPlayStack().isEmpty()) {
                            giftDisplayManager.onGiftPlayOver();
                        }
                    }
                }
            }

            @Override
            public void onPlayError() {
                if (chatManager != null) {
                    GiftDisplayManager giftDisplayManager = chatManager.getGiftManager();
                    if (giftDisplayManager != null) {
                        if (!giftDisplayManager.getGiftPlayStack().isEmpty()) {
                            giftDisplayManager.getGiftPlayStack().remove(0);
                            giftDisplayManager.onGiftPlayOver();
                        }
                    }
                }
            }

            @Override
            public void onPlayStop() {
            }
        });
        if (chatManager != null && chatManager.getGiftManager() != null) {
            chatManager.getGiftManager().scheduleNextGift();
        }
    }

    /**
     * 私聊对象默认为主播
     */
    @Override
    public void resetPrivateTarget() {
        // The default private target is the host, by name, level and id.
        privateTalkTarget.setmCurTn(mEnterRoomData.getzNickName());
        privateTalkTarget.setmCurLevel(mEnterRoomData.getRichLevel());
        privateTalkTarget.setmCurTi(mEnterRoomData.getHostId());
    }

    /**
     * 刷新余额
     *
     * @param goldBean 余额
     */
    public void updateAmount(long goldBean) {
        // Stores the balance in the room data. Balance, barrage and gift events route their new
        // totals here.
        mEnterRoomData.setAmount(goldBean);
    }

    @Override
    public void onFollowClick(int uId, boolean isDialog) {
        // Refuses self-follow, meaning the host following themselves or any user tapping their own
        // id. Every call then takes the dialog path of changeFollowState, with isFocused set to
        // the opposite of isDialog.
        if (uId == mHostId) {
            if (isSelfHost()) {
                ToastUtil.showText(this, "无法对自己使用关注功能");
                return;
            }
            if (isDialog) {
                changeFollowState(uId, true, false);
            } else {
                changeFollowState(uId, true, true);
            }
        } else {
            if (isSelfUid(uId)) {
                ToastUtil.showText(this, "无法对自己使用关注功能");
                return;
            }
            if (isDialog) {
                changeFollowState(uId, true, false);
                return;
            }
            changeFollowState(uId, true, true);
        }
    }

    /**
     * 观众列表添加用户
     *
     * @param user 用户信息
     */
    public void addAudience(AudienceUserBean user) {
        // Same sorted insert as addAudienceSorted, but a user already listed only gets a fresh
        // enter time. A real insert updates the adapter and raises the count, clamped at 0, on the
        // UI thread.
        if (user == null || user.getUid() == mHostId) {
            return;
        }
        int insert = -1;
        for (int i = 0; i < audienceList.size(); i++) {
            if (user.getUid() == audienceList.get(i).getUid()) {
                audienceList.get(i).setEnterTime(System.currentTimeMillis());
                return;
            }
            if (insert < 0 && user.getSort() > audienceList.get(i).getSort()) {
                insert = i;
            }
        }
        if (insert < 0) {
            insert = audienceList.size();
        }
        audienceList.add(insert, user);
        runOnUiThread(() -> {
            audienceAdapter.updateUsers(audienceList);
            userCount += 1;
            if (userCount < 0) {
                userCount = 0;
            }
            userCountTv.setText(String.valueOf(userCount));
        });
    }

    @Override
    public void removeBlockedUser(String uId) {
        // Ends a block early; clearExpiredBlockedUsers also uses it.
        blockedUsers.remove(uId);
    }

    /**
     * 昵称单聊
     */
    @Override
    public void onPrivateChat(final int uId, String nickName, int level) {
        // showPrivateChat runs first because it resets the target to the host when it creates the
        // dialog. Setting the chosen user afterwards makes that user the target. Open user dialogs
        // then close.
        isPrivateChat = true;
        showPrivateChat();
        privateTalkTarget.setmCurTi(uId);
        privateTalkTarget.setmCurTn(nickName);
        privateTalkTarget.setmCurLevel(level);
        dismissDialogs();
    }

    @Override
    public void onRefresh() {
        giftTrackView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dismiss() {
        // Restores the room container unless onShowCar asked to skip exactly one dismiss.
        if (!skipNextDismiss) {
            liveRoomContainer.setVisibility(View.VISIBLE);
        } else {
            skipNextDismiss = false;
        }
    }

    //有面板显示时拦截返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key-down closes open panels and consumes the event; otherwise the key goes to
        // normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && !hasNoPanelShown()) {
            hideAllPanels();
            setInputSwitcherVisible(false);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void clearExpiredBlockedUsers() {
        // Iterates a copy so entries can be removed during the loop. Entries older than 600000 ms,
        // 10 minutes, are dropped.
        for (Map.Entry<String, Long> entry : new ArrayList<>(blockedUsers.entrySet())) {
            if (System.currentTimeMillis() - entry.getValue() > 600000L) {
                removeBlockedUser(entry.getKey());
            }
        }
    }

    @Override
    public void flyTextshowCharge(String reason) {
        // Forwards the reason to the balance prompt.
        showBalancePromtDlg(reason);
    }

    /**
     * 发弹幕成功后更新余额
     *
     * @param goldBean 余额
     */
    @Override
    public void flyTextupdateGiftGoldBean(Long goldBean) {
        updateAmount(goldBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getHostImage(HostImageBean bean) {
        // A sticky event, removed on receipt so it is handled once. Only when the user's
        // authenticated flag is 0 is the preview cover inflated from its stub and the skin image
        // loaded.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(bean);
        if (getCurrentUser().getIsAuthenticated() == 0) {
            hostImageUrl = bean.getHostImageStr();
            ViewStub stub = findViewById(R.id.ivp_live_prepare_user_stub);
            prepareUserStub = stub;
            if (stub != null) {
                userPrepareView = stub.inflate();
                roomBgIv = userPrepareView.findViewById(R.id.live_room_user_prepare_iv);
                loadingIv = userPrepareView.findViewById(R.id.iv_loading);
            }
            loadRoomBackground();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_live_room;
    }

    @Override
    public boolean isSelfHost() {
        // Compares the logged-in uid with the room's host id.
        return getUid() == mHostId;
    }

    @Override
    public void showSpannableMessage(SpannableString message) {
        flyTextView.setMarqueeText(message);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initEvent() {
        // Runs after initView. It creates the lists before the adapters that take them, queues
        // both gift views and wires clicks and touches. It then starts the keyboard listener, the
        // first audience request and the 60 s refresh timer, and ends with onClear to set the
        // public target.
        super.initEvent();

        ScreenUtil.setMargins(inputSwitcher, 0, 0, 0, 0);

        startNetworkStateReceiver();
        keyBoardBean = new KeyBoardBean();

        // Must exist before AudienceListAdapter is built, because the adapter is given this same
        // list.
        audienceList = new ArrayList<>();
        newEnterAudiences = new ArrayList<>();
        talkMessages = new ArrayList<>();
        liveRoomData = new MobLiveRoomData();
        giftViewQueue = new LinkedBlockingQueue<>();
        normalGiftView1.setFindHeadUrlByIdAction(this);
        normalGiftView1.setShowUserDialogAction(this);
        normalGiftView2.setFindHeadUrlByIdAction(this);
        normalGiftView2.setShowUserDialogAction(this);
        giftViewQueue.offer(normalGiftView1);
        giftViewQueue.offer(normalGiftView2);
        audienceRecycler.setLayoutManager(new LinearLayoutManager(IvpBaseLiveRoomActivity.this,
                LinearLayoutManager.HORIZONTAL, false));
        talkRecycler.setLayoutManager(
                new LinearLayoutManager(IvpBaseLiveRoomActivity.this, LinearLayoutManager.VERTICAL,
                        false));
        audienceAdapter = new AudienceListAdapter(this, audienceList, mRoomId,
                liveRoomData.getDialogType());
        audienceAdapter.setListener(this);
        audienceRecycler.setAdapter(audienceAdapter);
        talkAdapter = new TalkHistoryAdapter();
        talkRecycler.setAdapter(talkAdapter);

        mFinishCloseIv.setOnClickListener(this);

        publicBtn.setOnClickListener(this);
        sendTalkBtn.setOnClickListener(this);
        finishReturnBtn.setOnClickListener(this);
        talkRecycler.setOnClickListener(this);
        // Returning false lets the list keep its own scrolling and clicks while any open keyboard
        // closes.
        talkRecycler.setOnTouchListener((v, event) -> {
            Logger2.debug(TAG, "mTalkHistoryListView ontouch");
            if (isInputShowing) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        talkInput.getWindowToken(), 0);
            }
            return false;
        });
        playMediaFrame.setOnClickListener(this);
        finishBroadcastLayout.setOnClickListener(this);
        privateBtn.setOnClickListener(this);
        rankBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);

        initKeyboardListener();
        requestAudiencePage(0);
        mainHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
        initCleanSense();
        initGiftTrackView();
        initFlyTextUtil();
        actionControlLayout.setOnTouchListener((v, event) -> {
            // 有面板显示时，点击空白处收起面板
            if (event.getAction() == MotionEvent.ACTION_DOWN && !hasNoPanelShown()) {
                hideAllPanels();
                // Consuming the touch keeps it from reaching views below while panels close.
                return true;
            }
            return false;
        });
        initBarrageCheck();
        initInputClear();
        onClear();
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
    }

    @Override
    public void initView() {
        super.initView();
        // Resize mode makes the window shrink for the keyboard, which the layout listener
        // measures. The keyboard starts hidden.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
        finishReturnBtn = findViewById(R.id.ivp_live_finish_return);
        touchTipStub = findViewById(R.id.ivp_live_touch_tip_stub);

        // Core containers
        liveRoomContainer = findViewById(R.id.live_room_rl_container);
        keyboardLayout = findViewById(R.id.ivp_live_prepare_keybord);

        normalGiftView1 = findViewById(R.id.live_room_normal_gift_1);
        normalGiftView2 = findViewById(R.id.live_room_normal_gift_2);

        // Bottom bar buttons
        publicBtn = findViewById(R.id.public_btn);
        cameraBtn = findViewById(R.id.camera_btn);
        giftBtn = findViewById(R.id.gift_btn);
        privateBtn = findViewById(R.id.private_btn);
        rankBtn = findViewById(R.id.rank_btn);
        moreBtn = findViewById(R.id.more_btn);
        bottomBar = findViewById(R.id.ll_bottom_bar);

        // Share
        shareWechatIv = findViewById(R.id.share_wechat);
        layoutContainer = findViewById(R.id.layoutcontainer);
        shareCircleIv = findViewById(R.id.share_circle);
        shareQqIv = findViewById(R.id.share_qq);
        shareQzoneIv = findViewById(R.id.share_qzone);

        rootLayout = findViewById(R.id.parent);
        coinsTv = findViewById(R.id.remains_coins);
        sendTalkBtn = findViewById(R.id.send_talk_btn);
        barrageCheck = findViewById(R.id.ivp_live_input_cb);
        audienceRecycler = findViewById(R.id.audience_list);
        talkRecycler = findViewById(R.id.talk_history_list);
        playMediaFrame = findViewById(R.id.play_media_frame_layout);
        finishBroadcastLayout = findViewById(R.id.finish_broadcast_layout);
        inputSwitcher = findViewById(R.id.user_input_switcher);
        talkInput = findViewById(R.id.input_talk_edt);
        liveRoomHead = findViewById(R.id.live_room_head);

        // Watermark
        ImageView watermarkView = findViewById(R.id.iv_mob_watermark);

        heartAnimLayout = findViewById(R.id.heart_break_anim_rl);
        actionControlLayout = findViewById(R.id.ivp_live_action_control);

        finishBroadcastLayout.setVisibility(View.GONE);

        hostInfoView = findViewById(R.id.view_host_info);
        hostInfoView.getIvAvatar().setOnClickListener(this);
        userCountTv = hostInfoView.getTvAudienceNum();
        focusTv = hostInfoView.getTvFocus();
        focusTv.setOnClickListener(this);
        firstChargeIv = findViewById(R.id.iv_first_charge);
        newNobleIv = findViewById(R.id.iv_new_noble);

        firstChargeIv.setOnClickListener(this);
        newNobleIv.setOnClickListener(this);

        privateBtn.setOnClickListener(this);

        winPrizeTv = findViewById(R.id.tv_win_prize);
        privatePointIv = findViewById(R.id.iv_private_point);
        morePointIv = findViewById(R.id.iv_more_point);

        // Blinks the private dot from opaque to clear and back without end; hosts don't start it
        // here.
        privatePointAnimator = ObjectAnimator.ofFloat(
                privatePointIv, "alpha", 1f, 0f);
        privatePointAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        privatePointAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        if (!isSelfHost()) {
            privatePointAnimator.start(); // 立刻开始闪烁
        }

        winPrizeLayout = findViewById(R.id.ll_win_prize);
        winNickTv = findViewById(R.id.tv_win_nick);
    }

    /**
     * 添加私聊消息
     */
    @Override
    public void showStyledNotice(SpannableStringBuilder ssb) {
        // Drops the oldest entry once more than MAX_ENTRIES exist. At 101 entries one is removed
        // and one added, so the list stays at 101. An open private dialog is refreshed; otherwise
        // the dot shows and blinks.
        if (talkMessages.size() > MAX_ENTRIES) {
            talkMessages.remove(0);
        }
        talkMessages.add(ssb);

        if (privateChatDialog != null && privateChatDialog.isVisible()) {
            runOnUiThread(() -> privateChatDialog.showMessages(talkMessages));
        } else {
            runOnUiThread(() -> {
                privatePointIv.setVisibility(View.VISIBLE);
                privatePointAnimator.start(); // 闪烁开始
            });
        }
    }

    @Override
    public void showUserInfoDialog(int uid) {
        // Closes panels first so the dialog doesn't open beneath them.
        Logger2.debug(TAG, "showUserInfoDialog()");
        hideAllPanels();
        showUserDialogFor(uid);
    }

    @Override
    public String findHeadUrlById(int uid) {
        // Linear search of the strip. Returns an empty string when the user isn't listed.
        for (int i = 0; i < audienceList.size(); i++) {
            if (audienceList.get(i).getUid() == uid) {
                return audienceList.get(i).getAvatarUrl();
            }
        }
        return "";
    }

    @Override
    public void showStyledAlert(SpannableStringBuilder ssb) {
        // Empty alerts are dropped.
        if (TextUtils.isEmpty(ssb)) {
            return;
        }
        addTalkMessage(ssb);
    }

    @Override
    public void notifyGiftEvent(int what, Object obj) {
        switch (what) {
            case 1016: {
                updateAmount((Integer) obj + mEnterRoomData.getAmount());
                break;
            }
            //点亮特效
            case 8888: {
                String content = UnicodeUtils.unescapeUnicodeSequences((String) obj);
                if (content.contains(getString(R.string.imi_live_room_light_heart_split))
                        && !CleanSenseUtil.getInstance().isLivingClean()) {
                    String[] strs = content.split("/\\*");
                    int index = Integer.parseInt(strs[2]);
                    if (index >= 7) {
                        return;
                    }
                    heartAnimLayout.post(() -> heartAnimLayout.addHeart(index));
                    int uid = Integer.parseInt(strs[3]);
                    Logger2.debug("light heart uid:" + uid);
                    if (uid != getUid()) {
                        for (int i = 0; i < 20; i++) {
                            heartQueue.add(index);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onPublicChat(int uId, String nickName, int level) {
        // Addresses public talk to one user. The name goes into the input helper with its clear
        // button shown and dialogs close. The input panel rises with the barrage box visible but
        // unchecked. The keyboard opens 400 ms later, and isInputShowing is set at that point.
        isPrivateChat = false;
        inputHelper.setText(nickName);
        publicTalkTarget.setmCurTi(uId);
        publicTalkTarget.setmCurTn(nickName);
        publicTalkTarget.setmCurLevel(level);

        inputClearBtn.setVisibility(View.VISIBLE);

        dismissDialogs();
        showInputPanel();
        barrageCheck.setVisibility(View.VISIBLE);
        barrageCheck.setChecked(false);
        // 延迟弹出软键盘
        talkInput.postDelayed(() -> {
            isInputShowing = true;
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                    talkInput, 0);
        }, 400);
        talkInput.setHint(getString(R.string.imi_chatroom_chat_to, nickName));
    }

    /**
     * 踢人
     */
    @Override
    public void onKickUser(final int uId) {
        // Self-kicks and guests are refused. A successful kick (code 2187) shows the success toast
        // and closes the user dialog, which must be open.
        if (isSelfUid(uId)) {
            ToastUtil.showText(this, "无法对自己使用踢人功能");
            return;
        }
        if (getUid() <= 0) {
            ToastUtil.showRes(this, R.string.imi_chatroom_not_login_prompt);
            return;
        }
        RtHttpClient
                .getInstance()
                .setObservable(ShowApi.fetchShowDetail(
                        RequestParams.kickUserParams(getUid(), uId, mRoomId), 2187))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        ToastUtil.showRes(IvpBaseLiveRoomActivity.this,
                                R.string.imi_chatroom_kick_success);
                        userDialog.dismiss();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2336 refreshes the balance and skips super; every other code goes to super.
        // Request 2333 also restarts the heartbeat and reloads the room data with type 9.
        if (requestCode == 2336) {
            requestBalance();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 2333) {
            startHeartbeat();
            reqEnterRoomData(mRoomId, 9);
        }
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Dispatches every click registered with this listener by view id, including the share ids
        // from the share popup and the guard buttons from the panels built here.
        int id = view.getId();
        if (id == R.id.host_avatar) {
            showUserInfoDialog(mHostId);
        } else if (id == R.id.public_btn) {
            isPrivateChat = false;
            barrageCheck.setVisibility(View.VISIBLE);
            talkInput.setText("");
            showInputPanel();
            isInputShowing = true;
            inputManager.showSoftInput(talkInput, 0);
        } else if (id == R.id.send_talk_btn) {
            // Sending needs a bound mobile number unless the VIP level is 4 or more.
            if (TextUtils.isEmpty(UserSession.getMobileNo2()) && UserSession.getVip2() < 4) {
                new BindMobileDialog(mContext).show();
                return;
            }
            String talk = talkInput.getText().toString().trim();
            if (!SpeechChecker.checkSendMessage(talk, 0, 0)) {
                return;
            }
            // A barrage goes out through the barrage sender. Normal talk is queued on
            // connectHandler, and MSG_SEND_TALK sends it as public talk.
            if (barrageCheck.isChecked()) {
                barrageSender.sendFromInput(this, talkInput, mRoomId);
            } else {
                Message message = connectHandler.obtainMessage();
                message.what = ConnectHandler.MSG_SEND_TALK;
                message.obj = talk;
                connectHandler.sendMessage(message);
            }
            talkInput.setText("");
            talkInput.clearFocus();
            inputManager.hideSoftInputFromWindow(talkInput.getWindowToken(), 0);
        } else if (id == R.id.menu_live_share_wxsession) {
            // The four share entries differ only in the last argument: 2, 3, 0 and 1.
            DalneLinInternal.getInstance().launchBind(this, UrlBuilder.getMobileDownloadUrl(),
                    getString(R.string.imi_live_room_share_title, mEnterRoomData.getzNickName()),
                    getString(R.string.imi_live_room_share_des), mEnterRoomData.getHostAvatar(), 2);
        } else if (id == R.id.menu_live_share_wxtimeline) {
            DalneLinInternal.getInstance().launchBind(this, UrlBuilder.getMobileDownloadUrl(),
                    getString(R.string.imi_live_room_share_title, mEnterRoomData.getzNickName()),
                    getString(R.string.imi_live_room_share_des), mEnterRoomData.getHostAvatar(), 3);
        } else if (id == R.id.menu_live_share_qq) {
            DalneLinInternal.getInstance().launchBind(this, UrlBuilder.getMobileDownloadUrl(),
                    getString(R.string.imi_live_room_share_title, mEnterRoomData.getzNickName()),
                    getString(R.string.imi_live_room_share_des), mEnterRoomData.getHostAvatar(), 0);
        } else if (id == R.id.menu_live_share_qzone) {
            DalneLinInternal.getInstance().launchBind(this, UrlBuilder.getMobileDownloadUrl(),
                    getString(R.string.imi_live_room_share_title, mEnterRoomData.getzNickName()),
                    getString(R.string.imi_live_room_share_des), mEnterRoomData.getHostAvatar(), 1);
        } else if (id == R.id.play_media_frame_layout || id == R.id.talk_history_list) {
            Logger2.debug(TAG, "id = play_media_frame_layout?=" + (id == R.id.play_media_frame_layout));
            Logger2.debug(TAG, "id = talk_history_list?=" + (id == R.id.talk_history_list));
            if (isInputShowing) {
                inputManager.hideSoftInputFromWindow(talkInput.getWindowToken(), 0);
            }
        } else if (id == R.id.ivp_live_finish_return) {
            finish();
        } else if (id == R.id.tv_guard) {
            hideAllPanels();
            setBottomBarVisible(true);
            if (beGuardPanel != null) {
                beGuardPanel.show();
            }
        } else if (id == R.id.more_btn) {
            setBottomBarVisible(true);
            moreMenuPanel.show();
        } else if (id == R.id.btn_be_guard_month) {
            requestBuyGuard(1);
        } else if (id == R.id.btn_be_guard_year) {
            requestBuyGuard(2);
        } else if (id == R.id.rank_btn) {
            setBottomBarVisible(true);
            requestHonorInfo();
        } else if (id == R.id.iv_first_charge) {
            // Same recharge entry as the VIP prompt, type 21.
            rechargeViewModel.charge(mRoomId, 21);
        } else if (id == R.id.private_btn) {
            isPrivateChat = true;
            showPrivateChat();
        } else if (id == R.id.iv_new_noble) {
            startActivity(new Intent(this, IvpNewNobleActivity.class));
        } else if (id == R.id.tv_honor_show) {
            hideAllPanels();
            String content = honorContent;
            if (content != null) {
                if (!SpeechChecker.checkSendMessage(content, 0, 0)) {
                    return;
                }
                // Honor text goes out as public talk to the whole room through an empty target.
                doSendMsgToServer(honorContent, new TalkToBean(0, "", 0));
            }
        } else if (id == R.id.ivp_live_touch_tip) {
            // Stores the seen flag so later rooms skip the tip, then moves the clean-screen helper
            // to LIVING.
            SharedPrefs.getDefault().put(TOUCH_TIP_KEY, Boolean.TRUE);
            touchTipView.setVisibility(View.GONE);
            CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.LIVING);
        }
    }

    @Override
    public void onConnectResult(int connectResult) {
        // Any positive result counts as connected. The raw value goes to ConnectHandler, which
        // decides on retry or shutdown on its own thread.
        isChatConnected = connectResult > 0;
        Message msg = new Message();
        msg.what = ConnectHandler.MSG_CONNECT_RESULT;
        msg.arg1 = connectResult;
        connectHandler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        // Marks the activity destroyed before any other cleanup. Clearing and nulling the three
        // handlers stops the refresh timer, the heart loop and a pending startLive slide. Gift
        // players, track runners, the chat connection, animations, clean-screen state and the date
        // receiver are released after that.
        super.onDestroy();
        isDestroyed = true;
        if (heartHandler != null) {
            heartHandler.removeCallbacksAndMessages(null);
        }
        heartHandler = null;
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
        connectHandler.removeCallbacksAndMessages(null);
        connectHandler = null;

        if (chatManager != null && chatManager.getGiftManager() != null) {
            chatManager.getGiftManager().release();
        }
        normalGiftView2.cancelAllAnimations();
        normalGiftView1.cancelAllAnimations();
        GiftThread.onRelease();
        if (giftTrackView != null) {
            giftTrackView.removeAllRunners();
        }
        chatClient.shutdown();
        disconnectChat();
        cancelAnimations();
        CleanSenseUtil.getInstance().resetState();
        unregisterDataChangeReceiver();
    }

    @Override
    public void onForceClose() {
        // Only the host-push subclass reacts, by clicking its close button on the UI thread.
        if (this instanceof IvpHostMediaPushActivity) {
            runOnUiThread(() -> mFinishCloseIv.performClick());
        }
    }

    @Override
    public void onGetChatMessages(List<String> messages) {
        // Each message is decoded in arrival order.
        for (String message : messages) {
            chatManager.decodeMessages(message);
        }
    }

    @Override
    public void onGetEnterRoomData() {
        // Runs when room data arrives. The room id is taken from it, the decoder is built with the
        // gift view pool, and the enter message is parsed. The follow state and header are filled,
        // then the heartbeat and gift panel start and the subclass hook runs. Activities are
        // requested only while the shared flag is still -1, then the more menu and guard list load
        // and the welcome line is added.
        mRoomId = mEnterRoomData.getRoomId();
        chatManager = new LiveMsgDecoder(this, getUid(), mHostId,
                mEnterRoomData.getzLevel(),
                mRoomId, this);
        chatManager.setGiftQueue(giftViewQueue);
        if (liveRoomData == null) {
            liveRoomData = new MobLiveRoomData();
        }
        enterUserMsg = JsonBeanParser.parseObject(mEnterUserMsg, EnterRoomData.UserMsgBean.class);

        isFollowing = mEnterRoomData.getIsFollow() == 1;
        HostInfoViewBean hostInfoViewBean =
                new HostInfoViewBean(mEnterRoomData.getHostAvatar(),
                        mEnterRoomData.getzLevel(),
                        mEnterRoomData.getzNickName(),
                        mEnterRoomData.getAmount(),
                        isFollowing);
        // Only the host-push subclass binds the header with false.
        boolean isR = !(IvpBaseLiveRoomActivity.this instanceof IvpHostMediaPushActivity);
        hostInfoView.bindData(hostInfoViewBean, isR);
        updateAmount(mEnterRoomData.getAmount());
        startHeartbeat();
        onRoomReady();
        if (CommonData.hasActivityFlag == -1) {
            requestActivities();
        }
        initMoreMenu();
        requestGuardList(mRoomId, getUid());
        showWelcomeMessage();
    }

    @Override
    public void onLiveEnd() {
        // Only the user-play subclass handles the end of the live.
        if (this instanceof IvpUserMediaPlayActivity) {
            ((IvpUserMediaPlayActivity) this).onLiveFinished();
        }
    }

    @Override
    public void onNetworkDisconnected() {
        showToast("网络连接已断开");
        finish();
    }

    @Override
    public void onParticipantJoined(int userID, String message) {
        // Join payloads are decoded like ordinary chat messages.
        chatManager.decodeMessages(message);
    }

    @Override
    public void onParticipantLeft(int userID, String userName) {
        // A leaving user stays listed; only their enter time is cleared.
        clearEnterTime(userID);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in requestNewUserWelfare. For the user-play subclass,
        // onResume queries again and registers it again while the state is 1.
        unregisterDataChangeReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the user-play subclass, first charge shows only before any recharge, and welfare is
        // checked again. The more-button dot shows when the shakeVipPkg preference is set, and
        // hides only when neither that nor isShakeEnabled applies.
        if (this instanceof IvpUserMediaPlayActivity) {
            firstChargeIv.setVisibility(UserSession.hasRecharged() ? View.GONE : View.VISIBLE);
            requestNewUserWelfare();
        }
        if (SharedPrefs.getDefault().getBoolean("shakeVipPkg")) {
            morePointIv.setVisibility(View.VISIBLE);
        } else {
            if (!isShakeEnabled) {
                morePointIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSendMsg(String json) {
        chatManager.decodeMessages(json);
    }

    @Override
    public void onSocketException() {
        // Restarts the connect thread unless finishing. The field is cleared first because
        // startChatThread ignores calls while a thread is recorded.
        if (!isFinishing()) {
            Logger2.debug("socket reconnect");
            chatThread = null;
            startChatThread();
        }
    }

    @Override
    public void onUserExist(final int userId) {
        // Leaves the room only when the id is the current user's.
        if (getUid() == userId) {
            runOnUiThread(() -> finish());
        }
    }

    @Override
    public void dismissDialogs() {
        if (userDialog != null) {
            userDialog.dismiss();
        }
        if (hostDialog != null) {
            hostDialog.dismiss();
        }
        if (carDialog != null) {
            carDialog.dismiss();
        }
    }

    /**
     * 禁言
     */
    @Override
    public void onShutUpUser(final int uId) {
        // Self-mutes and guests are refused. A success (code 2186) shows the success toast and
        // closes the user dialog, which must be open.
        if (isSelfUid(uId)) {
            ToastUtil.showText(this, "无法对自己使用禁言功能");
            return;
        }
        if (getUid() <= 0) {
            ToastUtil.showRes(this, R.string.imi_chatroom_not_login_prompt);
            return;
        }
        RtHttpClient
                .getInstance()
                .setObservable(ShowApi.fetchShowDetail(
                        RequestParams.shutUpParams(getUid(), uId, mRoomId), 2186))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        ToastUtil
                                .showRes(IvpBaseLiveRoomActivity.this, R.string.imi_chatroom_shut_success);
                        userDialog.dismiss();
                    }
                });
    }

    /**
     * 私聊对象
     **/
    @Override
    public String getPrivateTargetName() {
        // Returns null when the private target is empty or is the host, so the input helper shows
        // no name for the default target.
        if (!TextUtils.isEmpty(privateTalkTarget.getmCurTn())
                && !privateTalkTarget.getmCurTn().equals(mEnterRoomData.getzNickName())) {
            return privateTalkTarget.getmCurTn();
        }
        return null;
    }

    public void startLive() {
        // The slide is posted to connectHandler 500 ms later, so clearing that handler in
        // onDestroy cancels it if the room closes first.
        isLiveStarted = true;
        connectHandler.postDelayed(() -> slideOutPrepareView(), 500L);
    }

    @Override
    public void onPanelDismiss() {
        setBottomBarVisible(false);
    }

    /**
     * 停止加载动画
     */
    public void stopHeadAnimation() {
        // Stops the loading frames but keeps the reference, unlike cancelAnimations.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    /**
     * 请求房间活动数据
     */
    public void requestActivities() {
        // Fetches whether activities exist (code 2165) into the static CommonData fields. Flag 1
        // stores the activities JSON that initMoreMenu merges; any other value clears it.
        RtHttpClient
                .getInstance()
                .setObservable(ShowApi.fetchShowDetail(RequestParams.roomActivitiesParams(0), 2165))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        CommonData.hasActivityFlag = response.optInt("hasActivity");
                        if (CommonData.hasActivityFlag == 1) {
                            CommonData.activitiesJson = response.optString("activities");
                        } else {
                            CommonData.activitiesJson = null;
                        }
                    }
                });
    }

    public void showTouchTipIfNeeded() {
        // On first use only, inflates the touch tip from its stub and listens for its click;
        // otherwise the clean-screen helper moves straight to LIVING. A stub can be inflated once,
        // so this expects a single call while the tip hasn't been seen.
        if (!SharedPrefs.getDefault().getBoolean(TOUCH_TIP_KEY)) {
            touchTipStub.inflate();
            touchTipView = findViewById(R.id.ivp_live_touch_tip);
            touchTipView.setOnClickListener(this);
        } else {
            CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.LIVING);
        }
    }

    public boolean isSelfUid(int userId) {
        return getUid() == userId;
    }

    @Override
    public void onSendMsg(Message data) {
        // Message-object chat events go to handleChatMessage, which does nothing in this class.
        handleChatMessage(data);
    }

    public void handleChatMessage(Message data) {
    }

    /**
     * Decides whether the more menu offers the guard privilege entry.
     */
    public abstract boolean canShowGuardPrivilege();

    @Override
    public void onGetStreamInfo(String json) {
    }

    @Override
    public void onSetFastGift(int uid, int number, int type) {
    }

    @Override
    public void onSetShowBox(int type) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Hook called from onGetEnterRoomData after the heartbeat starts and before the more menu and
     * guard list load.
     */
    public abstract void onRoomReady();

    /**
     * 处理聊天连接和发言消息
     */
    public class ConnectHandler extends Handler {

        /**
         * Inner handler bound to the thread that built the activity, so chat-thread results and
         * queued talk run there in order. MSG_START_CHAT starts the connect thread,
         * MSG_CONNECT_RESULT applies the retry rule and MSG_SEND_TALK sends public talk.
         */
        public static final int MSG_START_CHAT = 0;
        public static final int MSG_CONNECT_RESULT = 1;
        public static final int MSG_SEND_TALK = 2;

        @Override
        public void handleMessage(Message msg) {
            // Nothing is handled when the current thread has been interrupted.
            if (!Thread.currentThread().isInterrupted()) {
                Logger2.debug(TAG, "mRTMPHandler receive msg : " + msg.what);
                switch (msg.what) {
                    case MSG_START_CHAT:
                        startChatThread();
                        break;
                    case MSG_CONNECT_RESULT:
                        // A success that arrives while finishing disconnects at once.
                        if (msg.arg1 > 0) {
                            if (isFinishing()) {
                                disconnectChat();
                            }
                        } else {
                            // 连接失败时最多重试3次
                            if (connectRetryCount < 3) {
                                // Example: failures 1 to 3 each start a new thread, and the fourth
                                // disconnects and resets the counter to 0.
                                connectRetryCount++;
                                chatThread = null;
                                startChatThread();
                            } else {
                                disconnectChat();
                                connectRetryCount = 0;
                            }
                        }
                        break;
                    case MSG_SEND_TALK:
                        String toSend = (String) msg.obj;
                        sendTalkMessage(toSend, true);
                        break;
                    default:
                        Logger2.error(TAG, "==> not supported type what=" + msg.what);
                        break;
                }
            }
        }
    }

    /**
     * Runs on the chat thread and holds the activity weakly, so a pending connect doesn't keep it
     * alive. It clears isDestroyed before connecting, which allows sends again after a reconnect.
     * Nothing happens if the activity has been collected.
     */
    public static class ChatConnectTask implements Runnable {

        public WeakReference<IvpBaseLiveRoomActivity> activityRef;

        public ChatConnectTask(IvpBaseLiveRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            IvpBaseLiveRoomActivity activity = activityRef.get();
            if (activity != null) {
                activity.isDestroyed = false;
                activity.connectChatServer();
            }
        }
    }

    /**
     * One pass of the heart loop on its own thread. It takes at most one queued index, waits 200
     * ms and posts that heart to the layout. While the activity isn't finishing, it then sends
     * message 0 so HeartHandler starts the next pass; with an empty queue the next pass is
     * requested at once.
     */
    public static class HeartThread extends Thread {

        public WeakReference<IvpBaseLiveRoomActivity> activityRef;
        public WeakReference<HeartHandler> handlerRef;

        public HeartThread(IvpBaseLiveRoomActivity activity, HeartHandler handler) {
            activityRef = new WeakReference<>(activity);
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            IvpBaseLiveRoomActivity baseLiveRoomActivity = activityRef.get();
            Handler heartHandler = handlerRef.get();

            Integer integer = baseLiveRoomActivity.heartQueue.poll();
            if (integer != null) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                final int drawableId = integer;
                baseLiveRoomActivity.heartAnimLayout.post(
                        () -> baseLiveRoomActivity.heartAnimLayout.addHeart(drawableId));
                Logger2.info("PlayHeartHandler", "drawableId " + integer);
            }
            if (!baseLiveRoomActivity.isFinishing()) {
                heartHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Holds the activity weakly. Each message 0 starts a new HeartThread, and onDestroy removes
     * its pending messages.
     */
    public static class HeartHandler extends Handler {

        public WeakReference<IvpBaseLiveRoomActivity> activityRef;

        public HeartHandler(IvpBaseLiveRoomActivity base) {
            activityRef = new WeakReference<>(base);
        }

        @Override
        public void handleMessage(Message msg) {
            IvpBaseLiveRoomActivity baseLiveRoomActivity = activityRef.get();
            if (msg.what == 0) {
                new HeartThread(baseLiveRoomActivity, this).start();
            }
        }
    }

    /**
     * Registered only while the welfare icon shows. On a date change it requests the welfare state
     * again, and if the stored state isn't 1 it hides the icon and unregisters itself.
     */
    public class DateChangeReceiver extends BroadcastReceiver {

        public DateChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                requestNewUserWelfare();
                if (welfareState != 1) {
                    newNobleIv.setVisibility(View.GONE);
                    unregisterDataChangeReceiver();
                }
            }
        }
    }
}
