/*
 * Binds the activity's balance labels, tab views and pager by id, and routes taps on both tab
 * labels to onViewClicked. The one-argument constructor searches the window's decor view. unbind
 * clears every bound field and both listeners, and throws if called twice.
 */
package com.welvidor.natives.ivp.common.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeActivity_ViewBinding implements Unbinder {
    public RechargeActivity target;

    public View tabGoldView;

    public View tabConchView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Uses the whole window as the search root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gold_num, "field 'mTvGoldNum'", TextView.class);
        target.mTvConchNum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_conch_num, "field 'mTvConchNum'", TextView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_recharge, "field 'mTab'", ConstraintLayout.class);
        // Each tab label is both a field and a click target, so the view is looked up once, then
        // cast and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_recharge_tab_gold, "field 'mTvTabGold' and method 'onViewClicked'");
        // castView throws if the view at this id is not a TextView.
        target.mTvTabGold = Utils.castView(view, R.id.tv_recharge_tab_gold, "field 'mTvTabGold'", TextView.class);
        tabGoldView = view;
        // Debounced, so a tap right after another is dropped and a quick double tap switches tabs
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvTabGold = Utils.findRequiredViewAsType(source, R.id.iv_recharge_tab_gold, "field 'mIvTabGold'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge_tab_conch, "field 'mTvTabConch' and method 'onViewClicked'");
        target.mTvTabConch = Utils.castView(view, R.id.tv_recharge_tab_conch, "field 'mTvTabConch'", TextView.class);
        tabConchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvTabConch = Utils.findRequiredViewAsType(source, R.id.iv_recharge_tab_conch, "field 'mIvTabConch'", ImageView.class);
        // Every lookup here is required, so a layout missing any of these ids fails with an
        // exception at bind time.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_recharge, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a repeated unbind fails at the check above.
        this.target = null;

        target.mTvGoldNum = null;
        target.mTvConchNum = null;
        target.mTab = null;
        target.mTvTabGold = null;
        target.mIvTabGold = null;
        target.mTvTabConch = null;
        target.mIvTabConch = null;
        target.mViewPager = null;

        // The clickable views are held in this class's own fields, so their listeners can still be
        // detached after the target's fields are nulled.
        tabGoldView.setOnClickListener(null);
        tabGoldView = null;
        tabConchView.setOnClickListener(null);
        tabConchView = null;
    }
}
