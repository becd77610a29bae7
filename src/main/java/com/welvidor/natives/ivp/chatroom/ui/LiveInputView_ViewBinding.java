/*
 * Binds LiveInputView's annotated fields. It looks up each child view by id under a source view,
 * casts it to the field's type and assigns it to the view's public fields. Five views (send,
 * clear, input, selector, whisper) also get debouncing click listeners that forward to
 * LiveInputView.onClick. The binder keeps those five views so that unbind can detach their
 * listeners and null every bound field.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * target is the view being bound. The five View fields exist only so that unbind can remove their
 * click listeners.
 */
public class LiveInputView_ViewBinding implements Unbinder {
    public LiveInputView target;
    public View sendButtonView;
    public View clearButtonView;
    public View editTextView;
    public View selectorView;
    public View whisperView;

    @UiThread
    public LiveInputView_ViewBinding(LiveInputView target) {
        // Searches the view's own hierarchy, so the layout must already be inflated into it.
        this(target, target);
    }

    @UiThread
    public LiveInputView_ViewBinding(final LiveInputView view, View source) {
        this.target = view;

        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // has another type.
        view.mMsgShowingWebView = Utils.findRequiredViewAsType(source, R.id.msg_showing_webView, "field 'mMsgShowingWebView'",
                LollipopFixedWebView.class);
        View sendButton = Utils.findRequiredView(source, R.id.after_send_talk_btn, "field 'mBtnSend' and method 'onClick'");
        view.mBtnSend = Utils.castView(sendButton, R.id.after_send_talk_btn, "field 'mBtnSend'",
                Button.class);
        this.sendButtonView = sendButton;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to onClick.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                view.onClick(p0);
            }
        });
        view.mFlyMsgCb = Utils.findRequiredViewAsType(source, R.id.after_input_cb, "field 'mFlyMsgCb'",
                CheckBox.class);
        View clearButton = Utils.findRequiredView(source, R.id.after_input_btn_clear, "field "
                + "'mIvClearContent' and method 'onClick'");
        view.mIvClearContent = Utils.castView(clearButton, R.id.after_input_btn_clear, "field "
                + "'mIvClearContent'", ImageView.class);
        this.clearButtonView = clearButton;
        clearButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                view.onClick(p0);
            }
        });
        View afterInput = Utils.findRequiredView(source, R.id.after_input_talk_edt, "field 'afterEditText' "
                + "and method 'onClick'");
        view.afterEditText = Utils.castView(afterInput, R.id.after_input_talk_edt, "field " +
                "'afterEditText'", EditText.class);
        this.editTextView = afterInput;
        // Taps on the input field are also routed to onClick.
        afterInput.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                view.onClick(p0);
            }
        });
        view.mIvEmotion = Utils.findRequiredViewAsType(source, R.id.after_input_btn_emoji, "field 'mIvEmotion'",
                ImageView.class);
        view.mIvWhisper = Utils.findRequiredViewAsType(source, R.id.iv_live_input_whisper, "field 'mIvWhisper'",
                ImageView.class);
        view.ivUnfold = Utils.findRequiredViewAsType(source, R.id.iv_live_input_unfold, "field 'ivUnfold'",
                ImageView.class);
        View selector = Utils.findRequiredView(source, R.id.ll_live_input_selector, "field " +
                "'mLlUserSelector' and method 'onClick'");
        view.mLlUserSelector = Utils.castView(selector, R.id.ll_live_input_selector, "field " +
                "'mLlUserSelector'", LinearLayout.class);
        this.selectorView = selector;
        selector.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                view.onClick(p0);
            }
        });
        view.mTvChatUser = Utils.findRequiredViewAsType(source, R.id.tv_live_input_user, "field " +
                "'mTvChatUser'", TextView.class);
        View whisper = Utils.findRequiredView(source, R.id.ll_live_input_whisper, "field 'mLlWhisper' " +
                "and method 'onClick'");
        view.mLlWhisper = Utils.castView(whisper, R.id.ll_live_input_whisper, "field " +
                "'mLlWhisper'", LinearLayout.class);
        this.whisperView = whisper;
        whisper.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                view.onClick(p0);
            }
        });
        view.mClSelectBar = Utils.findRequiredViewAsType(source, R.id.cl_live_input_select_bar, "field " +
                "'mClSelectBar'", ConstraintLayout.class);
        view.mEmotionView = Utils.findRequiredViewAsType(source, R.id.emotion_view, "field 'mEmotionView'",
                EmotionView.class);
        view.mKbRoot = Utils.findRequiredViewAsType(source, R.id.kbRoot, "field 'mKbRoot'",
                KPSwitchRootLinearLayout.class);
        view.mKbPanel = Utils.findRequiredViewAsType(source, R.id.kbPanel, "field 'mKbPanel'",
                KPSwitchPanelLinearLayout.class);
    }

    /**
     * A second call throws, because target is cleared on the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        LiveInputView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any LiveInputView method that touches these views will hit null fields.
        target.mMsgShowingWebView = null;
        target.mBtnSend = null;
        target.mFlyMsgCb = null;
        target.mIvClearContent = null;
        target.afterEditText = null;
        target.mIvEmotion = null;
        target.mIvWhisper = null;
        target.ivUnfold = null;
        target.mLlUserSelector = null;
        target.mTvChatUser = null;
        target.mLlWhisper = null;
        target.mClSelectBar = null;
        target.mEmotionView = null;
        target.mKbRoot = null;
        target.mKbPanel = null;

        // Removing the listeners drops their references to the view, so the views no longer keep
        // it alive.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
        editTextView.setOnClickListener(null);
        editTextView = null;
        selectorView.setOnClickListener(null);
        selectorView = null;
        whisperView.setOnClickListener(null);
        whisperView = null;
    }
}
