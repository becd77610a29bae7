/*
 * Binds SealDialogFragment's views from the inflated layout, wires both tab views' clicks to
 * onViewClicked, and undoes all of it in unbind. The findRequired helpers throw if a view is
 * missing or has the wrong type, naming the field in the message. Both tab views are kept so
 * unbind can detach their click listeners.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class SealDialogFragment_ViewBinding implements Unbinder {
    public SealDialogFragment target;

    public View standardTabView;
    public View seniorTabView;

    /**
     * source must be the inflated root that contains all five ids.
     */
    @UiThread
    public SealDialogFragment_ViewBinding(final SealDialogFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_seal_title, "field 'mTvTitle'", TextView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_seal, "field 'mPager'", ViewPager.class);
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator_seal, "field 'mPagerIndicator'",
                PagerIndicator.class);
        View view = Utils.findRequiredView(source, R.id.tv_seal_standard, "field 'mTvStandard' and method 'onViewClicked'");
        target.mTvStandard = Utils.castView(view, R.id.tv_seal_standard, "field 'mTvStandard'", TextView.class);
        standardTabView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seal_senior, "field 'mTvSenior' and method 'onViewClicked'");
        target.mTvSenior = Utils.castView(view, R.id.tv_seal_senior, "field 'mTvSenior'", TextView.class);
        seniorTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only one call is allowed; target is cleared before the fields, so a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        SealDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mPager = null;
        target.mPagerIndicator = null;
        target.mTvStandard = null;
        target.mTvSenior = null;

        // Detaching the listeners drops their references to the fragment, and clearing the fields
        // then releases the views.
        standardTabView.setOnClickListener(null);
        standardTabView = null;

        seniorTabView.setOnClickListener(null);
        seniorTabView = null;
    }
}
