/*
 * Builds the bottom chat input bar of a live room. It inflates its layout, binds the child views
 * and wires up an emoji panel, a send button, a fly-message checkbox and a popup list of chat
 * targets. There are three modes: public chat, private whisper (isPublicChat false) and global
 * speaker (isGlobalSpeakerMode true). resetInputMode, switchInputTarget and enterGlobalSpeakerMode
 * each set these flags, show or hide the select bar, and call JavaScript toggles in the message
 * WebView. Target choices go through setWhisperTarget, which copies the chosen audience into
 * currentTarget and records it in the lists behind the popup. Sends and whisper requests are
 * handed to the ChatInputListener given to setListener.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.ScreenUtil;
import app.core.ToastUtil;

import app.chat.EmojiHelper;

import adapter.RoomAudienceAdapter;

import app.util.NicknameUtils;

import app.util2.SystemUtils;

/**
 * 直播间输入底栏
 */
public class LiveInputView extends RelativeLayout {
    @BindView(R2.id.msg_showing_webView)
    public LollipopFixedWebView mMsgShowingWebView;
    @BindView(R2.id.after_send_talk_btn)
    public Button mBtnSend;
    @BindView(R2.id.after_input_cb)
    public CheckBox mFlyMsgCb;
    @BindView(R2.id.after_input_btn_clear)
    public ImageView mIvClearContent;
    @BindView(R2.id.after_input_talk_edt)
    public EditText afterEditText;
    @BindView(R2.id.after_input_btn_emoji)
    public ImageView mIvEmotion;
    @BindView(R2.id.iv_live_input_whisper)
    public ImageView mIvWhisper;
    @BindView(R2.id.iv_live_input_unfold)
    public ImageView ivUnfold;
    @BindView(R2.id.ll_live_input_selector)
    public LinearLayout mLlUserSelector;
    @BindView(R2.id.tv_live_input_user)
    public TextView mTvChatUser;
    @BindView(R2.id.ll_live_input_whisper)
    public LinearLayout mLlWhisper;
    @BindView(R2.id.cl_live_input_select_bar)
    public ConstraintLayout mClSelectBar;
    @BindView(R2.id.emotion_view)
    public EmotionView mEmotionView;
    @BindView(R2.id.kbRoot)
    public KPSwitchRootLinearLayout mKbRoot;
    @BindView(R2.id.kbPanel)
    public KPSwitchPanelLinearLayout mKbPanel;
    /**
     * Stored in the constructor before initViews runs, because every init step inflates layouts or
     * reads strings through it.
     */
    public Context context;
    public ChatInputListener listener;
    /**
     * 已选聊天对象的id
     */
    public List<String> selectedUserIds = new ArrayList<>();
    /**
     * 所有人信息
     */
    public RoomAudienceInfo allPeopleInfo;
    /**
     * 默认点击选项信息, 该人员信息可以为空
     */
    public RoomAudienceInfo fallbackUser;
    /**
     * A separate object created on first use in setWhisperTarget and then changed in place; its
     * name holds the masked nickname, not the raw one.
     */
    public RoomAudienceInfo currentTarget;
    /**
     * Created in initUserPopup; addSelectedUser calls it without a null check, so initUserPopup
     * must run before any target is selected.
     */
    public RoomAudienceAdapter userAdapter;
    /**
     * 是否公聊
     */
    public boolean isPublicChat = true;
    /**
     * Kept parallel to selectedUserIds in insertion order; the popup click handler indexes this
     * list by adapter position, so the adapter must be refreshed from it after every change.
     */
    public List<RoomAudienceInfo> userList = new ArrayList<RoomAudienceInfo>();
    public PopupWindow userPopup;
    /**
     * Written by the WebView touch listener on down and move, and read on up to tell a tap from a
     * scroll.
     */
    public boolean touchMoved;
    /**
     * When true, sendMessage takes the global-speaker path and ignores the checkbox and target.
     */
    public boolean isGlobalSpeakerMode;

    public LiveInputView(Context context) {
        this(context, null);
    }

    public LiveInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initViews binds the child views that initInputListeners then attaches
     * listeners to.
     */
    public LiveInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initInputListeners();
    }

    /**
     * These static accessors give the anonymous listener classes below access to the view's state;
     * setTouchMovedOf returns the value it assigns.
     */
    public static Context contextOf(LiveInputView view) {
        return view.context;
    }

    public static LiveInputView.ChatInputListener listenerOf(LiveInputView view) {
        return view.listener;
    }

    public static boolean isPublicChatOf(LiveInputView view) {
        return view.isPublicChat;
    }

    public static RoomAudienceInfo currentTargetOf(LiveInputView view) {
        return view.currentTarget;
    }

    public static boolean isTouchMovedOf(LiveInputView view) {
        return view.touchMoved;
    }

    public static boolean setTouchMovedOf(LiveInputView view, boolean touchMoved) {
        return view.touchMoved = touchMoved;
    }

    /**
     * 保存已选人员的id, 不做重复人员列表展示
     */
    private void addSelectedUser(RoomAudienceInfo item) {
        if (item == null) {
            return;
        }
        // Ids are compared as strings, so the everyone entry (id 0) is stored as "0";
        // switchInputTarget removes it by that exact string.
        String selectedId = String.valueOf(item.getId());
        if (!selectedUserIds.contains(selectedId)) {
            selectedUserIds.add(selectedId);
            userList.add(item);
            // The whole list is passed to the adapter on each addition.
            userAdapter.addAll(userList);
        }
    }

    private void initUserPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_live_chat_users, null);
        RecyclerView mRecyclerChatUsers = view.findViewById(R.id.recycler_chat_users);
        mRecyclerChatUsers.setLayoutManager(new LinearLayoutManager(context));
        userAdapter = new RoomAudienceAdapter(new ArrayList<RoomAudienceInfo>());
        mRecyclerChatUsers.setAdapter(userAdapter);
        userPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        userPopup.setOutsideTouchable(true);
        // The position indexes userList, which is in the order users were first added.
        userAdapter.setOnItemClickListener((view1, position) -> {
            userPopup.dismiss();
            RoomAudienceInfo item = userList.get(position);
            setWhisperTarget(item, !isPublicChat);
            mTvChatUser.setText(SystemUtils.shortenText(NicknameUtils.maskNickname(context, item.getName(), item.isMystery())));
            updateWhisperVisibility(item);
        });
    }

    private void initInputListeners() {
        mEmotionView.setEmotionSelectListener(new EmotionView.EmotionSelectListener() {
            @Override
            public void onStandardEmotionSelected(CharSequence key) {
                // The emoji span is inserted at the start of the current selection, so selected
                // text is not replaced.
                int index = afterEditText.getSelectionStart();
                Editable editable = afterEditText.getText();
                editable.insert(index, EmojiHelper.toEmojiSpannable(contextOf(LiveInputView.this).getResources(), key.toString()));
            }

            @Override
            public void onVipEmotionSelected(CharSequence key) {
                if (listenerOf(LiveInputView.this) != null) {
                    listenerOf(LiveInputView.this).onBarrageSend(key.toString(), isPublicChatOf(LiveInputView.this), currentTargetOf(LiveInputView.this));
                }
            }
        });
        // Checking the box switches the hint to barrage mode. Unchecking re-applies the current
        // target, which restores the "chat to" hint.
        mFlyMsgCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                afterEditText.setHint(context.getString(R.string.imi_mob_live_barrage_on));
            } else {
                setWhisperTarget(currentTarget, false);
            }
        });
        afterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is highlighted only while the field holds at least one
                // character.
                if (s.length() > 0) {
                    mBtnSend.setBackgroundResource(R.drawable.live_input_bg_active);
                } else {
                    mBtnSend.setBackgroundResource(R.drawable.bg_room_input_send);
                }
            }
        });
        // Returning true consumes the keyboard's send action so that the IME does not handle it as
        // well.
        afterEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage();
                return true;
            }
            return false;
        });
    }

    /**
     * Id 0 marks the "everyone" entry. switchInputTarget treats a current target with id 0 as
     * having no previous whisper partner, and strips id 0 entries from the list in private mode.
     */
    private void initAllPeopleInfo() {
        allPeopleInfo = new RoomAudienceInfo();
        allPeopleInfo.setId(0);
        allPeopleInfo.setName(context.getString(R.string.imi_const_allpeople));
        allPeopleInfo.setLevel(0);
        allPeopleInfo.setRichLevel(0);
        allPeopleInfo.setVip(0);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initWebView() {
        // The system touch slop in pixels; movement beyond it in either axis counts as a drag.
        final int mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMsgShowingWebView.getSettings().setJavaScriptEnabled(true);
        mMsgShowingWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mMsgShowingWebView.loadUrl("file:///android_asset/imifun/live_chat.html");
        mMsgShowingWebView.setBackgroundColor(Color.argb(127, 0, 0, 0));
        mMsgShowingWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mMsgShowingWebView.setOnTouchListener(new View.OnTouchListener() {
            public float downX;
            public float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN has no break and falls into the ACTION_MOVE check. There the
                // difference is 0, so touchMoved stays false. Example: with a slop of 24px, moving
                // from x=100 to x=130 gives 30 > 24, so touchMoved becomes true and the later
                // ACTION_UP does not hide the panels.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        setTouchMovedOf(LiveInputView.this, false);
                    case MotionEvent.ACTION_MOVE:
                        float upX = event.getX();
                        float upY = event.getY();
                        if (Math.abs(upX - downX) > mTouchSlop || Math.abs(upY - downY) > mTouchSlop) {
                            setTouchMovedOf(LiveInputView.this, true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 未滑动的点击收起面板
                        if (!isTouchMovedOf(LiveInputView.this)) {
                            hidePanels();
                        }
                        break;
                }
                // Returning false lets the WebView still receive the events and scroll.
                return false;
            }
        });
    }

    private void initViews() {
        // The layout is inflated with this view as root. The bind call then fills the annotated
        // fields, and initWebView and initUserPopup rely on them.
        LayoutInflater.from(context).inflate(R.layout.view_live_input_adapt, this);
        ButterKnife.bind(this);
        initWebView();
        initAllPeopleInfo();
        initUserPopup();
    }

    /**
     * In global-speaker mode only the trimmed text is passed on. Otherwise the EditText itself is
     * passed, so the listener reads the text and handles the field.
     */
    private void sendMessage() {
        if (isGlobalSpeakerMode) {
            String msg = afterEditText.getText().toString().trim();
            if (listener != null) {
                listener.onGlobalSend(msg, afterEditText);
            }
            return;
        }
        if (listener != null) {
            listener.onSend(mFlyMsgCb.isChecked(), isPublicChat, afterEditText, currentTarget);
        }
    }

    /**
     * The masked full name is stored in currentTarget, and only the shortened form is shown in the
     * hint and label. The audience is also added to the selectable list (duplicates are skipped).
     */
    private void setWhisperTarget(RoomAudienceInfo audience, boolean isPrivate) {
        if (currentTarget == null) {
            currentTarget = new RoomAudienceInfo();
        }
        currentTarget.setId(audience.getId());
        String userName = NicknameUtils.maskNickname(context, audience.getName(), audience.isMystery());
        currentTarget.setName(userName);
        currentTarget.setLevel(audience.getLevel());
        currentTarget.setRichLevel(audience.getRichLevel());
        currentTarget.setVip(audience.getVip());
        addSelectedUser(audience);
        userName = SystemUtils.shortenText(userName);
        afterEditText.setHint(context.getString(R.string.imi_chatroom_chat_to, userName));
        mTvChatUser.setText(userName);
    }

    /**
     * While the keyboard is shown, the emotion icon is offered to switch to the panel; otherwise
     * the keyboard icon is offered to switch back.
     */
    public void updateEmotionIcon(final boolean isShowKeyboard) {
        if (isShowKeyboard) {
            mIvEmotion.setImageResource(R.drawable.live_input_ic_emotion);
        } else {
            mIvEmotion.setImageResource(R.drawable.live_input_ic_keyboard);
        }
    }

    /**
     * Target priority is the argument, then the existing currentTarget, then the everyone entry.
     * After that, everyone and the fallback user are added to the list (a null fallback or a
     * duplicate id is skipped), and the bar is put into public chat.
     */
    public void resetInputMode(RoomAudienceInfo curTarget) {
        if (curTarget == null) {
            if (currentTarget == null) {
                setWhisperTarget(allPeopleInfo, false);
            } else {
                setWhisperTarget(currentTarget, false);
            }
        } else {
            setWhisperTarget(curTarget, false);
        }
        addSelectedUser(allPeopleInfo);
        addSelectedUser(fallbackUser);
        isPublicChat = true;
        isGlobalSpeakerMode = false;
        mClSelectBar.setVisibility(VISIBLE);
        mIvWhisper.setImageResource(0);
        mFlyMsgCb.setVisibility(VISIBLE);
        // If the box was checked, this fires its listener, which re-applies currentTarget and its
        // "chat to" hint.
        mFlyMsgCb.setChecked(false);
        mIvEmotion.setImageResource(R.drawable.live_input_ic_emotion_before);
        // A null argument leaves the whisper entry's visibility as it was.
        updateWhisperVisibility(curTarget);
        showKeyboardDelayed();
        mMsgShowingWebView.loadUrl("javascript:toggleUserWelcome(false)");
        mMsgShowingWebView.loadUrl("javascript:toggleGlobalSpeaker(false)");
        mMsgShowingWebView.loadUrl("javascript:togglePrivateOrPublicPanel(false)");
    }

    /**
     * Waits 400 ms, then shows the keyboard root and requests the soft keyboard for the input
     * field.
     */
    private void showKeyboardDelayed() {
        postDelayed(() -> {
            mKbRoot.setVisibility(VISIBLE);
            KeyboardUtil.showKeyboard(afterEditText);
        }, 400);
    }

    private void updateWhisperVisibility(RoomAudienceInfo whisperTarget) {
        if (whisperTarget != null) {
            // Mystery users cannot be whispered to, so the whisper entry is hidden for them.
            mLlWhisper.setVisibility(whisperTarget.isMystery() ? GONE : VISIBLE);
        }
    }

    public void setListener(ChatInputListener listener) {
        this.listener = listener;
    }

    public EditText getAfterEditText() {
        return afterEditText;
    }

    public ImageView getIvEmotion() {
        return mIvEmotion;
    }

    public KPSwitchPanelLinearLayout getKbPanel() {
        return mKbPanel;
    }

    public LollipopFixedWebView getMsgShowingWebView() {
        return mMsgShowingWebView;
    }

    /**
     * Hides the panel and keyboard, hides the root, dismisses the user popup, and then notifies
     * the listener.
     */
    public void hidePanels() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(mKbPanel);
        mKbRoot.setVisibility(GONE);
        if (userPopup != null) {
            userPopup.dismiss();
        }
        if (listener != null) {
            listener.onPanelHidden();
        }
    }

    /**
     * Only id, name and level are set; the other fields keep RoomAudienceInfo's defaults.
     */
    public void setFallbackUser(int id, String name, int level) {
        RoomAudienceInfo info = new RoomAudienceInfo();
        info.setId(id);
        info.setName(name);
        info.setLevel(level);
        fallbackUser = info;
    }

    @OnClick({R2.id.ll_live_input_selector, R2.id.after_input_talk_edt, R2.id.after_input_btn_clear, R2.id.ll_live_input_whisper, R2.id.after_send_talk_btn})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_live_input_selector) {
            // The popup opens only when the adapter has entries.
            if (userAdapter.getData().size() > 0) {
                int yOffsetPx = ScreenUtil.dp2px(context, 4.0F);
                // The offset lifts the popup above the selector by about 25dp per row, plus 4dp,
                // plus the selector's height. Example: 3 rows, with 25dp = 75px, 4dp = 12px and a
                // 40px selector, gives -(75*3) - 12 - 40 = -277px.
                int yOffset = -ScreenUtil.dp2px(context, 25.0F) * userAdapter.getData().size() - yOffsetPx - mLlUserSelector.getHeight();
                // The popup is 4dp narrower than the selector.
                userPopup.setWidth(mLlUserSelector.getWidth() - yOffsetPx);
                userPopup.showAsDropDown(mLlUserSelector, 0, yOffset);
            }
        } else if (id == R.id.ll_live_input_whisper) {
            // 属性不够提示
            if (UserSession.getUser().getRichLevel() < 8 && UserSession.getVip2() < 1) {
                ToastUtil.showToast(R.string.imi_const_tip_whisper_limited);
                return;
            }
            startWhisper(null, true);
        } else if (id == R.id.after_send_talk_btn) {
            sendMessage();
        }
    }

    /**
     * Reports the root's visibility, which showKeyboardDelayed sets after its delay and hidePanels
     * clears.
     */
    public boolean isKeyboardVisible() {
        return mKbRoot.getVisibility() == VISIBLE;
    }

    /**
     * Hides the target bar and fly checkbox and shows the gold cost in the hint. isPublicChat is
     * left as it was.
     */
    public void enterGlobalSpeakerMode(final int cost) {
        isGlobalSpeakerMode = true;
        mClSelectBar.setVisibility(View.GONE);
        mFlyMsgCb.setVisibility(View.GONE);
        afterEditText.setHint(context.getString(R.string.imi_global_speaker_cost_gold_tips, cost));
        showKeyboardDelayed();
        mMsgShowingWebView.loadUrl("javascript:toggleUserWelcome(false)");
        mMsgShowingWebView.loadUrl("javascript:toggleGlobalSpeaker(true)");
    }

    /**
     * Always opens the keyboard rather than the emotion panel.
     */
    public void startWhisper(RoomAudienceInfo target, boolean isDetailDlg) {
        switchInputTarget(target, false, isDetailDlg);
    }

    public void showEmotionPanel() {
        mIvEmotion.setImageResource(R.drawable.live_input_ic_keyboard);
        KPSwitchConflictUtil.showPanel(mKbPanel);
        // Focus is cleared so that the field does not hold the soft keyboard up while the panel
        // shows.
        afterEditText.clearFocus();
        mKbRoot.setVisibility(VISIBLE);
    }

    /**
     * The target is resolved in this order: the argument, then currentTarget if its id is not 0,
     * then fallbackUser. Private mode is entered here unless the caller is the detail dialog and
     * the target is not a mystery user. In that case the target is already applied and the
     * decision is handed to onWhisperRequest.
     */
    public void switchInputTarget(RoomAudienceInfo target, boolean showEmoticon, boolean isDetailDlg) {
        if (target == null) {
            if (currentTarget != null && currentTarget.getId() != 0) {
                // 沿用上次选中用户
                setWhisperTarget(currentTarget, true);
                target = currentTarget;
            } else {
                setWhisperTarget(fallbackUser, true);
                target = fallbackUser;
            }
        } else {
            setWhisperTarget(target, true);
        }
        if (target == null || target.isMystery() || !isDetailDlg) {
            addSelectedUser(fallbackUser);
            // The everyone entry is removed from both the id list and userList, so it is not
            // offered while whispering.
            selectedUserIds.remove("0");
            Iterator<RoomAudienceInfo> iterator = userList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId() == 0) {
                    iterator.remove();
                }
            }
            // The adapter is refreshed so that popup positions match userList again.
            userAdapter.addAll(userList);
            isPublicChat = false;
            isGlobalSpeakerMode = false;
            mClSelectBar.setVisibility(View.VISIBLE);
            mIvEmotion.setImageResource(R.drawable.live_input_ic_emotion);
            if (showEmoticon) {
                showEmotionPanel();
            } else {
                showKeyboardDelayed();
            }
            // 通知js公聊私聊状态修改
            // 新用户提示
            if (UserSession.isTwoWeekUser()) {
                // The welcome tip in the WebView is shown only to users that UserSession reports
                // as two-week users.
                mMsgShowingWebView.loadUrl("javascript:toggleUserWelcome(true)");
            }
            mMsgShowingWebView.loadUrl("javascript:toggleGlobalSpeaker(false)");
            mMsgShowingWebView.loadUrl("javascript:togglePrivateOrPublicPanel(true)");
        } else {
            listener.onWhisperRequest(target);
        }
    }

    /**
     * The callbacks through which the bar hands sends, whisper requests and panel closing to its
     * host.
     */
    public interface ChatInputListener {
        /**
         * 私聊或公聊发送输入的文字消息
         *
         * @param isFlyChat    是否发送飞屏
         * @param isPublicChat 公聊或私聊
         * @param txtEdit      发言输入框
         * @param chatTarget   聊天对象人员
         */
        void onSend(boolean isFlyChat, boolean isPublicChat, EditText txtEdit, RoomAudienceInfo chatTarget);

        /**
         * 点击选中私聊
         */
        void onWhisperRequest(RoomAudienceInfo rccsPersonInfo);

        /**
         * Called at the end of hidePanels, after the popup is dismissed.
         */
        void onPanelHidden();

        /**
         * Receives the trimmed text together with the field it came from.
         */
        void onGlobalSend(String msg, EditText txtEdit);

        /**
         * Fired by a VIP emotion tap with the current public/private mode and target.
         */
        void onBarrageSend(String msg, boolean isPublicChat, RoomAudienceInfo chatTarget);
    }
}
