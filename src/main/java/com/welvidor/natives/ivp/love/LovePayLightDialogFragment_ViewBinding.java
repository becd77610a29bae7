/*
 * Binds the light pay dialog's avatar, expiry text, cost text and four month items to its fields.
 * It routes clicks on those items, the renew button and the close icon to onViewClicked. Each
 * clickable view is also stored here, so unbind can null the fragment's fields and then detach all
 * six listeners.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LovePayLightDialogFragment_ViewBinding implements Unbinder {
    public LovePayLightDialogFragment target;

    /**
     * These six views are kept so unbind can clear their listeners. Renew and close have no
     * fragment field; they only need a click handler.
     */
    public View payOneMonthView;
    public View payThreeMonthView;
    public View paySixMonthView;
    public View payTwelveMonthView;
    public View renewView;
    public View closeView;

    @UiThread
    public LovePayLightDialogFragment_ViewBinding(LovePayLightDialogFragment target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_love_pay_light_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvExpire = Utils.findRequiredViewAsType(source, R.id.tv_love_pay_light_expire, "field 'mTvExpire'", TextView.class);
        // One lookup serves both the field and the listener. castView requires the view at this id
        // to be a LovePayItemView, so the layout must declare that class there.
        View view = Utils.findRequiredView(source, R.id.payItem_one_month, "field 'mPayItemOneMonth' and method 'onViewClicked'");
        target.mPayItemOneMonth = Utils.castView(view, R.id.payItem_one_month, "field 'mPayItemOneMonth'", LovePayItemView.class);
        payOneMonthView = view;
        // The debouncing listener ignores a rapid repeat tap, so one quick double tap selects or
        // submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Captures the constructor's target rather than this.target, so the call would
                // still reach the fragment after unbind if unbind did not clear the listener.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payItem_three_month, "field 'mPayItemThreeMonth' and method 'onViewClicked'");
        target.mPayItemThreeMonth = Utils.castView(view, R.id.payItem_three_month, "field 'mPayItemThreeMonth'", LovePayItemView.class);
        payThreeMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payItem_six_month, "field 'mPayItemSixMonth' and method 'onViewClicked'");
        target.mPayItemSixMonth = Utils.castView(view, R.id.payItem_six_month, "field 'mPayItemSixMonth'", LovePayItemView.class);
        paySixMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payItem_twelve_month, "field 'mPayItemTwelveMonth' and method 'onViewClicked'");
        target.mPayItemTwelveMonth = Utils.castView(view, R.id.payItem_twelve_month, "field 'mPayItemTwelveMonth'", LovePayItemView.class);
        payTwelveMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup is independent, so placing the cost text between the items and the buttons
        // has no effect on the result.
        target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_love_pay_light_cost, "field 'mTvCost'", TextView.class);
        // The renew button needs only a click handler, so it is looked up with findRequiredView
        // and never cast.
        view = Utils.findRequiredView(source, R.id.btn_love_pay_light_renew, "method 'onViewClicked'");
        renewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Clicking close reaches onViewClicked, which closes the dialog without sending any
        // request.
        view = Utils.findRequiredView(source, R.id.iv_love_pay_light_close, "method 'onViewClicked'");
        closeView = view;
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
        LovePayLightDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw above, before any listener is touched
        // again.
        this.target = null;

        // After these lines the fragment's view fields are null, and any fragment code that runs
        // after unbind must not read them.
        target.mIvAvatar = null;
        target.mTvExpire = null;
        target.mPayItemOneMonth = null;
        target.mPayItemThreeMonth = null;
        target.mPayItemSixMonth = null;
        target.mPayItemTwelveMonth = null;
        target.mTvCost = null;

        // Each listener holds the fragment captured in the constructor, so clearing all six breaks
        // the link from the views back to the fragment.
        payOneMonthView.setOnClickListener(null);
        payOneMonthView = null;
        payThreeMonthView.setOnClickListener(null);
        payThreeMonthView = null;
        paySixMonthView.setOnClickListener(null);
        paySixMonthView = null;
        payTwelveMonthView.setOnClickListener(null);
        payTwelveMonthView = null;
        renewView.setOnClickListener(null);
        renewView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
