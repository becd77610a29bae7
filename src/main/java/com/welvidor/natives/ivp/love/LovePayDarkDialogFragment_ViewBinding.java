/*
 * Binds the dark pay dialog's avatar, nick, group, radio group, coin text and open button to its
 * fields. It routes clicks on the open button and on the "more" view to onViewClicked. Both
 * clickable views are also kept in fields of this binding, so unbind can remove their listeners
 * after nulling the fragment's fields.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LovePayDarkDialogFragment_ViewBinding implements Unbinder {
    public LovePayDarkDialogFragment target;

    /**
     * These are kept only so unbind can detach their click listeners. The "more" view has no
     * matching field on the fragment.
     */
    public View btnOpenView;
    public View moreView;

    @UiThread
    public LovePayDarkDialogFragment_ViewBinding(LovePayDarkDialogFragment target, View source) {
        this.target = target;

        target.mIvHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_love_host_avatar, "field 'mIvHostAvatar'", ImageView.class);
        target.mTvHostNick = Utils.findRequiredViewAsType(source, R.id.tv_love_host_nick, "field 'mTvHostNick'", TextView.class);
        target.mTvHostGroup = Utils.findRequiredViewAsType(source, R.id.tv_love_host_group, "field 'mTvHostGroup'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.room_guide_pay_tv_coin, "field 'mTvCoin'", TextView.class);
        // A single lookup serves both the field and the click listener. castView then checks that
        // the view really is a Button.
        View view = Utils.findRequiredView(source, R.id.guard_pay_btn_open, "field 'mBtnOpen' and method 'onViewClicked'");
        target.mBtnOpen = Utils.castView(view, R.id.guard_pay_btn_open, "field 'mBtnOpen'", Button.class);
        btnOpenView = view;
        // The debouncing listener ignores a rapid repeat click, so a quick double tap does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This uses the constructor's target parameter, not this.target. The listener
                // would keep calling the fragment after unbind if unbind did not remove it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_love_more, "method 'onViewClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LovePayDarkDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHostAvatar = null;
        target.mTvHostNick = null;
        target.mTvHostGroup = null;
        target.mRadioGroup = null;
        target.mTvCoin = null;
        target.mBtnOpen = null;

        // Removing the listeners drops the fragment reference they captured, so the views no
        // longer reach the fragment.
        btnOpenView.setOnClickListener(null);
        btnOpenView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
