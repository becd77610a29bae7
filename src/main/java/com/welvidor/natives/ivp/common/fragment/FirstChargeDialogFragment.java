/*
 * Shows a centered dialog with no title, whose tab strip and pager display pages built from a
 * server reply. newInstance stores the room id and starting tab in arguments, and onAttach copies
 * them into fields before the view is built. initView then connects an initially empty fragment
 * list to the pager adapter and sends the request. VipInfoSubscriber receives the reply, refills
 * that same list and tells the adapter to refresh, so pages appear only after the response. A
 * RechargeEvent from the event bus repeats the request, which rebuilds the pages.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseDialogFragment;
import api2.RequestParams;
import app.api.ShowApi;
import app.core.Logger2;
import app.vip.ChargePagerAdapter;
import androidx.core.content.ContextCompat;
import http.RtHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 首充弹框
 */

public class FirstChargeDialogFragment extends BaseDialogFragment {

    public static final int REQUEST_CODE = 1001;

    @BindView(R.id.tab_first_charge)
    public TabLayout mTabLayout;
    @BindView(R.id.first_charge_viewpager)
    public ViewPager mPager;

    /**
     * Empty until onAttach overwrites it from the arguments. VipInfoSubscriber reads it when it
     * creates the pages.
     */
    public String roomId = "";
    public int initialTab;
    /**
     * This adapter and the fragments list are shared with VipInfoSubscriber, which changes the
     * list and then notifies the adapter. Both are null until initView has run.
     */
    public ChargePagerAdapter pagerAdapter;
    public List<Fragment> fragments;

    /**
     * Values placed in arguments survive re-creation of the fragment, unlike constructor
     * parameters. onAttach reads them back under the same keys.
     */
    public static FirstChargeDialogFragment newInstance(String roomId, int tab) {
        FirstChargeDialogFragment fragment = new FirstChargeDialogFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_charge;
    }

    @Override
    public void initView() {
        super.initView();
        // 未选中tab文字为白色，选中tab文字和下划线为黄色
        mTabLayout.setTabTextColors(Color.WHITE, Color.YELLOW);
        mTabLayout.setSelectedTabIndicatorColor(Color.YELLOW);
        fragments = new ArrayList<>();
        // The adapter receives the same list instance that the subscriber later clears and
        // refills.
        pagerAdapter = new ChargePagerAdapter(context, getChildFragmentManager(), fragments);
        mPager.setAdapter(pagerAdapter);
        // Tabs are taken from the pager's pages, so the strip stays empty until the first response
        // adds pages.
        mTabLayout.setupWithViewPager(mPager);
        mPager.setCurrentItem(initialTab);

        requestFirstChargeInfo();
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        // 使dialog没有标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // With no window there is nothing to style, so the translucent background is skipped and
        // the theme background stays.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                R.color.imi_translucent)));
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // With no arguments the fields keep their defaults: an empty room id and tab 0.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        this.roomId = args.getString("roomId");
        this.initialTab = args.getInt("tab");
    }

    @OnClick(R.id.iv_first_charge_close)
    public void onViewClicked() {
        dismiss();
    }

    private void requestFirstChargeInfo() {
        // Request 2200 goes through the shared HTTP client. Binding to DESTROY_VIEW ends the
        // subscription when the view is torn down, so a late reply never reaches a destroyed
        // pager.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(RequestParams.firstChargeInfo(), 2200)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new VipInfoSubscriber(this));
    }

    /**
     * Runs on the main thread. Requesting again replaces both pages with ones built from the new
     * reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccess(RechargeEvent event) {
        Logger2.debug("recharge success");
        requestFirstChargeInfo();
    }

}
