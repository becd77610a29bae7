/*
 * Connects LivePkDetailDialogFragment's seven display views to its fields and forwards debounced
 * clicks on the check text to onViewClicked. Each lookup throws through Utils if the id is absent
 * or the view has the wrong type, naming the field in the message. The check view has no field on
 * the fragment, so it is held here for unbind. unbind nulls all seven fields, detaches the
 * listener, and refuses a second call with IllegalStateException.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LivePkDetailDialogFragment_ViewBinding implements Unbinder {
    public LivePkDetailDialogFragment target;

    public View checkView;

    @UiThread
    public LivePkDetailDialogFragment_ViewBinding(LivePkDetailDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each call looks up the view and casts it in one step, so a view of another class fails
        // here rather than when the fragment first uses it.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_pk_detail_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_pk_detail_nick, "field 'mTvNick'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_pk_detail_score, "field 'mTvScore'", TextView.class);
        target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_pk_detail_current, "field 'mTvCurrent'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_pk_detail_total, "field 'mTvTotal'", TextView.class);
        target.mIvReward = Utils.findRequiredViewAsType(source, R.id.iv_pk_detail_reward, "field 'mIvReward'", ImageView.class);
        target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_pk_detail_reward, "field 'mTvReward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pk_detail_check, "method 'onViewClicked'");
        checkView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not open
        // the web page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePkDetailDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are reset, so a call that throws partway still
        // leaves this binding marked as cleared.
        this.target = null;

        target.mIvAvatar = null;
        target.mTvNick = null;
        target.mTvScore = null;
        target.mTvCurrent = null;
        target.mTvTotal = null;
        target.mIvReward = null;
        target.mTvReward = null;

        checkView.setOnClickListener(null);
        checkView = null;
    }
}
