/*
 * Connects a GiftPanel to its inflated layout by resource id. The constructor looks up each
 * required child, stores it in the panel's fields, and gives eight clickable children a debounced
 * listener that forwards to the panel's onClickView. Those eight views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind may run only once
 * after construction, and it clears both the panel's view fields and this object's references.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import carbon.widget.LinearLayout;

import com.welvidor.natives.ivp.gift.GiftBannerView;
import com.welvidor.natives.ivp.sdk.R;

public class GiftPanel_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind. A null here is how a second unbind call is detected.
     */
    public GiftPanel target;

    /**
     * Clickable children are kept only so unbind can remove their listeners. The last two have no
     * matching field on the panel and are bound only for the click.
     */
    public View giftNumView;
    public View giftUserView;
    public View sendGiftView;
    public View godWealthTimerView;
    public View addView;
    public View rayStoneView;
    public View weekCardBannerView;
    public View quickModeView;

    /**
     * Uses the panel itself as the view tree to search, so the layout must already be inflated
     * into the panel.
     */
    @UiThread
    public GiftPanel_ViewBinding(GiftPanel target) {
        this(target, target);
    }

    @UiThread
    public GiftPanel_ViewBinding(final GiftPanel target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
        // absent or the view has another type. A layout missing any of these ids therefore fails
        // here rather than later with a null.
        target.mGiftBannerView = Utils.findRequiredViewAsType(source, R.id.gift_banner_view, "field 'mGiftBannerView'", GiftBannerView.class);
        target.mGiftView = Utils.findRequiredViewAsType(source, R.id.giftview, "field 'mGiftView'", GiftView.class);
        target.mTvMyGoldBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_myGoldBeanNum, "field 'mTvMyGoldBeanNum'", TextView.class);
        target.mIvQuickChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mIvQuickChecked'", ImageView.class);
        target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_giftNum, "field 'mTvGiftNum'", TextView.class);
        // One local is reused for each clickable child: it is looked up once, cast into the panel
        // field, remembered here, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_giftNum, "field 'mLlGiftNum' and method 'onClickView'");
        target.mLlGiftNum = Utils.castView(view, R.id.ll_giftNum, "field 'mLlGiftNum'", LinearLayout.class);
        giftNumView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable task posted to the
        // main thread has run, so a quick double tap reaches onClickView once. Every listener
        // passes the clicked view, so onClickView can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_giftUser, "field 'mTvGiftUser' and method 'onClickView'");
        // This field uses the carbon TextView rather than the platform one, so the cast checks
        // against that class.
        target.mTvGiftUser = Utils.castView(view, R.id.tv_giftUser, "field 'mTvGiftUser'", carbon.widget.TextView.class);
        giftUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sendGift, "field 'mBtnSend' and method 'onClickView'");
        target.mBtnSend = Utils.castView(view, R.id.btn_sendGift, "field 'mBtnSend'", Button.class);
        sendGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_godwealthTimer, "field 'mTvGodWealthTimer' and method 'onClickView'");
        target.mTvGodWealthTimer = Utils.castView(view, R.id.tv_godwealthTimer, "field 'mTvGodWealthTimer'", TextView.class);
        godWealthTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live_gift_add, "field 'mBtnAdd' and method 'onClickView'");
        target.mBtnAdd = Utils.castView(view, R.id.btn_live_gift_add, "field 'mBtnAdd'", Button.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gift_ray_stone, "field 'mTvRayStone' and method 'onClickView'");
        target.mTvRayStone = Utils.castView(view, R.id.tv_gift_ray_stone, "field 'mTvRayStone'", TextView.class);
        rayStoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Only a listener is attached here, because the panel has no field for this view or for
        // the next one.
        view = Utils.findRequiredView(source, R.id.iv_week_card_banner, "method 'onClickView'");
        weekCardBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_quickMode, "method 'onClickView'");
        quickModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    /**
     * Reads the target and nulls it before touching anything else. A repeated call therefore fails
     * fast with IllegalStateException instead of clearing fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        GiftPanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the panel's view fields are null, so panel code must not use them once
        // bindings are cleared.
        target.mGiftBannerView = null;
        target.mGiftView = null;
        target.mTvMyGoldBeanNum = null;
        target.mIvQuickChecked = null;
        target.mTvGiftNum = null;
        target.mLlGiftNum = null;
        target.mTvGiftUser = null;
        target.mBtnSend = null;
        target.mTvGodWealthTimer = null;
        target.mBtnAdd = null;
        target.mTvRayStone = null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures the panel, so a view that outlived this binding would otherwise keep the panel
        // reachable.
        giftNumView.setOnClickListener(null);
        giftNumView = null;
        giftUserView.setOnClickListener(null);
        giftUserView = null;
        sendGiftView.setOnClickListener(null);
        sendGiftView = null;
        godWealthTimerView.setOnClickListener(null);
        godWealthTimerView = null;
        addView.setOnClickListener(null);
        addView = null;
        rayStoneView.setOnClickListener(null);
        rayStoneView = null;
        weekCardBannerView.setOnClickListener(null);
        weekCardBannerView = null;
        quickModeView.setOnClickListener(null);
        quickModeView = null;
    }
}
