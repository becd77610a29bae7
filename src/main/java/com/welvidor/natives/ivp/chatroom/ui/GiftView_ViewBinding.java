/*
 * Connects a GiftView to its inflated children by resource id. The pager, six tab labels, store
 * dot and page indicator go into the view's fields, and each tab label gets a debounced listener
 * that calls GiftView.onClick. ButterKnife.bind in GiftView's constructor finds this class by its
 * name. The tab views are also kept here so unbind can detach their listeners, and unbind may run
 * only once.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.sdk.R;

public class GiftView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks the bindings as cleared.
     */
    public GiftView target;

    /**
     * These references are kept only so unbind can remove the click listeners set on them.
     */
    public View hotTabView;
    public View luckTabView;
    public View conchTabView;
    public View exclusiveTabView;
    public View luxuryTabView;
    public View storeTabView;

    @UiThread
    public GiftView_ViewBinding(GiftView target) {
        // Searches the GiftView's own children, so the layout must already be inflated into it.
        this(target, target);
    }

    @UiThread
    public GiftView_ViewBinding(final GiftView target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException, naming the field, if the id is
        // missing or the view has the wrong type. A broken layout therefore fails during binding.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_gifthot, "field 'mTvHot' and method 'onClick'");
        target.mTvHot = Utils.castView(view, R.id.tv_gifthot, "field 'mTvHot'", TextView.class);
        hotTabView = view;
        // After one click, further clicks are ignored until a re-enable task posted to the main
        // thread runs, so a fast double tap triggers onClick once. All six listeners pass the
        // clicked view, and onClick tells the tabs apart by its id and tag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_giftlucky, "field 'mTvLuck' and method 'onClick'");
        target.mTvLuck = Utils.castView(view, R.id.tv_giftlucky, "field 'mTvLuck'", TextView.class);
        luckTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_giftConch, "field 'mTvConch' and method 'onClick'");
        target.mTvConch = Utils.castView(view, R.id.tv_giftConch, "field 'mTvConch'", TextView.class);
        conchTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_giftExclusive, "field 'mTvExclusive' and method 'onClick'");
        target.mTvExclusive = Utils.castView(view, R.id.tv_giftExclusive, "field 'mTvExclusive'", TextView.class);
        exclusiveTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_giftluxury, "field 'mTvLuxury' and method 'onClick'");
        target.mTvLuxury = Utils.castView(view, R.id.tv_giftluxury, "field 'mTvLuxury'", TextView.class);
        luxuryTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store, "field 'mTvStore' and method 'onClick'");
        target.mTvStore = Utils.castView(view, R.id.tv_store, "field 'mTvStore'", TextView.class);
        storeTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The store dot and the indicator get no listener. The dot is found as a plain View
        // because GiftView only changes its visibility.
        target.mIvStorePoint = Utils.findRequiredView(source, R.id.iv_store_point, "field 'mIvStorePoint'");
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_gift, "field 'mIndicator'", PagerIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing the target first makes a second unbind throw instead of repeating
        // the work.
        GiftView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, GiftView's methods that touch these fields would throw NullPointerException.
        target.mViewPager = null;
        target.mTvHot = null;
        target.mTvLuck = null;
        target.mTvConch = null;
        target.mTvExclusive = null;
        target.mTvLuxury = null;
        target.mTvStore = null;
        target.mIvStorePoint = null;
        target.mIndicator = null;

        // Each listener captures the GiftView, so it is removed before the reference is dropped.
        hotTabView.setOnClickListener(null);
        hotTabView = null;
        luckTabView.setOnClickListener(null);
        luckTabView = null;
        conchTabView.setOnClickListener(null);
        conchTabView = null;
        exclusiveTabView.setOnClickListener(null);
        exclusiveTabView = null;
        luxuryTabView.setOnClickListener(null);
        luxuryTabView = null;
        storeTabView.setOnClickListener(null);
        storeTabView = null;
    }
}
