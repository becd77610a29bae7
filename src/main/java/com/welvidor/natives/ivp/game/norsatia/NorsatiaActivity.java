/*
 * Runs a timed betting game room, with its chat, on one screen: a countdown moves rounds through
 * betting, a fight animation and rest, while a chat connection and two web views carry public and
 * private messages. Each start calls reqEnterChatroom, whose response stores mEnterRoomData, loads
 * the round state through initNorsatiaRequest, builds the room message handler and starts a
 * background thread that connects the chat client. mCurrentStatus (1 betting, 2 fight intro, 3
 * fighting, 4 rest) drives setViewByStatus. CountDownTask advances 1→2 and 4→1, a handler delay
 * moves 2→3, and the getPrize response starts three chained animation rounds whose last step posts
 * startRest(false), which asks the server for the next waiting time. Bets go through requestBet,
 * which marks the role and tag lists and records amounts in mBetList for the repeat button.
 */
package com.welvidor.natives.ivp.game.norsatia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.LiveApi;
import app.api.ShowApi;
import app.chat.js.JavaScriptHelper;
import app.chat.js.SpeechChecker;
import app.core.Logger2;
import app.core.ScreenUtil;
import app.core.SharedPrefs;
import app.core.ToastUtil;
import app.dialog.BindMobileDialog;
import app.dialog.ConchExchangeDialog;
import app.dialog.CustomAlertDialog;
import app.fruit.FruitDialog;
import app.fruit.RoomMessageHandler;
import app.gift2.GiftPlayUtil;
import app.net.mapper.StringToJsonMapper;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import app.util2.DialogUtils2;
import app.util2.FrameAnimator;
import app.util2.JsonUtils;
import app.norsatia.NorsatiaBetAdapter;
import app.norsatia.NorsatiaHistoryAdapter;
import app.norsatia.NorsatiaTagAdapter;
import app.norsatia.NorsatiaWinAdapter;

import api2.BetParamsBuilder;
import api2.RequestParams;
import api2.UrlBuilder;

import base.BaseActivity;
import base.CommonData;

import chat.callback.JsInjector;

import chatclient.ChatClient;
import chatclient.ChatConnection;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.chatroom.entity.message.WinMsgBean;
import com.welvidor.natives.ivp.common.bean.AudienceInfoBean;
import com.welvidor.natives.ivp.common.bean.HistoryLotteryInfoBean;
import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.UserInfoEntity;
import com.welvidor.natives.ivp.common.bean.NorsatiaBetInfo;
import com.welvidor.natives.ivp.common.bean.NorsatiaBetResult;
import com.welvidor.natives.ivp.common.bean.NorsatiaInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.StrokeTextView;
import com.welvidor.natives.ivp.game.norsatia.role.NorsatiaFightView;
import com.welvidor.natives.ivp.game.norsatia.store.NorsatiaPackDialogFragment;
import com.welvidor.natives.ivp.game.norsatia.user.NorsatiaInputView;
import com.welvidor.natives.ivp.game.norsatia.user.NorsatiaPrivateChatFragment;
import com.welvidor.natives.ivp.game.norsatia.user.NorsatiaPublicChatFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import http.ApiFactory;
import http.RtHttpClient;

import room.audience.AudienceFragment;
import room.audience.UserInfoDialog;
import room.audience.NorsatiaPagerAdapter;

import app.util.StatusBarUtils;

import wulinfight.NorsatiaGameUtil;
import wulinfight.NorsatiaRoleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NorsatiaActivity extends BaseActivity implements JsInjector, ChatConnection.Listener, RoomMessageHandler.RoomMessageListener, NorsatiaInputView.OnInputActionListener, View.OnClickListener {
    /**
     * Sent as roomId in every game request, used as the chat room id, and appended to the chat
     * server URL in doChatFmsConnect.
     */
    public static final String ROOM_ID = "9009-14-dc91ebdf465a8b3f92f836dbe153bce7";
    /**
     * Passed to the chat connection as the host id and sent as hostId in giftExchange requests.
     */
    public static final int HOST_ID = 9009;

    public final static int TRANSITION_TIME = 7;
    /**
     * Length in seconds of a betting round that follows a rest phase; CountDownTask passes it to
     * startBetting.
     */
    public final static int BET_TIME = 18;
    /**
     * Total time in milliseconds, after multiplying by 1000, that the fight phase lasts from
     * startFighting to startRest; the final animation step subtracts the elapsed time from it.
     */
    public final static int FIGHTING_TIME = 15;

    /**
     * Held by onSendMessage while it checks chatFmsReleasing and hands the message to
     * SpeechChecker.
     */
    public final byte[] mLock = new byte[0];

    /**
     * Created with this activity as its listener, so connection results and room messages arrive
     * through the ChatConnection.Listener and RoomMessageHandler callbacks below; connected on the
     * chatfms thread and shut down by releaseChatFms.
     */
    public ChatClient mChatConn = new ChatClient(this);

    public FrameLayout mFightRootView;

    public RelativeLayout mRlFight;
    public ImageView mIvWinner1;
    public ImageView mIvWinner2;
    public NorsatiaInputView mInput;

    /**
     * Ten animation views filled by initFightView in a fixed order: indexes 0 to 7 are the A and B
     * views of the four first-round groups, 8 and 9 are the final group's A and B. Effect arrays
     * index straight into this list.
     */
    public List<ImageView> mAnimViewList;
    /**
     * Ten fighter images in the same order as mAnimViewList, so index i in one list is the same
     * fighter as index i in the other; setSelected marks a fighter whose animation has ended.
     */
    public List<ImageView> mFighterList;
    public ViewPager mPager;
    public TabLayout mTabLayout;

    public StrokeTextView mTvTimer;
    public ImageView mIvStatus;
    public TextView mTvHistoryAmount;
    public ImageView mIvRepeat;
    public NorsatiaHistoryAdapter mNorsatiaHistoryAdapter;

    /**
     * Backing list handed to the history adapter; setHistory supplies newer entries through the
     * adapter.
     */
    public List<HistoryLotteryInfoBean> mHistoryList = new ArrayList<>();
    /**
     * Maps role index 0 to 5 to the amount of the last successful bet on that role in the latest
     * round that had one. A missing key reads as 0, which onClick treats as no bet.
     */
    public SparseIntArray mBetList = new SparseIntArray();
    /**
     * Index into mChipAmount read when a role is tapped; starts at 0, matching the chip adapter's
     * first selected position.
     */
    public int mSelectedChipPosition;

    // tabs
    public static final int TAB_PUBLIC = 0;
    /**
     * Tab indexes follow the order fragments are added in initViewPager: public chat, private
     * chat, audience.
     */
    public static final int TAB_PRIVATE = 1;
    public static final int TAB_AUDIENCE = 2;

    /**
     * Filled by addJs as each chat page registers, index 0 for public and 1 for private; onPublic
     * and onPrivate write into them.
     */
    public LollipopFixedWebView mPublicWebView;
    public LollipopFixedWebView mPrivateWebView;

    public AudienceFragment mAudienceFragment;

    /**
     * 此标记置位后,不允许发言
     */
    public boolean shutUp;

    /**
     * 连接chatfms是否成功
     */
    public boolean chatFMSConnected;

    /**
     * 重连chatfms的尝试次数
     */
    public int mChatFmsReconCount;

    // 连接chatfms的线程
    public Thread mChatFmsThread;

    /**
     * 是否正在释放chatfms
     */
    public boolean chatFmsReleasing;

    /**
     * Created in initViews on the main thread, so every delayed phase step posted here runs on the
     * UI thread; onDestroy drops all pending posts.
     */
    public Handler mHandler;

    public BindMobileDialog mBindMobileHintDialog;

    /**
     * 控制用户点击返回键的计时
     */
    public double mExitTimeStamps;

    /**
     * Raw "userMsg" string from the enter-room response, passed to the chat connection and to
     * handleUserEnter in onReady.
     */
    public String mUserMsg;

    public UserInfoDialog mUserDialog;

    /**
     * Receiver of the next chat message; set from UserInfoEntity events and cleared by
     * onClearTalkUser. Null means a public message with receiver 0.
     */
    public RoomAudienceInfo mSelectedAudience;

    /**
     * Chooses chat type 3 (private) over 2 (public) in onSendMessage; set by tab scrolling and by
     * onUserInfoAction.
     */
    public boolean isPrivate;

    public EnterRoomData mEnterRoomData;
    public RoomMessageHandler mNorsatiaRecMsg;

    /**
     * Shared by the quit and HTTP error dialogs; every caller builds a new instance before showing
     * it, and showFruitQuitDialog relies on it already being built.
     */
    public FruitDialog frDialog;

    /**
     * True between onStop and the next onStart; animation end listeners, setHistory, the delayed
     * startFighting and bet results check it and stop their UI work.
     */
    public boolean stopped;

    /**
     * Status images for betting, fighting and rest, indexed 0, 1 and 2 by setViewByStatus.
     */
    public int[] mStatusDrawableIds = new int[]{
            R.drawable.ivp_game_norsatia_state_bet,
            R.drawable.ivp_game_norsatia_state_fighting,
            R.drawable.ivp_game_norsatia_state_rest,
    };


    /*bet begin*/
    public Timer mTimer;

    /**
     * The running countdown; it and mTimer are set and cleared together, and a new pair is
     * scheduled only when mTimer is null.
     */
    public CountDownTask mCountDownTask;
    /**
     * Seconds left in the current countdown, shown and decremented once a second by CountDownTask.
     */
    public int mCount;

    public LinearLayout mBetView;
    public RelativeLayout mRlArenaStatus;

    /**
     * Six entries, one per role in the same order as mRoleList. The amount field holds the label
     * of the bet placed this round, and an empty or null amount means no bet yet.
     */
    public List<NorsatiaBetInfo> mTagList;
    public List<NorsatiaBetInfo> mRoleList;
    public NorsatiaBetAdapter mChipAdapter;
    public NorsatiaTagAdapter mTagAdapter;
    public NorsatiaRoleAdapter mRoleAdapter;

    /**
     * Chip amounts as strings, parsed into the bet amount when a role is tapped; getChipList
     * replaces it with three or four entries.
     */
    public String[] mRoleAmount;
    public String[] mChipAmount;

    /**
     * Role names indexed by fruitId − 1 for the toast after a successful bet.
     */
    public String[] mNames = new String[]{
            "扫地僧", "萧峰", "郭靖", "杨过", "韦小宝", "双儿"};

    /**
     * True from startBetting until startFightIntro; role taps and the repeat button send bets only
     * while it is set.
     */
    public boolean acceptBet;
    /**
     * True while a tapped bet request is in flight, so a second tap is dropped until the response
     * or error clears it.
     */
    public boolean requestingBet;
    /**
     * Whether any bet succeeded in the current round; startBetting reads the previous round's
     * value for the repeat button and then resets it, and createLostDialog only builds a dialog
     * when it is set.
     */
    public boolean hasBet;

    /**
     * Wall-clock start of the fighting phase, used to work out how long the result stays on screen
     * before rest.
     */
    public long mFightingStartTime;

    /* game logic */
    public int mCurrentStatus;
    /**
     * Pack dialog state kept between openings so the dialog can reopen on the last chosen gift; -1
     * means no exchange amount chosen yet.
     */
    public int mPackItemPos;
    public int mPackExchangeAmount = -1;

    public GiftPlayUtil mGiftPlayUtil;
    public FrameLayout mGiftContainer;

    /**
     * History returned by getPrize, held until the final animation ends so the result is not shown
     * early.
     */
    public List<HistoryLotteryInfoBean> mHistoryLotteryList;
    public CustomAlertDialog mExchangeDialog;
    public ConchExchangeDialog mConchExchangeDialog;
    /**
     * Built by getPrize's response, shown 2 seconds after the final blow, and dismissed and
     * cleared when rest begins.
     */
    public CustomAlertDialog mWinDialog;
    public CustomAlertDialog mLostDialog;
    public MediaPlayer mMediaPlayer;

    /**
     * Role ids of the two winners; mWinId2 is always shown, mWinId1 only in a two-winner round.
     */
    public int mWinId1;
    public int mWinId2;

    /**
     * Running frame animators keyed by slot: first-round animators from 0, second-round from 4,
     * third-round under 6 and the final blow under 7. Each end listener removes its own key, and
     * startRest stops whatever remains.
     */
    public SparseArray<FrameAnimator> mDrawableContainers = new SparseArray<>();
    /**
     * True only while initStatus runs, letting setViewByStatus tell a status restored from the
     * server apart from one reached in play.
     */
    public boolean initStatus;
    /**
     * Seconds left in the server's current phase, taken from the load-init response.
     */
    public int mRemainingTime;
    /**
     * False while paused or stopped, so playSound stays silent in the background.
     */
    public boolean isForeground;

    /**
     * Ensures the user-enter message is handled only on the first onReady.
     */
    public boolean hasShowSelfAnim;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
        isForeground = true;

        reqEnterChatroom();
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setColor(mContext, Color.BLACK);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_norsatia;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole room, since rounds run on timers without touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        initInputToolBar();
        initEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info("onResume");
        isForeground = true;
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.resume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info("onPause");
        isForeground = false;
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.pause();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSound();
        cleanGameStatus();
        releaseChatFms();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_norsatia_back) {
            finish();
        } else if (id == R.id.iv_bet_repeat) {
            // betAgain
            if (acceptBet) {
                // Six roles, indexes 0 to 5. For example, if the last round bet 5000 on index 2,
                // mBetList.get(2) returns 5000 and requestBet(2, 5000, 1) sends fruitId 3; roles
                // never bet read 0 and are skipped. requestingBet is not checked, so all repeats
                // go out back to back.
                for (int i = 0; i < 6; i++) {
                    int amount = mBetList.get(i);
                    if (amount != 0) {
                        requestBet(i, amount, 1);
                    }
                }
            }
        }
    }

    /**
     * 初始化消息接收
     */
    private void initRecvMsg() {
        // Needs mEnterRoomData, so it runs only from the enter-room response.
        mNorsatiaRecMsg = new RoomMessageHandler(this, mEnterRoomData);
        mNorsatiaRecMsg.setListener(this);
    }

    /*
   初始化view
   */
    private void initViews() {

        // Bound to the main looper because onCreate runs on the main thread.
        mHandler = new Handler();

        mTvTimer = findViewById(R.id.tv_norsatia_timer);
        mIvStatus = findViewById(R.id.iv_norsatia_status);

        RecyclerView rvHistory = findViewById(R.id.recycler_norsatia_history);
        // History chips scroll horizontally, newest first after setHistory's reversal.
        rvHistory.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        mNorsatiaHistoryAdapter = new NorsatiaHistoryAdapter(mHistoryList);
        rvHistory.setAdapter(mNorsatiaHistoryAdapter);
        mTvHistoryAmount = findViewById(R.id.tv_norsatia_history_amount);

        initTagView();

        mRlArenaStatus = findViewById(R.id.rl_norsatia_status);

        initBetView();

        initFightView();
        initViewPager();

        mInput = findViewById(R.id.input_norsatia);

        mGiftContainer = findViewById(R.id.container_norsatia_gift);
    }

    @NonNull
    private List<NorsatiaBetInfo> getChipList(int showBigChip) {
        int[] data;
        if (showBigChip == 1) {
            mChipAmount = new String[]{"1000", "5000", "10000", "100000"};
            data = new int[]{
                    R.drawable.ivp_game_norsatia_1k,
                    R.drawable.ivp_game_norsatia_5k,
                    R.drawable.ivp_game_norsatia_10k,
                    R.drawable.ivp_game_norsatia_100k
            };
        } else {
            mChipAmount = new String[]{"1000", "5000", "10000"};
            data = new int[]{
                    R.drawable.ivp_game_norsatia_1k,
                    R.drawable.ivp_game_norsatia_5k,
                    R.drawable.ivp_game_norsatia_10k,
            };
        }

        // Pairs each amount with the drawable of the same index.
        List<NorsatiaBetInfo> list = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            NorsatiaBetInfo info = new NorsatiaBetInfo();
            info.setAmount(mChipAmount[i]);
            info.setDrawableId(data[i]);
            list.add(info);
        }
        return list;
    }

    /**
     * Builds six tag entries in role order with no amount, shown in a three-column grid; bet
     * results and restored bets fill their labels.
     */
    private void initTagView() {
        int[] data = new int[]{
                R.drawable.ivp_game_norsatia_tag_sds,
                R.drawable.ivp_game_norsatia_tag_xf,
                R.drawable.ivp_game_norsatia_tag_gj,
                R.drawable.ivp_game_norsatia_tag_yg,
                R.drawable.ivp_game_norsatia_tag_wxb,
                R.drawable.ivp_game_norsatia_tag_se,
        };

        mTagList = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            int did = data[i];
            NorsatiaBetInfo info = new NorsatiaBetInfo();
            info.setDrawableId(did);
            mTagList.add(info);
        }

        RecyclerView recycler = findViewById(R.id.recycler_norsatia_tag);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        mTagAdapter = new NorsatiaTagAdapter(mTagList);
        recycler.setAdapter(mTagAdapter);

    }

    /**
     * Starts with the three-chip list; initNorsatiaRequest later hands over the list chosen by the
     * server's show100kBtn flag.
     */
    private void initBetView() {
        mBetView = findViewById(R.id.ll_norsatia_root_bet);

        List<NorsatiaBetInfo> chipList = getChipList(0);
        RecyclerView chip = findViewById(R.id.recycler_bet_chips);
        chip.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mChipAdapter = new NorsatiaBetAdapter(chipList);
        chip.setAdapter(mChipAdapter);
        // Selects the first chip so the view matches mSelectedChipPosition's starting value of 0.
        mChipAdapter.setSelectedPosition(0);

        mChipAdapter.setOnItemClickListener((item, position) -> {

            // Position 3 exists only in the four-chip list. VIP level 5 or lower gets a toast and
            // keeps the old selection; level 6 or higher may pick it.
            if (position == 3) {
                int vip = UserSession.getVip2();
                if (vip <= 5) {
                    ToastUtil.showShort(mContext, "VIP6及以上等级可选");
                    return;
                }
            }

            // Stored even when the chip was already selected; the adapter is updated only when the
            // selection changes.
            mSelectedChipPosition = position;
            if (!mChipAdapter.isPositionSelected(position)) {
                mChipAdapter.setSelectedPosition(position);
            }
        });

        // Bet drawables in the same role order as the tags, so adapter position equals role index.
        int[] data = new int[]{
                R.drawable.ivp_game_norsatia_bet_sds,
                R.drawable.ivp_game_norsatia_bet_xf,
                R.drawable.ivp_game_norsatia_bet_gj,
                R.drawable.ivp_game_norsatia_bet_yg,
                R.drawable.ivp_game_norsatia_bet_wxb,
                R.drawable.ivp_game_norsatia_bet_se,};

        // Labels parallel to the chip amounts 1000, 5000, 10000 and 100000, used to restore bets
        // in initNorsatiaRequest.
        mRoleAmount = new String[]{"1千", "5千", "1万", "10万"};
        mRoleList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            int did = data[i];
            NorsatiaBetInfo info = new NorsatiaBetInfo();
            info.setDrawableId(did);
            mRoleList.add(info);
        }

        RecyclerView role = findViewById(R.id.recycler_bet_role);
        // Three rows laid out horizontally, holding the six roles.
        role.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.HORIZONTAL, false));
        mRoleAdapter = new NorsatiaRoleAdapter(mRoleList);
        role.setAdapter(mRoleAdapter);

        mRoleAdapter.setOnItemClickListener((item, position) -> {
            // Label of the bet already placed on this role this round, or empty.
            String amount = mRoleList.get(position).getAmount();

            Logger2.debug("position:" + position + ",amount:" + amount + ",acceptBet:" + acceptBet
                    + ", requesting: " + requestingBet);

            // A role can be bet on only while its amount label is empty, which means once per
            // round through this path. startRest clears the labels.
            if (mSelectedChipPosition != -1 && (amount == null || amount.isEmpty())) {
                if (acceptBet) {
                    if (!requestingBet) {
                        // Parses the selected chip's string; for example, chip position 1 reads
                        // "5000" and sends 5000 with rebet flag 0.
                        requestBet(position, Integer.valueOf(mChipAmount[mSelectedChipPosition]), 0);
                    }
                }
            }
        });

        // Shown by startBetting only to VIP 9 and above, and hidden again once a bet succeeds.
        mIvRepeat = findViewById(R.id.iv_bet_repeat);
        mIvRepeat.setOnClickListener(this);
    }

    /*
    初始化战斗部分view
     */
    private void initFightView() {

        // Four first-round groups and a final group, each exposing two fighter images and two
        // animation overlays.
        mFightRootView = findViewById(R.id.fl_norsatia_root_fight);
        mRlFight = findViewById(R.id.rl_norsatia_fight);

        NorsatiaFightView group1 = findViewById(R.id.fight_group1);
        NorsatiaFightView group2 = findViewById(R.id.fight_group2);
        NorsatiaFightView group3 = findViewById(R.id.fight_group3);
        NorsatiaFightView group4 = findViewById(R.id.fight_group4);

        NorsatiaFightView groupFinal = findViewById(R.id.fight_group_final);
        mIvWinner1 = findViewById(R.id.iv_norsatia_winner1);
        mIvWinner2 = findViewById(R.id.iv_norsatia_winner2);

        ImageView f1 = group1.getFighterA();
        ImageView f2 = group1.getFighterB();
        ImageView f3 = group2.getFighterA();
        ImageView f4 = group2.getFighterB();
        ImageView f5 = group3.getFighterA();
        ImageView f6 = group3.getFighterB();
        ImageView f7 = group4.getFighterA();
        ImageView f8 = group4.getFighterB();
        // The final group's fighters become indexes 8 and 9 in the lists below.
        ImageView f9 = groupFinal.getFighterA();
        ImageView f10 = groupFinal.getFighterB();

        ImageView a1 = group1.getAnimA();
        ImageView a2 = group1.getAnimB();
        ImageView a3 = group2.getAnimA();
        ImageView a4 = group2.getAnimB();
        ImageView a5 = group3.getAnimA();
        ImageView a6 = group3.getAnimB();
        ImageView a7 = group4.getAnimA();
        ImageView a8 = group4.getAnimB();
        ImageView a9 = groupFinal.getAnimA();
        ImageView a10 = groupFinal.getAnimB();

        mAnimViewList = new ArrayList<>();
        mAnimViewList.add(a1);
        mAnimViewList.add(a2);
        mAnimViewList.add(a3);
        mAnimViewList.add(a4);
        mAnimViewList.add(a5);
        mAnimViewList.add(a6);
        mAnimViewList.add(a7);
        mAnimViewList.add(a8);
        mAnimViewList.add(a9);
        mAnimViewList.add(a10);


        // Each overlay is drawn on a software layer.
        for (ImageView anim : mAnimViewList) {
            anim.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        mFighterList = new ArrayList<>();
        mFighterList.add(f1);
        mFighterList.add(f2);
        mFighterList.add(f3);
        mFighterList.add(f4);
        mFighterList.add(f5);
        mFighterList.add(f6);
        mFighterList.add(f7);
        mFighterList.add(f8);
        mFighterList.add(f9);
        mFighterList.add(f10);
    }

    private void initViewPager() {

        mTabLayout = findViewById(R.id.tab_norsatia);
        mPager = findViewById(R.id.pager_norsatia);

        List<Fragment> fragmentList = new ArrayList<>();
        NorsatiaPublicChatFragment publicChatFragment = NorsatiaPublicChatFragment.newInstance();
        NorsatiaPrivateChatFragment privateChatFragment = NorsatiaPrivateChatFragment.newInstance();
        mAudienceFragment = AudienceFragment.newInstance();

        fragmentList.add(publicChatFragment);
        fragmentList.add(privateChatFragment);
        fragmentList.add(mAudienceFragment);

        NorsatiaPagerAdapter adapter = new NorsatiaPagerAdapter(getSupportFragmentManager(), this, fragmentList);
        mPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mPager);


        // Removes the ripple and hides the selected-tab indicator.
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(0));
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        // With three pages, a limit of 3 keeps every page alive, so the chat web views stay
        // attached while switching tabs.
        mPager.setOffscreenPageLimit(3);
        reflex(mTabLayout);

    }

    private void changeToTab(int pos) {
        // getTabAt returns null for an index outside the tabs, in which case nothing happens.
        TabLayout.Tab tab = mTabLayout.getTabAt(pos);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Reads the TabLayout's first child as its tab strip and gives each tab a 95 dp width and a 4
     * dp left margin, converted to pixels by ScreenUtil.
     */
    public void reflex(final TabLayout tabLayout) {
        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        final int padding = ScreenUtil.dp2px(mContext, 4f);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            layoutParams.width = ScreenUtil.dp2px(mContext, 95f);
            layoutParams.leftMargin = padding;
            tabView.setLayoutParams(layoutParams);
            tabView.invalidate();
        }
    }

    private void initInputToolBar() {
        mInput.setListener(this);
    }

    private void initEvents() {
        findViewById(R.id.iv_norsatia_back).setOnClickListener(this);

        // Loads the balance once at creation; bets, seals and exchanges call getMoney again.
        getMoney();

        mInput.setListener(this);

        // Builds the gift player; onStop releases it and onRestart builds it again.
        initGiftPlayer();

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // The input bar is hidden on the audience tab and shown on both chat tabs.
                mInput.setVisibility(position == TAB_AUDIENCE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // position is the leftmost visible page while scrolling, so isPrivate is true
                // while the private page is shown or being scrolled away from.
                isPrivate = (position == TAB_PRIVATE);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    /**
     * Queries the user's currency and shows the conch amount in mTvHistoryAmount; the subscription
     * ends with the activity.
     */
    private void getMoney() {
        ImiRequestMap params = RequestParams.currencyParams(getUid());
        RtHttpClient.getInstance()
                .setObservable(LiveApi.queryCurrency(params, 2377).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<QueryCurrencyResponse>() {
                    @Override
                    public void onNext(QueryCurrencyResponse response) {
                        mTvHistoryAmount.setText(String.valueOf(response.getConchAmount()));
                    }
                });
    }

    /**
     * Loads the current round for this user: the result codes -11 and -12 and a VIP limit above
     * the user's level both lead to a closing dialog; otherwise it restores bets, history, the
     * phase and the chip set. A network error shows the retry-or-exit dialog.
     */
    private void initNorsatiaRequest() {

        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", ROOM_ID);
        params.put("userId", String.valueOf(getUid()));
        params.put("userSecretKey", mEnterRoomData.getUserSecretKey());

        String url = UrlBuilder.getGameUrl() + "user/loadInitData";
        ApiFactory.getPlainApi()
                .post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger2.error("init:" + throwable.getMessage());
                        showHttpErrorDialog();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {
                            int result = jsonObject.getInt("result");

                            // These codes are checked before msg; showFruitQuitDialog closes the
                            // room 4 seconds later.
                            if (result == -11 || result == -12) {
                                frDialog = new FruitDialog(mContext, R.style.imi_fruitDialog, 4);
                                showFruitQuitDialog();
                                return;
                            }

                            if (jsonObject.getString("msg").equals("OK")) {

                                JSONObject data = jsonObject.getJSONObject("data");
                                NorsatiaInfo info = JsonUtils.fromJson(data.toString(), NorsatiaInfo.class);

                                int vipLimit = info.getVipLimit();

                                // For example, a limit of 3 with a user at VIP 2 shows dialog type
                                // 0 and leaves the room.
                                if (UserSession.getVip2() < vipLimit) {
                                    frDialog = new FruitDialog(mContext, R.style.imi_fruitDialog, 0, vipLimit);
                                    showFruitQuitDialog();
                                    return;
                                }

                                // Stored before initStatus, which uses it as the betting or rest
                                // countdown.
                                mRemainingTime = info.getRemainingTime();

                                if (data.has("bet")) {
                                    // Each entry carries fruitId 1 to 6 and a coin amount; fruitId
                                    // − 1 is the list index. For example, fruitId 4 with 10000
                                    // coins sets index 3 on both lists to mRoleAmount[2]. Coins
                                    // other than the four chip amounts leave that role unlabelled.
                                    if (data.getJSONArray("bet").length() > 0) {
                                        JSONArray array = data.getJSONArray("bet");
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject bet = (JSONObject) array.get(i);
                                            int role = bet.getInt("fruitId");
                                            int amount = bet.getInt("coin");

                                            // Only the labels are restored here; mBetList and
                                            // hasBet stay as they were.
                                            switch (amount) {
                                                case 1000:
                                                    mTagList.get(role - 1).setAmount(mRoleAmount[0]);
                                                    mTagAdapter.notifyItemChanged(role - 1);

                                                    mRoleList.get(role - 1).setAmount(mRoleAmount[0]);
                                                    mRoleAdapter.notifyItemChanged(role - 1);
                                                    break;
                                                case 5000:
                                                    mTagList.get(role - 1).setAmount(mRoleAmount[1]);
                                                    mTagAdapter.notifyItemChanged(role - 1);

                                                    mRoleList.get(role - 1).setAmount(mRoleAmount[1]);
                                                    mRoleAdapter.notifyItemChanged(role - 1);
                                                    break;
                                                case 10000:
                                                    mTagList.get(role - 1).setAmount(mRoleAmount[2]);
                                                    mTagAdapter.notifyItemChanged(role - 1);

                                                    mRoleList.get(role - 1).setAmount(mRoleAmount[2]);
                                                    mRoleAdapter.notifyItemChanged(role - 1);
                                                    break;
                                                case 100000:
                                                    mTagList.get(role - 1).setAmount(mRoleAmount[3]);
                                                    mTagAdapter.notifyItemChanged(role - 1);

                                                    mRoleList.get(role - 1).setAmount(mRoleAmount[3]);
                                                    mRoleAdapter.notifyItemChanged(role - 1);
                                                    break;

                                            }
                                        }
                                    }
                                }


                                // setHistory shows at most six history entries.
                                setHistory(info.getHistoryLotteryInfo());

                                // For statuses 3 and 4 this runs startRest, which clears the
                                // labels just restored.
                                initStatus(info);

                                // getInt throws if the key is absent; the catch below then skips
                                // the chip update, after the phase has already started.
                                int show100kBtn = data.getInt("show100kBtn");
                                mChipAdapter.addAll(getChipList(show100kBtn));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Maps the server status to a local phase: 1 resumes betting with mRemainingTime seconds, 2
     * replays the fight intro, and 3 or 4 go to rest with a countdown of mRemainingTime. Any other
     * value leaves the screen as it is.
     */
    private void initStatus(NorsatiaInfo info) {
        initStatus = true;
        mCount = info.getRemainingTime();
        Logger2.debug("init status: " + info.getCurrentStatus() + ", remain time: " + info.getRemainingTime());
        switch (info.getCurrentStatus()) {
            case 1:
                startBetting(mRemainingTime);
                break;
            case 2:
                startFightIntro();
                break;
            case 3:
            case 4:
                startRest(true);
                break;
            default:
                break;
        }

        initStatus = false;

    }

    @Override
    public void onRestart() {
        // onStop released the gift player, so it is rebuilt before onStart runs again.
        super.onRestart();
        if (mGiftPlayUtil == null) {
            initGiftPlayer();
        }
    }

    @Override
    public void onConnectResult(int result) {

        if (result > 0) {

            Logger2.info("chat connect success");

            chatFMSConnected = true;

            // An interrupted calling thread stops here, after the connected flag is already set.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            if (isFinishing()) {
                releaseChatFms();
            } else {
                // Messages are fetched 200 ms after connecting, and only if the activity is still
                // running by then.
                mHandler.postDelayed(() -> {
                    if (!isFinishing()) {
                        mChatConn.getMessage();
                    }
                }, 200);
            }
        } else {
            // set flag status off
            releaseChatFms();

            if (mChatFmsReconCount < 3) {
                ++mChatFmsReconCount;
                // releaseChatFms above has just set the thread to null, so a retry thread starts
                // whenever the count allows.
                if (mChatFmsThread == null) {
                    mChatFmsThread = new Thread(new ChatFmsConnectTask(), "chatfms_Thread");
                    mChatFmsThread.start();
                }
            } else {
                mChatFmsReconCount = 0;
            }
            chatFMSConnected = false;
            Logger2.error("chat connect failed");
        }
    }

    /**
     * ChatConnection.Listener callbacks this screen leaves empty.
     */
    @Override
    public void onSocketException() {
    }

    @Override
    public void onForceClose() {
    }

    @Override
    public void onLiveEnd() {
    }

    @Override
    public void onGetStreamInfo(String s) {
    }

    @Override
    public void onSetShowBox(int i) {
    }


    @Override
    public void onGetChatMessages(List<String> list) {
    }

    /**
     * Runs on the chatfms thread. The URL is the message server URL, a slash and ROOM_ID. An
     * IOException is only printed; no retry follows from here.
     */
    private void doChatFmsConnect() {

        String url = String.format("%s/%s", mEnterRoomData.getMessageFmsUrl(), ROOM_ID);

        try {
            mChatConn.connect(url, getUid(), getCurrentUser().getNickName(),
                    HOST_ID, "view", ROOM_ID, 1,
                    "1", "1", mUserMsg,
                    mEnterRoomData.getVerifyCode());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shuts down the chat client, reports RESULT_OK to the caller and closes the screen.
     */
    private void doChatroomExit() {

        releaseChatFms();

        // 退出房间
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.debug("stopped");

        stopped = true;
        isForeground = false;

        stopSound();

        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.release();
            mGiftPlayUtil = null;
        }
    }

    /**
     * Fetches the enter-room data. An error closes the screen. On success the order is: input bar
     * data, round load, message handler, audience list, then the chat thread if none exists.
     */
    private void reqEnterChatroom() {
        final HashMap<String, Object> map = RequestParams.enterRoomParams(getUid(), ROOM_ID, "0");
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(map, 1004).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finish();
                    }

                    @Override
                    public void onNext(final JSONObject json) {

                        // A response that arrives after finish() is ignored.
                        if (isFinishing()) {
                            return;
                        }

                        mEnterRoomData = JsonUtils.fromJson(json.toString(), EnterRoomData.class);
                        // optString returns an empty string when "userMsg" is absent.
                        mUserMsg = json.optString("userMsg");

                        Logger2.debug(mEnterRoomData.toString());

                        mInput.setRoomData(mEnterRoomData);
                        initNorsatiaRequest();
                        initRecvMsg();
                        mAudienceFragment.loadTopAudiences(mEnterRoomData.getUserMsg());
                        // releaseChatFms nulls the reference, so a thread is started only after
                        // the last one was released or on the first entry.
                        if (mChatFmsThread == null) {
                            mChatFmsThread = new Thread(new ChatFmsConnectTask(), "chatfms_Thread");
                            mChatFmsThread.start();
                        }

                        setUserAll();

                    }
                });
    }

    private void setUserAll() {
        RoomAudienceInfo userAll = new RoomAudienceInfo();
        userAll.setName(getString(R.string.imi_const_allpeople));
    }

    /**
     * The releasing flag is set first so onSendMessage stops sending; the thread reference is
     * nulled so the next connect can start a new thread. ChatFmsConnectTask clears the flag again.
     */
    private void releaseChatFms() {
        chatFmsReleasing = true;

        mChatFmsThread = null;

        mChatConn.shutdown();
    }

    @Override
    public void onShutUp(boolean shutUp) {
        this.shutUp = shutUp;
    }

    @Override
    public void onSendMessage(String inputString) {

        if (!chatFMSConnected) {
            ToastUtil.showRes(R.string.imi_toast_common_connecting_server);
            // 聊天服务器正在连接..
            return;
        }

        int sender = getUid();

        int receiver = 0;
        if (mSelectedAudience != null) {
            receiver = mSelectedAudience.getId();
        }

        if (isPrivate && 0 == receiver) {
            ToastUtil.showRes(R.string.imi_const_tip_taklfist);//TIP:先选择私聊对象哦~
            return;
        }

        if (sender < 0) {
            ToastUtil.showRes(R.string.imi_const_tip_traveler_nottalk);//TIP:游客暂时不能说话哦~
            return;
        }

        if (receiver == sender) {
            ToastUtil.showRes(R.string.imi_const_tip_nottakl_to_yourself);//TIP:悄悄话不能说给自己哦~
            return;
        }

        // The ban time is stored under the host id. For example, a time saved three minutes ago
        // gives 180000 ms, below 300000, so sending is refused.
        long banNowerTime = SharedPrefs.getDefault().getLong(String.valueOf(mEnterRoomData.getHostId()));
        boolean banNow_b = System.currentTimeMillis() - banNowerTime < 5 * 60 * 1000;
        if (shutUp || banNow_b) {
            ToastUtil.showRes(R.string.imi_const_tip_nottalk_five_minute);//TIP:5分钟内不能发言哦~
            return;
        }

        // Private messages use type 3. Public ones use type 2, with clientType 1 when they are
        // addressed to a chosen user.
        int chatType;
        int clientType = 0;
        if (isPrivate) {
            chatType = 3;
        } else {
            chatType = 2;
            if (receiver > 0) clientType = 1;
        }

        if (isFinishing()) return;
        // Holds mLock so the releasing check and the send happen together.
        synchronized (mLock) {
            if (chatFmsReleasing) return;
            SpeechChecker.sendChatRequest(mContext, ROOM_ID, inputString, sender,
                    receiver, chatType, clientType, "");
        }
    }


    @Override
    public void onParticipantJoined(int userId, String message) {

        if (mAudienceFragment != null && mEnterRoomData != null) {
            mAudienceFragment.loadTopAudiences(mEnterRoomData.getUserMsg());
        }

        if (getUid() == userId) {
            return;
        }

        if (!TextUtils.isEmpty(message)) {
            mNorsatiaRecMsg.handleRawMessages(message);
        }
    }

    @Override
    public void onParticipantLeft(int userId, String message) {

        if (mAudienceFragment != null && mEnterRoomData != null) {
            mAudienceFragment.loadTopAudiences(mEnterRoomData.getUserMsg());
        }
    }

    @Override
    public void onPublic(String content, boolean self) {
        JavaScriptHelper.sendSeed(mPublicWebView, content, self, this);

        mInput.callWebFunction(content, self, this);
    }

    @Override
    public void onPrivate(String content, boolean self) {
        JavaScriptHelper.sendSeed(mPrivateWebView, content, self, this);
    }

    @Override
    public void onUserExist(int userId) {
        if (getUid() == userId) {
            doChatroomExit();
        }
    }

    @Override
    public void onClearTalkUser() {
        mSelectedAudience = null;
    }

    @Override
    public void onNeedBindMobile() {
        if (mBindMobileHintDialog == null) {
            mBindMobileHintDialog = new BindMobileDialog(mContext);
        }
        mBindMobileHintDialog.show();
    }

    @Override
    public void onSeal(int userId, int sealType) {
        getMoney();
        runOnUiThread(() -> {
            if (mAudienceFragment != null) {
                mAudienceFragment.updateSeal(userId, sealType);
            }
        });
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    public void addJs(LollipopFixedWebView webView, int index) {
        // Exposes this activity to page scripts as "android", making onReady and onWebViewClick
        // callable from both chat pages.
        webView.addJavascriptInterface(this, "android");
        Logger2.info("webview position: " + index);
        // Index 0 is the public page and 1 the private page; any other index only gets the
        // interface.
        switch (index) {
            case 0:
                mPublicWebView = webView;
                break;
            case 1:
                mPrivateWebView = webView;
                break;
        }
    }

    @JavascriptInterface
    public void onReady() {
        Logger2.debug("webView onReady");
        if (!hasShowSelfAnim && mNorsatiaRecMsg != null) {
            mNorsatiaRecMsg.handleUserEnter(mUserMsg);
            hasShowSelfAnim = true;
        }
    }

    @JavascriptInterface
    public void onWebViewClick(String args) {
        if (args.startsWith("imifun_seed:")) {

            if (mUserDialog != null && mUserDialog.isShowing()) {
                //用户弹窗存在,则拦截触发
                return;
            }

            int userId = Integer.valueOf(args.substring(12).split("\\|")[1]);
            // Ids of 0 or below, and the user's own id, open no dialog.
            if (userId > 0) {

                if (userId == getUid()) {
                    return; //排除自己
                }

                // Fetches the user's details and shows them in a new UserInfoDialog.
                HashMap<String, Object> params = RequestParams.userInfoParams(userId);
                RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 2185).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                        .subscribe(new ErrorHandlingObserver<JSONObject>() {
                            @Override
                            public void onNext(JSONObject json) {
                                AudienceInfoBean audienceInfoBean = JsonUtils.fromJson(json.toString(),
                                        AudienceInfoBean.class);
                                mUserDialog = new UserInfoDialog(mContext, R.style.imi_GiftStarDialog);
                                RoomAudienceInfo info = new RoomAudienceInfo();
                                info.setAvatarUrl(audienceInfoBean.getAvatar());
                                info.setId(audienceInfoBean.getUserId());
                                info.setBadgeIds(audienceInfoBean.getBadgeIds());
                                info.setCar(audienceInfoBean.getCar());
                                info.setGoodNum(audienceInfoBean.getGoodnum());
                                info.setLevel(audienceInfoBean.getLevel());
                                info.setName(audienceInfoBean.getNickName());
                                info.setVip(audienceInfoBean.getVipLevel());
                                info.setGoodNum(audienceInfoBean.getGoodnum());
                                mUserDialog.showUserInfo(info);
                                mUserDialog.show();

                                DialogUtils2.applyDialogStyle(mUserDialog);
                            }
                        });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoAction(UserInfoEntity entity) {

        mSelectedAudience = entity.getAudienceInfo();

        switch (entity.getType()) {
            case 8003:
                isPrivate = false;
                changeToTab(0);
                mInput.setHint(getString(R.string.imi_chatroom_chat_to, mSelectedAudience.getName()));
                break;
            case 8004:
                isPrivate = true;
                changeToTab(1);
                mInput.setHint(getString(R.string.ivp_chatroom_whisper_to, mSelectedAudience.getName()));
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - mExitTimeStamps > 2000) {
                    ToastUtil.showRes(R.string.imi_toast_exit_norsatia);
                    mExitTimeStamps = System.currentTimeMillis();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Dialog type 5 offers retry (choice 1), which re-enters the room and reloads all round data,
     * or exit for any other choice. Back and search keys are swallowed so the user must choose.
     */
    private void showHttpErrorDialog() {

        frDialog = new FruitDialog(mContext, R.style.imi_fruitDialog, 5, choice -> {
            if (choice == 1) {
                reqEnterChatroom();
            } else {
                doChatroomExit();
            }
        });

        if (!isFinishing()) {
            frDialog.setContentView(R.layout.ivp_common_fruit_dialog);
            frDialog.setCanceledOnTouchOutside(false);
            frDialog.setOnKeyListener((dialog, keyCode, event) -> {
                boolean blocked = false;
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    blocked = true;
                }
                return blocked;
            });
            frDialog.show();

            // Stops the countdown so phases do not advance while the dialog is up.
            cleanGameStatus();
        }
    }

    /**
     * Expects frDialog to be built by the caller. It shows the dialog and closes the room after 4
     * seconds.
     */
    private void showFruitQuitDialog() {
        if (!isFinishing()) {
            frDialog.setContentView(R.layout.ivp_common_fruit_dialog);
            frDialog.show();

            mHandler.postDelayed(() -> {
                frDialog.dismiss();
                cleanGameStatus();
                doChatroomExit();
            }, 4 * 1000);
        }
    }

    private void startBetting(int count) {
        // Enters betting: shows the bet view, plays the bet sound and opens betting for count
        // seconds.
        mCurrentStatus = 1;
        setViewByStatus();

        playSound(R.raw.norsatia_bet);
        // VIP 9 and above see the repeat button only if the previous round had a successful bet;
        // hasBet still holds that round's value here and is reset just below.
        if (UserSession.getVip2() >= 9) {
            mIvRepeat.setVisibility(hasBet ? View.VISIBLE : View.GONE);
        }

        hasBet = false;
        acceptBet = true;
        mCount = count;
        // Schedules a countdown only when none is running; CountDownTask clears mTimer just before
        // calling in, so each round gets one.
        if (mTimer == null) {
            mTimer = new Timer();
            mCountDownTask = new CountDownTask();
            mTimer.schedule(mCountDownTask, 0, 1000);
        }
    }

    private void startFightIntro() {

        mCurrentStatus = 2;
        setViewByStatus();

        playSound(R.raw.norsatia_fight);

        acceptBet = false;

        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.playDefaultAnimation();
        }

        mHandler.postDelayed(() -> {
            if (!stopped) {
                startFighting();
            }
        }, 8000);
    }

    private void startFighting() {

        mCurrentStatus = 3;
        setViewByStatus();

        mFightingStartTime = System.currentTimeMillis();
        getPrize();
    }

    private void startRest(boolean syncStatus) {

        mCurrentStatus = 4;
        setViewByStatus();

        playSound(R.raw.norsatia_bet);

        stopDrawableAnimation();
        for (ImageView f : mFighterList) {
            f.setSelected(false);
            f.setImageResource(0);
        }

        for (int i = 0; i < mRoleList.size(); i++) {
            mRoleList.get(i).setAmount("");
            mRoleAdapter.notifyItemChanged(i);
        }

        for (int i = 0; i < mTagList.size(); i++) {
            mTagList.get(i).setAmount("");
            mTagAdapter.notifyItemChanged(i);
        }

        mIvWinner1.setImageResource(0);
        mIvWinner2.setImageResource(0);

        if (syncStatus) {
            startRestTimer(mRemainingTime);
        } else {
            // sync status
            syncStatus();
        }

    }

    private void startRestTimer(int count) {
        // mCount is always set; a countdown is scheduled only when none is running, otherwise the
        // running one continues with the new count.
        mCount = count;
        if (mTimer == null) {
            mTimer = new Timer();
            mCountDownTask = new CountDownTask();
            mTimer.schedule(mCountDownTask, 0, 1000);
        }
    }

    /**
     * A one-second countdown that drives the phase loop. When it reaches zero, status 1 (betting)
     * moves to startFightIntro and status 4 (rest) moves to a fresh betting round of BET_TIME seconds.
     * Statuses 2 and 3 are advanced by handler delays and animation callbacks, not by this task.
     */
    public class CountDownTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(() -> {
                // The display shows mCount first and only then decrements it. For example,
                // startBetting(18) shows "18S" on the tick at 0 s and "1S" on the tick at 17 s. On the
                // tick at 18 s, mCount is 0 and the phase advances.
                if (mCount > 0) {
                    mTvTimer.setText(String.format(Locale.getDefault(), "%dS", mCount));
                    mCount--;
                } else {
                    // The timer has to be cancelled and set to null before startFightIntro or startBetting runs.
                    // startBetting and startRestTimer only schedule a new timer when mTimer is null, so a
                    // leftover reference would leave the next phase with no countdown.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    // startFightIntro sets mCurrentStatus to 2, so the status-4 check below cannot also
                    // fire on the same tick.
                    if (mCurrentStatus == 1) {
                        startFightIntro();
                    }

                    if (mCurrentStatus == 4) {
                        startBetting(BET_TIME);
                    }
                }
            });
        }
    }

    public class ChatFmsConnectTask implements Runnable {

        @Override
        public void run() {
            chatFmsReleasing = false;
            doChatFmsConnect();
        }
    }

    private void setViewByStatus() {

        switch (mCurrentStatus) {

            case 1:
                mRlArenaStatus.setVisibility(View.VISIBLE);
                mTvTimer.setVisibility(View.VISIBLE);
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(mStatusDrawableIds[0]);
                mBetView.setVisibility(View.VISIBLE);
                mFightRootView.setVisibility(View.GONE);
                mRlFight.setVisibility(View.GONE);
                break;
            case 2:
                mRlArenaStatus.setVisibility(View.INVISIBLE);
                mBetView.setVisibility(View.GONE);
                mFightRootView.setVisibility(View.VISIBLE);
                mRlFight.setVisibility(View.GONE);
                break;
            case 3:
                mRlArenaStatus.setVisibility(View.VISIBLE);
                mTvTimer.setVisibility(View.INVISIBLE);
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(mStatusDrawableIds[1]);

                if (initStatus) {
                    // The fight view appears after mRemainingTime seconds, for example 5 seconds
                    // gives a 5000 ms delay.
                    mHandler.postDelayed(() -> mRlFight.setVisibility(View.VISIBLE), mRemainingTime * 1000);
                } else {
                    mRlFight.setVisibility(View.VISIBLE);
                }
                break;

            case 4:

                mRlArenaStatus.setVisibility(View.VISIBLE);
                mTvTimer.setVisibility(View.VISIBLE);
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(mStatusDrawableIds[2]);

                mBetView.setVisibility(View.GONE);
                mFightRootView.setVisibility(View.VISIBLE);
                mRlFight.setVisibility(View.VISIBLE);

                break;

            default:
                break;
        }

    }


    private void getPrize() {

        mWinDialog = null;
        mLostDialog = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", ROOM_ID);
        params.put("userId", String.valueOf(getUid()));
        params.put("userSecretKey", mEnterRoomData.getUserSecretKey());
        params.put("serialId", String.valueOf(1));

        String url = UrlBuilder.getGameUrl() + "user/getPrize";
        ApiFactory.getPlainApi()
                .post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger2.error("getPrize:" + throwable.getMessage());
                        showHttpErrorDialog();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getString("msg").equals("OK")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                NorsatiaBetResult result = JsonUtils.fromJson(data.toString(), NorsatiaBetResult.class);
                                NorsatiaBetResult.PrizeBean prize = result.getPrize();

                                mHistoryLotteryList = result.getHistoryLotteryInfo();

                                //处理中奖信息
                                List<Integer> cell = prize.getCell();
                                // With isLuck 0 the single winner is cell[0]; otherwise the two
                                // winners are cell[1] and cell[2]. For example, isLuck 1 with cell
                                // [0, 2, 5] calls dealWithWinner(2, 5).
                                if (cell != null) {
                                    if (prize.getIsLuck() == 0) {
                                        int kill = cell.get(0);
                                        dealWithWinner(0, kill);
                                    } else {
                                        int kill1 = cell.get(1);
                                        int kill2 = cell.get(2);

                                        dealWithWinner(kill1, kill2);
                                    }
                                }

                                NorsatiaBetResult.GiftsBean gifts = result.getGifts();

                                // Gifts mean a win; no gifts builds the lost dialog, which is only
                                // created if the user bet this round.
                                if (gifts != null) {
                                    createWinDialog(gifts);
                                } else {
                                    createLostDialog();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void createLostDialog() {
        // No bet means no dialog, and mLostDialog stays null.
        if (hasBet) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_norsatia_lost, null);
            TextView tv = view.findViewById(R.id.tv_norsatia_hint);

            tv.setText("运气不好，再来一次！");

            Button btn = view.findViewById(R.id.btn_norsatia_hint);

            mLostDialog = new CustomAlertDialog.Builder(mContext)
                    .setContentView(view)
                    .setSingleButton(btn, (dialog, which) -> dialog.dismiss())
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .create();
        }
    }

    private void createWinDialog(NorsatiaBetResult.GiftsBean gifts) {

        List<NorsatiaBetResult.GiftsBean.ItemsBean> items = gifts.getItems();
        int cost = gifts.getCost();

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_norsatia_win, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_norsatia_win);
        StrokeTextView tvAmount = view.findViewById(R.id.tv_norsatia_win);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        NorsatiaWinAdapter adapter = new NorsatiaWinAdapter(items);
        recyclerView.setAdapter(adapter);

        tvAmount.setText(String.valueOf(cost));

        mWinDialog = new CustomAlertDialog.Builder(mContext)
                .setContentView(view)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create();
    }

    /**
     * firstWinner is 0 for a single-winner round, and in that case secondWinner is the only winner.
     * Otherwise firstWinner and secondWinner are the two winners. kill1 selects the image and
     * effect tables used for all three rounds.
     */
    private void dealWithWinner(int firstWinner, int secondWinner) {

        mWinId1 = NorsatiaGameUtil.toRoleId(firstWinner);
        mWinId2 = NorsatiaGameUtil.toRoleId(secondWinner);

        // get kill1
        int kill1;
        // With one winner, kill1 is that winner's role. With two, it is the role paired with the
        // first winner, or, if that pairing is the second winner, the role paired with the second
        // winner.
        if (firstWinner == 0) {
            kill1 = NorsatiaGameUtil.toRoleId(secondWinner);
        } else {
            kill1 = NorsatiaGameUtil.getPairedRole(mWinId1);
        }

        if (firstWinner != 0) {
            if (kill1 == NorsatiaGameUtil.toRoleId(secondWinner)) {
                kill1 = NorsatiaGameUtil.getPairedRole(mWinId2);
            }
        }

        // 组1
        int[] roundArray = NorsatiaGameUtil.getFighterImages(kill1);

        // Sets images for fighters 0 to 8 from the table; fighter 9 gets the table's last image
        // when round three ends.
        for (int i = 0; i < mFighterList.size() - 1; i++) {
            mFighterList.get(i).setImageResource(roundArray[i]);
        }

        // 1st round effect
        int[] effects = NorsatiaGameUtil.getRound1Effects(kill1);

        int animCount = 0;

        // Only non-zero effects start. Effect index i plays on overlay i and marks fighter i when
        // done. Keys count up from 0 over the started animators.
        for (int i = 0; i < effects.length; i++) {
            if (effects[i] != 0) {
                final FrameAnimator frameAnimator = NorsatiaGameUtil.createAnimator(effects[i]);
                final ImageView view = mAnimViewList.get(i);
                frameAnimator.setTargetView(view);
                frameAnimator.start();

                mDrawableContainers.put(animCount, frameAnimator);

                view.setVisibility(View.VISIBLE);

                final int finalKill = kill1;
                final int animCountTemp = animCount;
                final int finalI = i;
                frameAnimator.setEndListener(() -> {
                    if (stopped) {
                        return;
                    }
                    mDrawableContainers.remove(animCountTemp);

                    mFighterList.get(finalI).setSelected(true);
                    mAnimViewList.get(finalI).setVisibility(View.INVISIBLE);

                    // Only the first started animator, key 0, chains to round two. For example,
                    // with non-zero effects at 1 and 6, keys are 0 and 1, and round two starts
                    // when overlay 1 finishes.
                    if (animCountTemp == 0) {
                        startRound2(finalKill, firstWinner != 0);
                    }
                });

                animCount++;

                Logger2.debug("animCount:" + animCount);
            }
        }

    }

    /**
     * Same pattern as round one, with keys from 4; the animator keyed 4 starts round three.
     */
    private void startRound2(int kill, boolean isLuck) {

        // 2nd round effect
        int[] effects = NorsatiaGameUtil.getRound2Effects(kill);

        int animCount = 4;

        for (int i = 0; i < effects.length; i++) {
            if (effects[i] != 0) {
                final FrameAnimator frameAnimator = NorsatiaGameUtil.createAnimator(effects[i]);
                final ImageView view = mAnimViewList.get(i);
                frameAnimator.setTargetView(view);
                frameAnimator.start();

                mDrawableContainers.put(animCount, frameAnimator);

                view.setVisibility(View.VISIBLE);

                final int animCountTemp = animCount;
                final int finalI = i;
                frameAnimator.setEndListener(() -> {

                    if (stopped) {
                        return;
                    }

                    mDrawableContainers.remove(animCountTemp);
                    mFighterList.get(finalI).setSelected(true);
                    mAnimViewList.get(finalI).setVisibility(View.INVISIBLE);

                    if (animCountTemp == 4) {
                        startRound3(kill, isLuck);
                    }

                });

                animCount++;
            }
        }

    }

    /**
     * Plays the round-three effects. Each non-zero effect is stored under key 6, and its end
     * listener runs the closing sequence: all first-round fighters marked, final fighter image
     * set, final blow played, then winners, history and dialogs shown.
     */
    private void startRound3(int kill, boolean isLuck) {

        // 3rd round effect
        int[] effects = NorsatiaGameUtil.getRound3Effects(kill);

        for (int i = 0; i < effects.length; i++) {
            if (effects[i] != 0) {

                final FrameAnimator frameAnimator = NorsatiaGameUtil.createAnimator(effects[i]);
                final ImageView view = mAnimViewList.get(i);
                frameAnimator.setTargetView(view);
                frameAnimator.start();

                mDrawableContainers.put(6, frameAnimator);

                view.setVisibility(View.VISIBLE);

                final int finalI = i;
                frameAnimator.setEndListener(() -> {
                    if (stopped) {
                        return;
                    }

                    mDrawableContainers.remove(6);

                    mAnimViewList.get(finalI).setVisibility(View.INVISIBLE);

                    // Marks fighters 0 to 7, the first-round fighters, as finished.
                    for (int i1 = 0; i1 < 8; i1++) {
                        if (!mFighterList.get(i1).isSelected()) {
                            mFighterList.get(i1).setSelected(true);
                        }
                    }

                    int[] roundArray = NorsatiaGameUtil.getFighterImages(kill);
                    mFighterList.get(9).setImageResource(roundArray[roundArray.length - 1]);

                    final FrameAnimator finalBlowAnimator;
                    // Two winners play the final effect on overlay 9; one winner replays this
                    // round's effect on overlay 8.
                    if (isLuck) {
                        finalBlowAnimator = NorsatiaGameUtil.createAnimator(NorsatiaGameUtil.getFinalEffect(kill));
                        ImageView finalBlowView = mAnimViewList.get(9);
                        finalBlowAnimator.setTargetView(finalBlowView);
                        finalBlowAnimator.start();
                        finalBlowView.setVisibility(View.VISIBLE);
                    } else {
                        finalBlowAnimator = NorsatiaGameUtil.createAnimator(effects[finalI]);
                        ImageView finalBlowView = mAnimViewList.get(8);
                        finalBlowAnimator.setTargetView(finalBlowView);
                        finalBlowAnimator.start();
                        finalBlowView.setVisibility(View.VISIBLE);
                    }

                    mDrawableContainers.put(7, finalBlowAnimator);
                    finalBlowAnimator.setEndListener(() -> {
                        if (stopped) {
                            return;
                        }

                        mDrawableContainers.remove(7);

                        mIvWinner2.setImageResource(NorsatiaGameUtil.getWinnerImage(mWinId2));
                        mIvWinner2.setVisibility(View.VISIBLE);

                        if (isLuck) {
                            mIvWinner1.setImageResource(NorsatiaGameUtil.getWinnerImage(mWinId1));
                            mIvWinner1.setVisibility(View.VISIBLE);
                        }

                        if (isLuck) {
                            mAnimViewList.get(9).setVisibility(View.INVISIBLE);
                            mFighterList.get(9).setSelected(true);
                        } else {
                            mAnimViewList.get(8).setVisibility(View.INVISIBLE);
                            mFighterList.get(8).setSelected(true);
                        }

                        // History is shown only now, after the winners appear.
                        setHistory(mHistoryLotteryList);

                        // 15sec
                        long delayMills = (FIGHTING_TIME * 1000) - (System.currentTimeMillis() - mFightingStartTime);

                        Logger2.debug("fighting delayMills: " + delayMills);
                        // Result dialogs appear 2000 ms after the final blow; the win dialog also
                        // plays the win sound.
                        mHandler.postDelayed(() -> {
                            if (mWinDialog != null) {
                                playSound(R.raw.norsatia_win);
                                mWinDialog.show();
                            }
                            if (mLostDialog != null) {
                                mLostDialog.show();
                            }
                        }, 2000);

                        // delayMills is the rest of the FIGHTING_TIME budget measured from startFighting.
                        // For example, if 11000 ms have passed, 15000 − 11000 = 4000 ms remain
                        // before the rest phase. If 2000 ms or less remain, this step runs first
                        // and clears both dialogs, so the show step above finds nothing to show.
                        mHandler.postDelayed(() -> {
                            if (mWinDialog != null) {
                                mWinDialog.dismiss();
                                mWinDialog = null;
                            }
                            if (mLostDialog != null) {
                                mLostDialog.dismiss();
                                mLostDialog = null;
                            }

                            startRest(false);

                        }, delayMills);

                    });

                });
            }
        }

    }

    private void setHistory(List<HistoryLotteryInfoBean> historyLotteryInfo) {
        // While stopped, no history is added to the strip.
        if (stopped) {
            return;
        }
        // Shows up to the last six entries, newest first. Reversing the subList view also
        // reorders those entries in the list passed in.
        int size = historyLotteryInfo.size();
        List<HistoryLotteryInfoBean> history = historyLotteryInfo.subList(Math.max(0, size - 6), size);
        Collections.reverse(history);
        mNorsatiaHistoryAdapter.addAll(history);
    }

    private void requestBet(int index, final int amount, int rebet) {

        requestingBet = true;

        final int fruitId = index + 1;

        HashMap<String, String> params = BetParamsBuilder.build(ROOM_ID,
                String.valueOf(getUid()), mEnterRoomData.getUserSecretKey(),
                fruitId, amount, rebet);

        String url = UrlBuilder.getGameUrl() + "userBet/bet";

        ApiFactory.getPlainApi()
                .post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        requestingBet = false;
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        requestingBet = false;

                        String amountStr = "";

                        // Label for the bet amount; amounts outside the four chips leave it empty.
                        switch (amount) {
                            case 1000:
                                amountStr = "1千";
                                break;
                            case 5000:
                                amountStr = "5千";
                                break;
                            case 10000:
                                amountStr = "1万";
                                break;
                            case 100000:
                                amountStr = "10万";
                                break;
                        }
                        try {
                            int result = jsonObject.getInt("result");

                            // requestingBet is already cleared, but a stopped screen gets no
                            // label, toast or balance update.
                            if (stopped) {
                                return;
                            }

                            if (result == 1) {

                                // The first successful bet of a round (hasBet was reset by startBetting)
                                // clears the previous round's record. From then on, mBetList holds
                                // only this round's bets for the repeat button.
                                if (!hasBet) {
                                    mBetList.clear();
                                }

                                hasBet = true;
                                mIvRepeat.setVisibility(View.GONE);

                                mRoleList.get(index).setAmount(amountStr);
                                mRoleAdapter.notifyItemChanged(index);

                                mTagList.get(index).setAmount(amountStr);
                                mTagAdapter.notifyItemChanged(index);

                                mBetList.put(index, amount);
                                ToastUtil.showText(mNames[fruitId - 1] + "，选择成功");
                                getMoney();
                            } else {
                                // Result -8 opens the exchange prompt; any other failure shows
                                // nothing.
                                if (result == -8) {
                                    showExchangeDialog();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showExchangeDialog() {
        // Built once and reused; the positive button opens the conch exchange dialog.
        if (mExchangeDialog == null) {
            mExchangeDialog = new CustomAlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("贝壳不足，是否马上兑换？")
                    .setNegativeButton("稍后兑换", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("马上兑换", (dialog, which) -> showConchExchangeDialog())
                    .create();
        }

        mExchangeDialog.show();
    }

    private void showConchExchangeDialog() {
        // Built once: an exchange shows the room's balance prompt, and a balance change updates
        // the shown amount.
        if (mConchExchangeDialog == null) {
            mConchExchangeDialog = new ConchExchangeDialog();
            mConchExchangeDialog.setExchangeListener(() -> showBalancePromtDlg(ROOM_ID));
            mConchExchangeDialog.setBalanceListener((balance, binCoin) -> mTvHistoryAmount.setText(String.valueOf(balance)));
        }

        mConchExchangeDialog.show(getSupportFragmentManager(), ConchExchangeDialog.class.getSimpleName());
    }

    private void initGiftPlayer() {
        // Bound to the gift container; onStop releases it and onRestart builds it again.
        mGiftPlayUtil = new GiftPlayUtil(this);
        mGiftPlayUtil.startEngine(mGiftContainer);
    }

    private void giftAutoExchange(WinMsgBean.GiftsBean gifts) {

        int giftId = gifts.getGiftId();
        int nums = gifts.getNums();

        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "mobile");
        params.put("userId", String.valueOf(getUid()));
        params.put("hostId", String.valueOf(HOST_ID));
        params.put("userSecretKey", mEnterRoomData.getUserSecretKey());
        params.put("giftId", giftId + "");
        params.put("nums", nums + "");

        String url = UrlBuilder.getGameUrl() + "user/giftExchange";
        ApiFactory.getPlainApi()
                .post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        int result = jsonObject.optInt("result");
                        if (result == 1) {
                            getMoney();
                        }
                    }
                });

    }

    @Override
    public void onWinPrize(List<WinMsgBean.GiftsBean> giftsBeen) {

        // 检测贝壳自动兑换功能是否开启，打开则去兑换
        if (CommonData.getExchangeMode() && UserSession.getVip2() >= 8) {
            for (WinMsgBean.GiftsBean giftsBean : giftsBeen) {
                giftAutoExchange(giftsBean);
            }
        }
    }

    /**
     * Plays a raw sound unless mute mode is on or the screen is in the background. The previous
     * sound is stopped first so only one plays. MediaPlayer.create returns null when it fails,
     * hence the check.
     */
    private void playSound(int sound) {
        if (CommonData.getMuteMode()) {
            return;
        }

        if (!isForeground) {
            return;
        }

        stopSound();
        try {
            mMediaPlayer = MediaPlayer.create(this, sound);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    private void stopSound() {
        // Stops and releases the player and drops the reference, so it can be called repeatedly.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void cleanGameStatus() {
        // Both timer and task are set to null so the next startBetting or startRestTimer schedules a fresh
        // countdown.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mCountDownTask != null) {
            mCountDownTask.cancel();
            mCountDownTask = null;
        }
    }

    private void stopDrawableAnimation() {
        // Stops every animator still stored; entries stay in the array. All ten overlays are
        // hidden with GONE.
        for (int i = 0; i < mDrawableContainers.size(); i++) {
            FrameAnimator frameAnimator = mDrawableContainers.valueAt(i);
            if (frameAnimator != null) {
                frameAnimator.stop();
            }
        }

        for (ImageView v : mAnimViewList) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the gift player when one exists.
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the server how long the rest phase lasts. -11 and -12 close the room as in
     * initNorsatiaRequest. An OK reply starts the rest countdown with waitingTime seconds; a
     * network error shows the retry-or-exit dialog.
     */
    private void syncStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", ROOM_ID);
        params.put("userId", String.valueOf(getUid()));
        params.put("userSecretKey", mEnterRoomData.getUserSecretKey());

        String url = UrlBuilder.getGameUrl() + "user/syncStatus";
        ApiFactory.getPlainApi()
                .post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger2.error("sync:" + throwable.getMessage());
                        showHttpErrorDialog();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {
                            int result = jsonObject.getInt("result");

                            if (result == -11 || result == -12) {
                                frDialog = new FruitDialog(mContext, R.style.imi_fruitDialog, 4);
                                showFruitQuitDialog();
                                return;
                            }


                            if (jsonObject.getString("msg").equals("OK")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                int waitingTime = data.getInt("waitingTime");

                                Logger2.debug("sycStatus: wait time: " + waitingTime);
                                startRestTimer(waitingTime);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onSendMsg(String msgText) {
        mNorsatiaRecMsg.handleRawMessages(msgText);
    }

    @Override
    public void onClickMute(boolean muted) {
        if (muted) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                stopSound();
            }
        } else {
            if (mCurrentStatus == 1 || mCurrentStatus == 4) {
                playSound(R.raw.norsatia_bet);
            } else {
                playSound(R.raw.norsatia_fight);
            }
        }
    }

    @Override
    public void onClickConch() {
        showConchExchangeDialog();
    }

    @Override
    public void onClickPack() {
        if (mEnterRoomData == null) {
            return;
        }

        NorsatiaPackDialogFragment dialogFragment = NorsatiaPackDialogFragment.newInstance(
                String.valueOf(mEnterRoomData.getHostId()),
                mEnterRoomData.getUserSecretKey(),
                mPackItemPos,
                mPackExchangeAmount);
        dialogFragment.setListener(new NorsatiaPackDialogFragment.PackActionListener() {
            @Override
            public void onConchChanged(int amount) {
                mTvHistoryAmount.setText(String.valueOf(amount));
            }

            @Override
            public void onGiftSelected(int pos, int exchangeAmount) {
                mPackItemPos = pos;
                mPackExchangeAmount = exchangeAmount;

            }

            @Override
            public void onClickConch() {
                showConchExchangeDialog();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), NorsatiaPackDialogFragment.class.getSimpleName());
    }
}
