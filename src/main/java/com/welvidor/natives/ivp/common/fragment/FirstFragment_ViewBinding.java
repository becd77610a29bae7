/*
 * Connects FirstFragment to its layout. Three display views are looked up and cast. The claim
 * button is stored in mBtnGain and also given a click listener, while the recharge button gets a
 * listener only. Both listeners call the same onViewClicked(View) with the tapped view, and that
 * method tells them apart by id. unbind clears all of this and throws if called a second time.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstFragment_ViewBinding implements Unbinder {

    public FirstFragment target;

    /**
     * Kept so unbind can detach the listeners. The recharge button has no field in the fragment,
     * so firstChargeView is its only reference here.
     */
    public View gainView;
    public View firstChargeView;

    @UiThread
    public FirstFragment_ViewBinding(FirstFragment target, View source) {
        this.target = target;

        target.mRlNewKing = Utils.findRequiredViewAsType(source, R.id.new_king_layou, "field 'mRlNewKing'",
                RelativeLayout.class);
        target.mTvSuperKing = Utils.findRequiredViewAsType(source, R.id.super_king, "field 'mTvSuperKing'",
                TextView.class);
        target.mTvSupremacyKing = Utils.findRequiredViewAsType(source, R.id.supremacy_king,
                "field 'mTvSupremacyKing'", TextView.class);
        // Found once as a plain View and then cast, so one lookup serves both the mBtnGain field
        // and the listener.
        gainView = Utils.findRequiredView(source, com.welvidor.natives.ivp.sdk.R.id.gain_gift_pkg_btn, "field 'mBtnGain' and method 'onViewClicked'");
        target.mBtnGain = Utils.castView(gainView, com.welvidor.natives.ivp.sdk.R.id.gain_gift_pkg_btn, "field 'mBtnGain'",
                Button.class);
        // Debounced, dropping rapid repeat clicks before they reach onViewClicked.
        gainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        firstChargeView = Utils.findRequiredView(source, com.welvidor.natives.ivp.sdk.R.id.btn_first_charge, "method 'onViewClicked'");
        firstChargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared first so a second call hits the exception above.
        this.target = null;

        target.mRlNewKing = null;
        target.mTvSuperKing = null;
        target.mTvSupremacyKing = null;
        target.mBtnGain = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        gainView.setOnClickListener(null);
        gainView = null;
        firstChargeView.setOnClickListener(null);
        firstChargeView = null;
    }
}
