/*
 * Implements a chat input bar with two states swapped by a ViewSwitcher: a collapsed field that,
 * when tapped, opens the real editor and shows a WebView message area, and the editor, whose focus
 * loss switches back, copies its text into the collapsed field and hides the WebView. An emoji
 * panel pages the icons of R.array.imi_emoji_images PAGE_SIZE at a time into a ViewFlow, and a
 * tapped icon inserts its EmojiHelper.emojiCodes entry at the cursor. A settings PopupWindow holds
 * two toggles saved through CommonData. Actions the host must handle go out through
 * OnInputActionListener, and sending also needs roomData from setRoomData.
 */
package com.welvidor.natives.ivp.game.norsatia.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import app.chat.js.JavaScriptHelper;
import app.chat.js.SpeechChecker;
import app.core.Logger2;
import app.core.ScreenUtil;
import app.core.ToastUtil;
import app.chat.EmojiHelper;
import app.util.UserSession;
import app.util2.ClipboardHelper;

import adapter.EmotionPagerAdapter;

import base.CommonData;

import com.welvidor.natives.ivp.chatroom.viewflow.ChgCircleFlowIndicator;
import com.welvidor.natives.ivp.chatroom.viewflow.ViewFlow;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入控件
 */
public class NorsatiaInputView extends RelativeLayout implements View.OnClickListener {
    /**
     * Icons per emoji page, and also the multiplier that turns a page number plus in-page position
     * into an index in EmojiHelper.emojiCodes.
     */
    public static final int PAGE_SIZE = 12;

    /**
     * Collapsed field shown while the editor is not focused; tapping it opens the editor, and it
     * receives a copy of the editor text when focus leaves.
     */
    public EditText beforeEditText;
    public ViewSwitcher viewSwitcher;
    /**
     * Editor holding the message; sendMessage reads, trims and clears it.
     */
    public EditText afterEditText;
    public InputMethodManager inputMethodManager;
    public ImageView emojiButton;
    public LinearLayout emojiContainer;
    public ViewFlow viewFlow;
    public OnInputActionListener listener;
    /**
     * One list of drawable resource IDs per emoji page, filled once in initView and handed to the
     * pager adapter.
     */
    public List<List<Integer>> emojiPages = new ArrayList<>();
    /**
     * Hidden by the clear click and shown again by setHint.
     */
    public ImageView clearButton;

    // 系统设置弹出窗口
    public PopupWindow popupWindow;
    /**
     * Inflated once in initSettingView and reused as the content of each new PopupWindow.
     */
    public View settingView;
    public CheckBox autoCheckBox;
    public CheckBox muteCheckBox;
    public Context context;

    /**
     * Tracks whether the emoji panel is open; the emoji button toggles it, while sending, tapping
     * the editor and touching the WebView close it.
     */
    public boolean emojiShown;
    /**
     * Supplies the admin flag and public chat state to SpeechChecker; while it is null,
     * sendMessage stops right after the empty-text check.
     */
    public EnterRoomData roomData;

    public LollipopFixedWebView webView;

    public NorsatiaInputView(Context context) {
        this(context, null);
    }

    public NorsatiaInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The settings view is built before the layout is inflated, and bindClicks must run after
     * initView because it uses clearButton, which initView assigns.
     */
    public NorsatiaInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        bindClicks();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        webView = findViewById(R.id.msg_showing_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl("file:///android_asset/imifun/wulinchat.html");
        // Alpha 0xa6 over full white leaves the message area partly see-through.
        webView.setBackgroundColor(Color.argb(0xa6, 0xff, 0xff, 0xff));

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // A touch on the message area closes the emoji panel and keyboard; it is consumed only
        // when the WebView was visible and gets hidden, which also clears editor focus and so
        // fires the switch back to the collapsed field.
        webView.setOnTouchListener((v, event) -> {
            hideEmojiPanel();
            inputMethodManager.hideSoftInputFromWindow(afterEditText.getWindowToken(),
                    0); //强制隐藏键盘
            return hideWebView();
        });

    }

    private void initView() {
        initSettingView();

        // Passing this as root attaches the layout directly, so the findViewById calls below
        // search these children.
        View root = LayoutInflater.from(context).inflate(R.layout.view_norsatia_input, this);
        beforeEditText =  (EditText) findViewById(R.id.et_norsatia_before);

        Button standardEmojiButton = (Button) findViewById(R.id.standard_expression_switch_btn);
        Button vipEmojiButton = (Button) findViewById(R.id.vip_expression__switch_btn);
        // The VIP emoji tab and the private checkbox stay hidden, though their handlers are still
        // set up.
        vipEmojiButton.setVisibility(GONE);
        Button sendButton = (Button) findViewById(R.id.after_send_talk_btn);
        sendButton.setOnClickListener(this);

        CheckBox privateCheckBox = (CheckBox) findViewById(R.id.after_input_cb);
        privateCheckBox.setVisibility(GONE);

        clearButton = (ImageView) findViewById(R.id.after_input_btn_clear);
        afterEditText = (EditText) findViewById(R.id.after_input_talk_edt);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewswitch);
        emojiButton = (ImageView) findViewById(R.id.after_input_btn_emoji);
        emojiContainer = (LinearLayout) root.findViewById(R.id.input_emo_show_flip_view);
        // Starts hidden, matching emojiShown's initial false.
        emojiContainer.setVisibility(GONE);
        // 表情包放大比例初始化
        float scale = CommonData.gifScale;

        initWebView();

        //点击评论框
        beforeEditText.setOnClickListener(v -> {
            Logger2.debug("before");
            // showNext flips to the editor; the emoji icon is reset, the keyboard raised and the
            // message area shown.
            viewSwitcher.showNext();
            afterEditText.requestFocus();
            emojiButton.setBackgroundResource(R.drawable.live_input_ic_emotion);
            ClipboardHelper.showSoftInput(context,
                    afterEditText);
            webView.setVisibility(View.VISIBLE);
        });

        afterEditText.setOnFocusChangeListener((v, hasFocus) -> {
            Logger2.debug("afterEditText onFocusChange :" + hasFocus);
            // Only on focus loss: flip back, copy the draft into the collapsed field and hide the
            // message area.
            if (!hasFocus) {
                viewSwitcher.showPrevious();
                beforeEditText.clearFocus();
                // 同步输入框和评论框的文字
                Logger2.debug(
                        "afterEditText.getText().toString():" + afterEditText.getText().toString());
                beforeEditText.setText(afterEditText.getText().toString());
                webView.setVisibility(View.GONE);
            }
        });

        afterEditText.setOnClickListener(this);
        inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiButton.setOnClickListener(this);

        viewFlow = (ViewFlow) root.findViewWithTag("input_emo_viewflow");
        // emojiIndicator
        ChgCircleFlowIndicator indicator =
                (ChgCircleFlowIndicator) root.findViewWithTag("input_emo_viewflowindic");
        indicator.reset();
        TypedArray images = this.getResources().obtainTypedArray(R.array.imi_emoji_images);
        // Page count is the ceiling of icons over PAGE_SIZE: 30 icons give 30 / 12 = 2 with
        // remainder 6, so 3 pages.
        int count = images.length() / PAGE_SIZE;
        if (images.length() % PAGE_SIZE != 0) {
            count++;
        }
        viewFlow.setmSideBuffer(count); // 实际的个数
        indicator.pageCount = count;
        viewFlow.setFlowIndicator(indicator);
        for (int i = 0; i < count; i++) {
            List<Integer> data = new ArrayList<>();
            int index = i * PAGE_SIZE;
            // The last page takes only what remains: with 30 icons, page 2 starts at index 24 and
            // gets 6.
            int pageCount = images.length() - index >= PAGE_SIZE ? PAGE_SIZE
                    : images.length() - index;
            for (int j = 0; j < pageCount; j++) {
                data.add(images.getResourceId(index + j, 0));
            }
            emojiPages.add(data);
        }
        EmotionPagerAdapter adapter = new EmotionPagerAdapter(emojiPages);
        // Copied into an effectively final local so the lambdas can capture it; pages at or past
        // this index count as VIP pages.
        int emojiPageCount = count;
        adapter.setListener((parent, view, position, id) -> {
            // The in-page position plus the current page locate the code; it is inserted at the
            // selection start.
            int index = afterEditText.getSelectionStart();
            int selectedItemPosition = viewFlow.getSelectedItemPosition();
            // A position on a VIP page shows a tip for VIP level below 3 and inserts nothing.
            if (selectedItemPosition >= emojiPageCount) {
                if (UserSession.getVip2() < 3) {
                    ToastUtil.show(R.string.imi_vip_expression_use_tip);
                }
            } else {
                // Page 1, position 3 gives index 1 * 12 + 3 = 15, so emojiCodes must follow the
                // order of the resource array.
                afterEditText.getText()
                        .insert(index, EmojiHelper.emojiCodes[selectedItemPosition * PAGE_SIZE + position]);// 编号加上偏移量
            }
        });
        viewFlow.setAdapter(adapter);
        // Keeps the two tab buttons' selected state in step with the page the ViewFlow moves to.
        viewFlow.setOnViewSwitchListener((view, position) -> {
            if (position < emojiPageCount) {
                vipEmojiButton.setSelected(false);
                standardEmojiButton.setSelected(true);
            } else {
                vipEmojiButton.setSelected(true);
                standardEmojiButton.setSelected(false);
            }
        });
        vipEmojiButton.setOnClickListener(v -> {
            vipEmojiButton.setSelected(true);
            standardEmojiButton.setSelected(false);
            // Jumps to the first page after the standard ones.
            viewFlow.setSelection(emojiPageCount);
        });
        standardEmojiButton.setOnClickListener(v -> {
            vipEmojiButton.setSelected(false);
            standardEmojiButton.setSelected(true);
            viewFlow.setSelection(0);
        });
        // Recycled once every resource ID has been copied into emojiPages.
        images.recycle();
    }

    /**
     * The checkboxes are made non-clickable so that only the row clicks in onClick flip them, and
     * each flip is saved at once.
     */
    private void initSettingView() {
        settingView = View.inflate(context, R.layout.popview_norsatia_setting, null);
        View autoView = settingView.findViewById(R.id.ll_fruit_auto);
        View muteView = settingView.findViewById(R.id.ll_fruit_mute);
        muteView.setOnClickListener(this);
        autoCheckBox = settingView.findViewById(R.id.checkbox_norsatia_exchange);
        muteCheckBox = settingView.findViewById(R.id.checkbox_norsatia_mute);
        muteCheckBox.setClickable(false);

        autoCheckBox.setChecked(CommonData.getExchangeMode());
        autoCheckBox.setClickable(false);
        muteCheckBox.setChecked(CommonData.getMuteMode());
        // The auto-exchange row appears only for VIP level 8 or higher.
        autoView.setVisibility(UserSession.getVip2() < 8 ? GONE : VISIBLE);
        autoView.setOnClickListener(this);
    }

    private void bindClicks() {
        findViewById(R.id.iv_norsatia_backpack).setOnClickListener(this);
        findViewById(R.id.iv_norsatia_exchange).setOnClickListener(this);
        findViewById(R.id.iv_norsatia_more).setOnClickListener(this);
        findViewById(R.id.iv_norsatia_emo_before).setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    /**
     * Steps run in order: bind-mobile check, close the panel and keyboard, reject empty trimmed
     * text with a toast, stop without roomData, then ask SpeechChecker; only when it allows is the
     * editor cleared, the text stripped and passed on, and the WebView hidden, otherwise the text
     * stays in the editor.
     */
    private void sendMessage() {
        // No mobile number with VIP below 4 fires onNeedBindMobile, after which the method carries
        // on.
        if (TextUtils.isEmpty(UserSession.getMobileNo2()) && UserSession.getVip2() < 4) {
            if (listener != null) {
                listener.onNeedBindMobile();
            }
        }
        if (emojiShown) {
            hideEmojiPanel();
        }
        hideKeyboard();
        // Trimming makes whitespace-only text count as empty.
        String message = afterEditText.getText().toString().trim();

        if ("".equals(message)) {
            ToastUtil.show(R.string.imi_const_tip_talk_msg_notempty);
            return;
        }

        if (roomData == null) {
            return;
        }
        boolean canSend = SpeechChecker.checkSendMessage(message, roomData.getIsAdmin(),
                roomData.getPubChatState());
        if (canSend) {
            afterEditText.setText("");
            message = stripTags(message);
            if (listener != null) {
                listener.onSendMessage(message);
            }
            hideWebView();
        }
    }

    private String stripTags(String message) {
        // Removes every <, >, | and % character, so "a<b>|c%" becomes "abc".
        message = message.replaceAll("[<>|%]", "");
        message = message.replaceAll("<([^>]*)>", "");
        return message;
    }

    private void hideEmojiPanel() {
        emojiShown = false;
        emojiContainer.setVisibility(GONE);
    }

    /**
     * Returns whether it hid the WebView; clearing editor focus also fires the focus listener,
     * which switches back and copies the text.
     */
    private boolean hideWebView() {
        if (webView.getVisibility() == VISIBLE) {
            afterEditText.clearFocus();
            webView.setVisibility(GONE);
            return true;
        } else {
            return false;
        }
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(afterEditText.getWindowToken(),
                0); //强制隐藏键盘
    }

    /**
     * Forwards to JavaScriptHelper.sendSeed using this view's WebView.
     */
    public void callWebFunction(String fruit, boolean mute, Activity activity) {
        JavaScriptHelper.sendSeed(webView, fruit, mute, activity);
    }

    /**
     * Runs on an editor tap and also re-shows the message area.
     */
    private void showKeyboard() {
        afterEditText.setFocusable(true);
        inputMethodManager.showSoftInput(afterEditText, 0);
        if (webView != null) {
            webView.setVisibility(VISIBLE);
        }
    }

    public void setListener(OnInputActionListener listener) {
        this.listener = listener;
    }

    public void setRoomData(EnterRoomData data) {
        roomData = data;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.after_input_btn_emoji) {
            // Opening swaps the icon to a keyboard and hides the soft keyboard; closing raises the
            // keyboard and restores the emotion icon.
            emojiShown = !emojiShown;
            if (emojiShown) {
                emojiButton.setBackgroundResource(
                        R.drawable.live_input_ic_keyboard);// 表情包点击变键盘
                afterEditText.requestFocus();
                inputMethodManager.hideSoftInputFromWindow(afterEditText.getWindowToken(),
                        0); //强制隐藏键盘

                emojiContainer.setVisibility(VISIBLE);
            } else {
                ClipboardHelper.showSoftInput(context, afterEditText);
                emojiButton.setBackgroundResource(R.drawable.live_input_ic_emotion);
                emojiContainer.setVisibility(GONE);
            }
        } else if (id == R.id.iv_norsatia_emo_before) {
            // From the collapsed bar the panel always opens, and the soft keyboard is not hidden
            // here.
            emojiShown = true;
            emojiButton.setBackgroundResource(
                    R.drawable.live_input_ic_keyboard);// 表情包点击变键盘
            afterEditText.requestFocus();
            emojiContainer.setVisibility(VISIBLE);

        } else if (id == R.id.after_input_talk_edt) {
            if (emojiShown) {
                hideEmojiPanel();
            }
            showKeyboard();
        } else if (id == R.id.after_send_talk_btn) {
            sendMessage();// 直接发送
        } else if (id == R.id.iv_norsatia_backpack) {
            if (listener != null) {
                listener.onClickPack();
            }
        } else if (id == R.id.iv_norsatia_exchange) {
            if (listener != null) {
                listener.onClickConch();
            }
        } else if (id == R.id.iv_norsatia_more) {
            // The more button toggles: dismiss a showing popup, else build a new one around
            // settingView.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow = new PopupWindow(settingView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size
                // before being shown.
                settingView.measure(0, 0);
                int mPopupWidth = settingView.getMeasuredWidth();
                int mPopupHeight = settingView.getMeasuredHeight();
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xAA000000));
                // 显示在按钮上方、靠屏幕右侧
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int padding = ScreenUtil.dip2px(context, 10.0F);
                // Right edge sits 10dp from the screen edge and the bottom 10dp above the button:
                // screen 1080, popup 300, padding 30 give x = 750.
                int xPos = ScreenUtil.getScreenWidth(context) - mPopupWidth - padding;
                int yPos =
                        location[1] - mPopupHeight - padding;
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xPos, yPos);
            }
        } else if (id == R.id.ll_fruit_auto) {
            // Flip and persist at once.
            autoCheckBox.setChecked(!autoCheckBox.isChecked());
            CommonData.saveExchangeMode(autoCheckBox.isChecked());
        } else if (id == R.id.ll_fruit_mute) {
            muteCheckBox.setChecked(!muteCheckBox.isChecked());
            CommonData.saveMuteMode(muteCheckBox.isChecked());
            if (listener != null) {
                listener.onClickMute(muteCheckBox.isChecked());
            }
        } else if (id == R.id.after_input_btn_clear) {
            // Clearing the reply target empties the editor, restores both hints, hides the button
            // and notifies the listener.
            afterEditText.setText("");
            beforeEditText.setHint(R.string.imi_room_input_hint);
            afterEditText.setHint(R.string.imi_room_input_hint);
            clearButton.setVisibility(GONE);
            if (listener != null) {
                listener.onClearTalkUser();
            }
        }
    }

    /**
     * Shows the name as hint in both fields and reveals the clear button, whose click later
     * restores the default hint.
     */
    public void setHint(String name) {
        beforeEditText.setHint(name);
        afterEditText.setHint(name);
        clearButton.setVisibility(VISIBLE);
    }

    /**
     * Callbacks for actions the view hands to its host; every call is skipped while no listener is
     * set.
     */
    public interface OnInputActionListener {

        /**
         * 发送消息事件回调
         */
        void onSendMessage(String message);

        /**
         * Called from sendMessage when no mobile number is stored and VIP is below 4.
         */
        void onNeedBindMobile();

        void onClickPack();

        /**
         * Receives the new mute state after it has been saved.
         */
        void onClickMute(boolean mute);

        void onClickConch();

        /**
         * Called after the clear button resets the input.
         */
        void onClearTalkUser();
    }
}
