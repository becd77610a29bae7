package com.welvidor.natives.ivp.chatroom;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LiveActivityAdapter;
import api2.RequestParams;
import app.api.LiveApi;
import app.api.ShowApi;
import app.callback.GiftNumDialogListener;
import app.chat.BaseChatroomActivity;
import app.chat.RoomData;
import app.chat.js.GiftSelector;
import app.chat.js.JavaScriptHelper;
import app.chat.js.SpeechChecker;
import app.network2.ErrorHandlingObserver;
import app.core.ToastUtil;
import app.gift2.GiftLoader;
import app.listener.EventBusAware;
import app.util2.FlyMessageSender;
import app.util2.RoomNavigator;

import base.CommonData;

import chatclient.ChatClient;
import chatclient.ChatConnection;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.welvidor.natives.ivp.LiveRankActivity;
import com.welvidor.natives.ivp.chatroom.entity.AttentionEvent;
import com.welvidor.natives.ivp.chatroom.entity.LiveHostBean;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.chatroom.entity.message.WinMsgBean;
import com.welvidor.natives.ivp.chatroom.fragment.room.GameDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.AttentionHostDialog;
import com.welvidor.natives.ivp.chatroom.ui.GiftPanel;
import com.welvidor.natives.ivp.chatroom.ui.HostOfflineView;
import com.welvidor.natives.ivp.chatroom.ui.IjkVideoView;
import com.welvidor.natives.ivp.chatroom.ui.LiveBroadcastView;
import com.welvidor.natives.ivp.chatroom.ui.LiveGiftView;
import com.welvidor.natives.ivp.chatroom.ui.LiveHostView;
import com.welvidor.natives.ivp.chatroom.ui.LiveInputView;
import com.welvidor.natives.ivp.chatroom.ui.LiveMoreDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.LivePkView;
import com.welvidor.natives.ivp.chatroom.ui.LiveShareDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.LiveSpotView;
import com.welvidor.natives.ivp.chatroom.ui.WebViewPanel;
import com.welvidor.natives.ivp.chatroom.ui.dialog.LivePkDetailDialogFragment;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.PkInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.event.UserActionEvent;
import com.welvidor.natives.ivp.common.widget.ChatWebView;
import com.welvidor.natives.ivp.common.widget.KickShutView;
import com.welvidor.natives.ivp.common.widget.LiveGiftTrackView;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.OneYuanPackageDialogFragment;
import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.gift.HighValueGiftView;
import com.welvidor.natives.ivp.love.LoveJoinDialogFragment;
import com.welvidor.natives.ivp.love.LovePayDarkDialogFragment;
import com.welvidor.natives.ivp.love.LoveRenewDialogFragment;
import com.welvidor.natives.ivp.mission.RoomMissionDialog;
import com.welvidor.natives.ivp.pk.PkLockDialogFragment;
import com.welvidor.natives.ivp.sdk.R;

import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import http.RtHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The live room of the web (PC) type: the host's video with the room's panels over it, the host
 * bar, the bottom tab bar (chat, private chat, gifts, missions, games, more) and the gift, PK,
 * lucky-spot and broadcast views. RoomNavigator opens it with the room id (and, from a push, the
 * host id and media URL); BaseRoomActivity then asks for the room's data.
 */
@Route(path = "/sdk/activity/room")
public class RoomLayoutInitActivity extends BaseChatroomActivity
        implements GiftNumDialogListener, LiveMoreDialogFragment.LiveMoreListener,
        LiveHostView.ActionListener, WebViewPanel.PanelListener, LiveInputView.ChatInputListener,
        ChatConnection.Listener, app.fruit.RoomMessageHandler.RoomMessageListener, EventBusAware {

    public RelativeLayout mRlVideoContainer;
    public FrameLayout layoutContainer;
    public FrameLayout mCocosContainer;
    public View backgroundView;
    public HostOfflineView mHostOfflineView;
    public LiveSpotView mSpotView;
    public LivePkView mPkView;
    public ImageView mIvTaskPoint;
    public LiveBroadcastView mBroadcastView;
    public LiveGiftView mLiveGiftView;
    public ImageView mIvPrivatePoint;
    public ImageView mTabSweet;
    public TextView mUnreadCount;
    public ImageView mTabGift;
    public ImageView mIvMoreRed;
    public LiveHostView mLiveHostView;
    public RecyclerView mRecyclerFans;
    public FrameLayout mFlChatContainer;
    public Button mBtnScroll;
    public RelativeLayout mRlFastGift;
    public ImageView mIvFastGift;
    public LiveInputView mInputView;
    public LiveGiftTrackView giftTrackView;
    public RecyclerView mRecyclerBadges;
    public LinearLayout mLlActivities;
    public LoopingViewPager mPagerActivities;
    public PagerIndicator mIndicatorActivities;
    public LinearLayout mLlPrivate;
    public LollipopFixedWebView mWebViewPrivate;
    public KickShutView mKickShutView;
    public ImageView mIvBroadcastNav;
    public LinearLayout mLlBottom;
    public FrameLayout mFlOneYuanDraw;
    public TextView mTvOneYuanDrawTimer;
    public HighValueGiftView mHighValueGiftView;
    public ImageView mIvMask;
    public ConstraintLayout mRoot;
    public FrameLayout mBottomContainer;
    public ConstraintLayout mBottomTabLayout;

    /** Full-screen layer over the room, for banners that span the whole screen. */
    public FrameLayout mFlFullScreenContent;

    /** Whether the room shows only the chat, without the video. */
    public boolean isChatOnly;

    public RoomData roomData = new RoomData();
    public IjkVideoView videoView;
    public GiftPanel giftPanel;
    public WebViewPanel webViewPanel;
    public RoomMissionDialog missionDialog;
    public ArrayList<ShakeResponse.ShakeActiveBean> gameList = new ArrayList<>();
    public boolean giftEffectsEnabled = true;
    public String lastRoomId;
    public String lastHostAvatar;
    public int fastGiftId;
    public int fastGiftNum;
    /** The room's settings for this viewer (fans-club membership, the host's PK lock) and the host's PK. */
    public RoomCommonInfoResponse roomCommonInfo = new RoomCommonInfoResponse();
    public PkInfoResponse pkInfo;
    /** The room chat: what it receives goes through the message handler to the room's chat pages. */
    public ChatClient chatClient = new ChatClient(this);
    public app.fruit.RoomMessageHandler messageHandler;
    public boolean chatConnected;
    /** The public chat page, in the chat container; the scroll button brings it back to its end. */
    public ChatWebView mWebViewPublic;
    /** The input's fly box sends through it (ACID 1098), as the mobile room does. */
    public FlyMessageSender flySender = new FlyMessageSender(this, false);
    /** Silenced by the room chat's shut-up message, until its recovery. */
    public boolean shutUp;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_chatroom_activity_room;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        mHostId = getIntent().getIntExtra("hostId", -1);
        mMediaUrl = getIntent().getStringExtra("mediaUrl");
        lastRoomId = getIntent().getStringExtra("last_room_id");
        lastHostAvatar = getIntent().getStringExtra("last_host_avatar");
    }

    @Override
    public void initView() {
        new RoomLayoutInitActivity_ViewBinding(this);
        mFlFullScreenContent = findViewById(R.id.fl_full_screen_content);
        roomData.roomId = mRoomId == null ? "" : mRoomId;
        roomData.hostId = Math.max(mHostId, 0);
        mIvBroadcastNav.setVisibility(TextUtils.isEmpty(lastRoomId) ? View.GONE : View.VISIBLE);
        mLiveHostView.setActionListener(this);
        mInputView.setListener(this);
        // the input's own 表情 button: its emotion panel (opened as the bottom bar's 表情 opens it) or the keyboard
        KPSwitchConflictUtil.attach(mInputView.getKbPanel(), mInputView.getIvEmotion(), mInputView.getAfterEditText(),
                (v, switchToPanel) -> {
                    if (switchToPanel) {
                        mInputView.showEmotionPanel();
                    } else {
                        mInputView.updateEmotionIcon(true);
                    }
                });
        mWebViewPublic = new ChatWebView(this);
        mFlChatContainer.addView(mWebViewPublic);
        mWebViewPublic.setController(mBtnScroll);
        mWebViewPublic.getSettings().setJavaScriptEnabled(true);
        mWebViewPublic.loadUrl("file:///android_asset/imifun/live_chat.html");

        videoView = new IjkVideoView(this);
        mRlVideoContainer.addView(videoView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(mMediaUrl)) {
            videoView.setVideoUrl(mMediaUrl);
            videoView.startPlayback();
        }
        // Asks for the room's data; onGetEnterRoomData follows.
        super.initView();
    }

    /** An entering car plays over the room on the full-screen layer; the view removes itself when done. */
    public void addEnterCarView(View enterCarView) {
        mFlFullScreenContent.addView(enterCarView);
    }

    @Override
    public long goldAmount() {
        return roomData.amount;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /** The user card's 送礼物 (0), @TA (1) and 悄悄话 (2). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAction(UserActionEvent event) {
        RoomAudienceInfo user = event.getAudienceInfo();
        if (event.getAction() == 0) {
            showGiftPanel();
            giftPanel.selectUser(user.getId(), user.getName());
            return;
        }
        mInputView.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.GONE);
        if (event.getAction() == 1) {
            mInputView.resetInputMode(user);
        } else {
            mInputView.startWhisper(user, true);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mIvBroadcastNav.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(lastRoomId)) {
                reEnterRoom(lastRoomId);
            }
        });
        mRecyclerFans.setOnClickListener(v -> LiveRankActivity.start(this, 0, mHostId, mRoomId, 0));
        // a tap on the video closes the gift panel
        mRlVideoContainer.setOnClickListener(v -> {
            if (giftPanel != null && giftPanel.getShow()) {
                giftPanel.hide();
            }
        });
    }

    @Override
    public void onGetEnterRoomData() {
        super.onGetEnterRoomData();
        mRoomId = mEnterRoomData.getRoomId();
        mHostId = mEnterRoomData.getHostId();
        roomData.roomId = mRoomId;
        roomData.hostId = mHostId;
        roomData.hostNick = mEnterRoomData.getzNickName();
        roomData.amount = mEnterRoomData.getAmount();
        roomData.roomType = mRoomType;
        roomData.isReady = true;
        LiveHostBean host = new LiveHostBean();
        host.setUserId(mHostId);
        host.setNickname(mEnterRoomData.getzNickName());
        host.setAvatar(mEnterRoomData.getHostAvatar());
        host.setLevel(mEnterRoomData.getzLevel());
        host.setFollowed(mEnterRoomData.getIsFollow() == 1);
        mLiveHostView.bindHost(host);
        // the input's own 悄悄话 button whispers to the host until a card picks someone else
        mInputView.setFallbackUser(mHostId, roomData.hostNick, mEnterRoomData.getzLevel());
        mLiveHostView.getLoveView().setOnClickListener(v -> showLoveDialog());
        loadRoomEvents();
        if (giftPanel != null) {
            giftPanel.updateAmount(0, roomData.amount);
        }
        GiftLoader.fetchGifts(this, mEnterRoomData.getSpecialGifts(), mEnterRoomData.getFreeGift(), this);
        if (mEnterRoomData.getIsLive() == 0) {
            showHostOffline();
        }
        messageHandler = new app.fruit.RoomMessageHandler(this, mEnterRoomData);
        messageHandler.setListener(this);
        // joining connects and waits for the chat server's answer: not on the main thread
        new Thread(this::connectChat, "chatfms_Thread").start();
    }

    /** Joins the room chat at the enter reply's address with its one-time code, as the other rooms do. */
    private void connectChat() {
        try {
            chatClient.connect(String.format("%s/%s", mEnterRoomData.getMessageFmsUrl(), mRoomId), getUid(),
                    getCurrentUser().getNickName(), mHostId, "view", mRoomId, 1, "1", "1", mEnterUserMsg,
                    mEnterRoomData.getVerifyCode());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public RoomData getRoomData() {
        return roomData;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_live_close) {
            finish();
        } else if (id == R.id.live_tab_gift) {
            showGiftPanel();
        } else if (id == R.id.rl_fast_gift) {
            if (fastGiftId > 0) {
                ensureGiftPanel();
                giftPanel.sendGiftDirect(fastGiftId, Math.max(fastGiftNum, 1), 0, false);
            }
        } else if (id == R.id.iv_live_tab_sweet || id == R.id.live_tab_private) {
            // The private chat page and its red dot.
            mUnreadCount.setVisibility(View.GONE);
            mIvPrivatePoint.setVisibility(View.GONE);
            mLlPrivate.setVisibility(mLlPrivate.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.live_tab_public || id == R.id.iv_live_input_before_public
                || id == R.id.input_talk_edt) {
            mInputView.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
        } else if (id == R.id.iv_live_input_before_emotion) {
            mInputView.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
            mInputView.showEmotionPanel();
        } else if (id == R.id.live_tab_mission) {
            mIvTaskPoint.setVisibility(View.GONE);
            missionDialog = RoomMissionDialog.newInstance(mRoomId);
            missionDialog.show(getSupportFragmentManager(), RoomMissionDialog.class.getSimpleName());
        } else if (id == R.id.live_tab_game) {
            GameDialogFragment.newInstance(gameList, mRoomId)
                    .show(getSupportFragmentManager(), GameDialogFragment.class.getSimpleName());
        } else if (id == R.id.live_tab_more) {
            mIvMoreRed.setVisibility(View.GONE);
            LiveMoreDialogFragment more = LiveMoreDialogFragment.newInstance(isChatOnly);
            more.setListener(this);
            more.show(getSupportFragmentManager(), LiveMoreDialogFragment.class.getSimpleName());
        } else if (id == R.id.fl_live_one_yuan) {
            OneYuanPackageDialogFragment.newInstance(mRoomId)
                    .show(getSupportFragmentManager(), OneYuanPackageDialogFragment.class.getSimpleName());
        } else if (id == R.id.iv_live_audience || id == R.id.iv_live_guardian) {
            // the rank screen's tabs: 0 fans, 1 guardian, 2 audience
            LiveRankActivity.start(this, id == R.id.iv_live_audience ? 2 : 1, mHostId, mRoomId, 0);
        }
    }

    private void ensureGiftPanel() {
        if (giftPanel == null) {
            giftPanel = new GiftPanel(this);
            mBottomContainer.addView(giftPanel);
            // the panel opens on the default gift; its pages restore the selection kept under "selected_gift"
            GiftSelector.selectDefaultGift();
            giftPanel.setData(roomData, getSupportFragmentManager(), this, new ArrayList<>());
        }
    }

    public void showGiftPanel() {
        ensureGiftPanel();
        giftPanel.setVisibility(View.VISIBLE);
        giftPanel.show();
    }

    public void showUserDialogFragment(int userId, boolean isHost) {
        LiveUserDialogFragment.newInstance(userId, mRoomId)
                .show(getSupportFragmentManager(), LiveUserDialogFragment.class.getSimpleName());
    }

    public void showWebPanelByUrl(String url) {
        if (webViewPanel == null) {
            webViewPanel = new WebViewPanel(this, this);
            mFlFullScreenContent.addView(webViewPanel);
            webViewPanel.initWebView(mRoot.getHeight() / 2, url);
        }
        webViewPanel.showUrl(url);
    }

    @Override
    public void onPanelHidden() {
        mInputView.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
    }

    public void dismissMissionDialog() {
        if (missionDialog != null) {
            missionDialog.dismissAllowingStateLoss();
            missionDialog = null;
        }
    }

    /** Asks the viewer to follow the host, with the host's avatar, name and level. */
    public void requestAttention() {
        if (mEnterRoomData == null || mLiveHostView.isFollowed()) {
            return;
        }
        AttentionHostDialog.newInstance(mEnterRoomData.getHostAvatar(), mEnterRoomData.getzNickName(),
                mEnterRoomData.getzLevel()).show(getSupportFragmentManager(), AttentionHostDialog.class.getSimpleName());
    }

    /** The follow dialog's button (AttentionHostDialog): the viewer follows the host. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttention(AttentionEvent event) {
        mLiveHostView.requestFollow(mHostId, false);
    }

    public void showShareDialog() {
        String avatar = mEnterRoomData == null ? "" : mEnterRoomData.getHostAvatar();
        LiveShareDialogFragment.newInstance(mHostId, avatar, roomData.hostNick)
                .show(getSupportFragmentManager(), LiveShareDialogFragment.class.getSimpleName());
    }

    /** Global speaker: the input opens in the mode that sends to every room. */
    public void onClickGlobalSpeaker() {
        mInputView.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.GONE);
    }

    /** Opens the recharge flow; type tells the server where the recharge was started. */
    public void onRecharge(int type) {
        rechargeViewModel.charge(mRoomId, type);
    }

    public void onToggleRechargeInput(boolean show) {
        mLlBottom.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void oneYuanPay() {
        rechargeViewModel.chargeOneYuanWx(mRoomId);
    }

    public void updateConchAmount(long conchAmount) {
        if (giftPanel != null) {
            giftPanel.updateAmount(conchAmount, roomData.amount);
        }
    }

    /** Starts the room's Cocos game in the Cocos layer. */
    public void playCCGame() {
        mCocosContainer.setVisibility(View.VISIBLE);
        getRoomC2dxUtils().startCcGame(mCocosContainer, "", null);
    }

    /** Leaves this room and opens another one in its place. */
    public void reEnterRoom(String roomId) {
        finish();
        RoomNavigator.openRoom(this, roomId);
    }

    /** The host is not live: the video stops under the offline view, with its tip or other hosts' rooms to enter. */
    public void showHostOffline() {
        videoView.pause();
        mHostOfflineView.setHostAndListener(roomData, this::reEnterRoom);
        mHostOfflineView.show();
    }

    public void pauseAudio() {
        if (videoView != null) {
            videoView.mute();
        }
    }

    public void resumeAudio() {
        if (videoView != null) {
            videoView.restoreVolume();
        }
    }

    @Override
    public void onSetFastGift(int giftId, int number, int time) {
        fastGiftId = giftId;
        fastGiftNum = number;
        mRlFastGift.setVisibility(giftId > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRoomMsgSwitch(Message msg) {
        if (msg.what == 1010) {
            roomData.isOpen = true;
            updateConchAmount(roomData.conchAmount);
        } else if (msg.what == 1019) {
            // a god-wealth gift sent: as the mobile room, the panel counts down the room's god-wealth time (2124)
            RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(RequestParams.godWealthParams(mRoomId, getUid(),
                    mEnterRoomData.getUserSecretKey()), 2124).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(new ErrorHandlingObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject json) {
                            giftPanel.startGodWealthTimer(json.optInt("userGodWealth"));
                        }
                    });
        } else if (msg.what == 1015) {
            // the backpack tab: its treasures, packs and stuff (1101), which 1009 then lays out
            GiftLoader.fetchStuff(null, this);
        } else if (msg.what == 1009) {
            giftPanel.mGiftView.setData(roomData, getSupportFragmentManager(), this, new ArrayList<>());
        } else if (msg.what == 1031) {
            // a pack's 领取: opened into the backpack (1102)
            GiftLoader.buyPackage(msg.arg1, null, this);
        } else if (msg.what == 1014) {
            giftPanel.mGiftView.onGiftSent(msg);
        } else if (msg.what == 1013) {
            giftPanel.setBtnSendText((String) msg.obj);
        }
    }

    @Override
    public void onEditDown(int bagTotal) {
        if (giftPanel != null) {
            giftPanel.setGiftNum(bagTotal);
        }
    }

    @Override
    public void onGiftNumDialogDismiss() {
    }

    @Override
    public void onReportClick() {
        Dialog dialog = new app.chatroom.popup.ReportDialog(this, R.style.imi_GiftStarDialog, mRoomId, mHostId,
                roomData.hostNick, mEnterRoomData.getHostAvatar(), 0, mEnterRoomData.getzLevel(), false);
        dialog.show();
        // 340 by 400 dp, as the mobile room sizes it
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (340.0F * CommonData.screenDensity);
        p.height = (int) (400.0F * CommonData.screenDensity);
        dialog.getWindow().setAttributes(p);
    }

    @Override
    public void onEffectToggled() {
        giftEffectsEnabled = !giftEffectsEnabled;
        mHighValueGiftView.setVisibility(giftEffectsEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChatOnlyChanged(boolean chatOnly) {
        isChatOnly = chatOnly;
        // the chat page takes the room; the video hides
        mRlVideoContainer.setVisibility(chatOnly ? View.GONE : View.VISIBLE);
        JavaScriptHelper.toggleChatOnly(mWebViewPublic, this, chatOnly);
    }

    @Override
    public void onAvatarClick() {
        showUserDialogFragment(mHostId, true);
    }

    @Override
    public void onMiddleClick() {
        mLiveHostView.requestFollow(mHostId, false);
    }

    @Override
    public void onPkLockClick() {
        if (roomCommonInfo.getPkHome() != null) {
            PkLockDialogFragment.newInstance(roomCommonInfo.getPkHome().getLeftTimes())
                    .show(getSupportFragmentManager(), PkLockDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Asks for the room's settings (ACID 2413: fans-club membership, the host's PK lock), the
     * host's PK (2393) and the room's activities and games (2165).
     */
    private void loadRoomEvents() {
        RtHttpClient.getInstance().setObservable(LiveApi.cacheCall(LiveApi.defaultService().getRoomCommonInfo(2413,
                LiveApi.buildRequestBody(RequestParams.buildParams(getUid(), mRoomId)))).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<RoomCommonInfoResponse>() {
                    @Override
                    public void onNext(RoomCommonInfoResponse info) {
                        roomCommonInfo = info;
                        if (info.getPkHome() != null) {
                            mLiveHostView.setPkLockState(info.getPkHome().getPkLock(), info.getPkHome().getFailNum());
                        }
                    }
                });
        mPkView.setOnPkViewDetailListener(new LivePkView.PkViewListener() {
            @Override
            public void onNavClick() {
                // The nav button sits on the opponent's side and takes the viewer to its room; the
                // PK id joins both hosts' ids, as bindData reads it.
                String[] hostIds = pkInfo.getPkId().split("-");
                reEnterRoom(hostIds[0].equals(String.valueOf(mHostId)) ? hostIds[1] : hostIds[0]);
            }

            @Override
            public void onWinningStreakClick() {
                LivePkDetailDialogFragment.newInstance(pkInfo)
                        .show(getSupportFragmentManager(), LivePkDetailDialogFragment.class.getSimpleName());
            }
        });
        RtHttpClient.getInstance().setObservable(LiveApi.fetchRoomState(RequestParams.buildRoomParams(getUid(), mRoomId), 2393)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<PkInfoResponse>() {
                    @Override
                    public void onNext(PkInfoResponse info) {
                        pkInfo = info;
                        if (TextUtils.isEmpty(info.getPkId())) {
                            mPkView.hide();
                        } else {
                            mPkView.bindData(info, mHostId, roomData.hostNick);
                        }
                    }
                });
        RtHttpClient.getInstance().setObservable(LiveApi.getShakeResult(RequestParams.roomActivitiesParams(mRoomType), 2165)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<ShakeResponse>() {
                    @Override
                    public void onNext(ShakeResponse response) {
                        gameList.clear();
                        gameList.addAll(response.getGames());
                        showActivities(response.getActivities());
                    }
                });
    }

    /** The activities' banners; a tap opens the page in the web activity (type 1) or the room's web panel (type 2). */
    private void showActivities(List<ShakeResponse.ShakeActiveBean> activities) {
        mLlActivities.setVisibility(activities.isEmpty() ? View.GONE : View.VISIBLE);
        LiveActivityAdapter adapter = new LiveActivityAdapter(this, activities, true);
        adapter.setOnItemClickListener(position -> {
            ShakeResponse.ShakeActiveBean activity = activities.get(position);
            if (activity.getType() == 1) {
                startActivity(new Intent(this, IvpWebViewActivity.class)
                        .putExtra("actUrl", activity.getUrl()).putExtra("roomId", mRoomId));
            } else if (activity.getType() == 2) {
                showWebPanelByUrl(activity.getUrl());
            }
        });
        mPagerActivities.setAdapter(adapter);
        mIndicatorActivities.setViewPager(mPagerActivities);
    }

    /** The love icon: a member of the host's fans club gets its panel (renew, members, ranking), anyone else the join offer. */
    private void showLoveDialog() {
        if (roomCommonInfo.getLoveOpen() == 1) {
            LoveRenewDialogFragment renew = LoveRenewDialogFragment.newInstance(mEnterRoomData.getHostAvatar(),
                    roomData.hostNick, roomCommonInfo.getLoveEndTime(), mRoomId);
            renew.setListener(expireTime -> showLovePay(true, expireTime));
            renew.show(getSupportFragmentManager(), LoveRenewDialogFragment.class.getSimpleName());
        } else {
            // The worth of a month in the club, as LoveTextHelper prices it.
            LoveJoinDialogFragment join = LoveJoinDialogFragment.newInstance(8000);
            join.setJoinListener(() -> showLovePay(false, null));
            join.show(getSupportFragmentManager(), LoveJoinDialogFragment.class.getSimpleName());
        }
    }

    private void showLovePay(boolean renew, String expireTime) {
        LovePayDarkDialogFragment pay = LovePayDarkDialogFragment.newInstance(mEnterRoomData.getHostAvatar(),
                roomData.hostNick, roomCommonInfo.getLoveName(), mHostId, renew, expireTime);
        pay.setListener(endTime -> {
            roomCommonInfo.setLoveOpen(1);
            roomCommonInfo.setLoveEndTime(endTime);
        });
        pay.show(getSupportFragmentManager(), LovePayDarkDialogFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onSend(boolean isFlyChat, boolean isPublicChat, EditText txtEdit, RoomAudienceInfo chatTarget) {
        if (!maySpeak()) {
            return;
        }
        if (isFlyChat) {
            flySender.sendFromInput(this, txtEdit, mRoomId);
            return;
        }
        // an empty line is not sent (the input view takes any typed text for a line)
        if (txtEdit.length() == 0) {
            ToastUtil.showRes(R.string.imi_const_tip_talk_msg_notempty);
            return;
        }
        sendLine(txtEdit.getText().toString(), isPublicChat, chatTarget);
        txtEdit.setText("");
    }

    /** Whether a line may go out: the chat is joined and the viewer is not silenced (as NorsatiaActivity refuses). */
    private boolean maySpeak() {
        if (!chatConnected) {
            ToastUtil.showRes(R.string.imi_toast_common_connecting_server);
            return false;
        }
        if (shutUp) {
            ToastUtil.showRes(R.string.imi_const_tip_nottalk_five_minute);
            return false;
        }
        return true;
    }

    private void sendLine(String text, boolean isPublicChat, RoomAudienceInfo chatTarget) {
        int receiver = chatTarget == null ? 0 : chatTarget.getId();
        // chat type 2 public, 3 private; a public line to someone goes with client type 1 (as NorsatiaActivity sends)
        SpeechChecker.sendChatRequest(this, mRoomId, text, getUid(), receiver,
                isPublicChat ? 2 : 3, isPublicChat && receiver > 0 ? 1 : 0, "");
    }

    /** The card's 悄悄话: the input turns to a private line to that user. */
    @Override
    public void onWhisperRequest(RoomAudienceInfo rccsPersonInfo) {
        mInputView.switchInputTarget(rccsPersonInfo, false, false);
    }

    @Override
    public void onGlobalSend(String msg, EditText txtEdit) {
    }

    /** A VIP emotion goes out at once as a line of its own; the chat pages draw its code as its picture. */
    @Override
    public void onBarrageSend(String msg, boolean isPublicChat, RoomAudienceInfo chatTarget) {
        if (maySpeak()) {
            sendLine(msg, isPublicChat, chatTarget);
        }
    }

    /** A sent fly line's new balance, for the gift panel. */
    @Override
    public void flyTextupdateGiftGoldBean(Long goldBean) {
        roomData.amount = goldBean;
        updateConchAmount(roomData.conchAmount);
    }

    /** The balance can't pay a fly line: the recharge offer. */
    @Override
    public void flyTextshowCharge(String reason) {
        showBalancePromtDlg(reason);
    }

    @Override
    public void onConnectResult(int result) {
        chatConnected = result > 0;
    }

    @Override
    public void onSocketException() {
    }

    @Override
    public void onForceClose() {
    }

    @Override
    public void onLiveEnd() {
        runOnUiThread(this::showHostOffline);
    }

    @Override
    public void onGetStreamInfo(String json) {
    }

    @Override
    public void onSetShowBox(int type) {
    }

    @Override
    public void onGetChatMessages(List<String> messages) {
        for (String message : messages) {
            messageHandler.handleRawMessages(message);
        }
    }

    @Override
    public void onParticipantJoined(int userId, String message) {
        // the viewer's own entry is not shown again, as in NorsatiaActivity
        if (userId != getUid()) {
            messageHandler.handleRawMessages(message);
        }
    }

    @Override
    public void onParticipantLeft(int userId, String message) {
    }

    @Override
    public void onUserExist(int userId) {
    }

    @Override
    public void onSendMsg(String json) {
        messageHandler.handleRawMessages(json);
    }

    @Override
    public void onPublic(String tipMsg, boolean fHost) {
        JavaScriptHelper.sendSeed(mWebViewPublic, tipMsg, fHost, this, isChatOnly);
        JavaScriptHelper.sendSeed(mInputView.getMsgShowingWebView(), tipMsg, fHost, this, isChatOnly);
    }

    @Override
    public void onPrivate(String tipMsg, boolean fHost) {
        JavaScriptHelper.sendSeed(mWebViewPrivate, tipMsg, fHost, this, isChatOnly);
    }

    @Override
    public void onShutUp(boolean shutUp) {
        this.shutUp = shutUp;
    }

    @Override
    public void onKickShut(int action, String fromNick, String toNick) {
        runOnUiThread(() -> mKickShutView.show(action, fromNick, toNick));
    }

    @Override
    public void onSeal(int uid, int sealId) {
    }

    @Override
    public void onWinPrize(List<WinMsgBean.GiftsBean> giftBeanList) {
    }

    @Override
    public void onDestroy() {
        chatClient.shutdown();
        if (videoView != null) {
            videoView.release();
        }
        if (giftPanel != null) {
            giftPanel.destroy();
        }
        if (webViewPanel != null) {
            webViewPanel.onDestroy();
        }
        super.onDestroy();
    }
}
