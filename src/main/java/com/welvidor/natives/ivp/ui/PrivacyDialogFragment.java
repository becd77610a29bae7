/*
 * Shows the dialog_privacy layout, fills its content text with three numbered paragraphs, and
 * reports agree or disagree to an optional Callback. Clicks reach onViewClicked from the binding
 * class. The buttons dismiss and notify; the protocol link opens the user agreement and leaves the
 * dialog up. onViewCreated builds the styled text after the base class has created the view.
 */
package com.welvidor.natives.ivp.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.welvidor.natives.ivp.R;

import base.BaseDialogFragment;

import login.ProtocolLinks;

import app.util2.ActionThrottle;

import app.core.LeadingTextSpan;

public class PrivacyDialogFragment extends BaseDialogFragment {

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    public Callback listener;

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside2(false);
    }

    @OnClick({R.id.btn_dialog_privacy_disagree, R.id.btn_dialog_privacy_agree, R.id.tv_dialog_privacy_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_privacy_protocol:
                // A true result from checkThrottle drops this tap before anything is opened.
                if (ActionThrottle.checkThrottle()) {
                    return;
                }
                ProtocolLinks.openUserAgreement(context);
                break;
            case R.id.btn_dialog_privacy_disagree:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onDisagree();
                }
                break;
            case R.id.btn_dialog_privacy_agree:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAgree();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the layout has no view with this id, this is null and setText below throws.
        TextView contentView = view.findViewById(R.id.tv_dialog_privacy_content);
        SpannableStringBuilder span = new SpannableStringBuilder();
        // Each paragraph gets a numbered prefix span covering its character range
        span.append("为更好的提供主播推荐，聊天发言，注册认证等相关的服务，我们会根据您使用服务的具体功能需要，收集必要的用户信息（可能涉及设备型号，读写手机存储，常驻通知等相关信息）\n")
                .setSpan(new LeadingTextSpan("1. "), 0, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append returns the builder, so setSpan acts on the whole text and its offsets are
        // absolute. This span starts at 82, where the first one ended, and covers 31 characters up
        // to 113.
        span.append("未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n")
                .setSpan(new LeadingTextSpan("2. "), 82, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Ends at 140. Changing any paragraph's text shifts these hard-coded offsets, which must
        // then be recomputed from the lengths, newlines included.
        span.append("您可以访问、更正、您的个人信息，我们也将提供投诉方式。")
                .setSpan(new LeadingTextSpan("3. "), 113, 140, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(span);
    }
}
