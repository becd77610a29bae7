/*
 * Connects FirstChargeDialogFragment to its inflated layout. The constructor finds the tab layout
 * and pager by id, assigns them to the target's fields, and routes clicks on the close icon to
 * onViewClicked. unbind undoes this and may succeed only once per binding.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstChargeDialogFragment_ViewBinding implements Unbinder {

    public FirstChargeDialogFragment target;

    public View closeView;

    @UiThread
    public FirstChargeDialogFragment_ViewBinding(FirstChargeDialogFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_first_charge, "field 'mTabLayout'",
                TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.first_charge_viewpager, "field 'mPager'",
                ViewPager.class);
        // The description string appears in the exception thrown if the view is missing from the
        // layout.
        closeView = Utils.findRequiredView(source, com.welvidor.natives.ivp.sdk.R.id.iv_first_charge_close, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstChargeDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind hit the exception above instead of nulling
        // the fields again.
        this.target = null;

        target.mTabLayout = null;
        target.mPager = null;

        // Removing the listener stops the view from keeping a reference back to the fragment
        // through the anonymous class.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
