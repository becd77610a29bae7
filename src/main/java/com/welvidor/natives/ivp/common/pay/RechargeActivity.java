/*
 * Hosts a two-tab recharge screen, with a gold recharge page and a conch exchange page in a
 * ViewPager and the gold and conch balances above them. initIntent reads the launch extras, and
 * onCreate wires the balance observers and the pages. Tab clicks and swipes both go through
 * selectTab, so labels, icons and pager stay in step. Payments start from RechargeFragment via
 * recharge, and EventBus events refresh the balances.
 */
package com.welvidor.natives.ivp.common.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.common.bean.event.ExchangeConchEvent;
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import app.core.ToastUtil;

import app.recharge.RechargeBaseActivity;
import app.recharge.TabPagerAdapter;

@Route(path = "/sdk/activity/recharge")
public class RechargeActivity extends RechargeBaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R2.id.tv_recharge_gold_num)
    public TextView mTvGoldNum;
    @BindView(R2.id.tv_recharge_conch_num)
    public TextView mTvConchNum;
    @BindView(R2.id.tab_recharge)
    public ConstraintLayout mTab;
    @BindView(R2.id.tv_recharge_tab_gold)
    public TextView mTvTabGold;
    @BindView(R2.id.iv_recharge_tab_gold)
    public ImageView mIvTabGold;
    @BindView(R2.id.tv_recharge_tab_conch)
    public TextView mTvTabConch;
    @BindView(R2.id.iv_recharge_tab_conch)
    public ImageView mIvTabConch;
    @BindView(R2.id.pager_recharge)
    public ViewPager mViewPager;

    /**
     * The tab constants double as pager indices and match the order in which onCreate adds the
     * pages.
     */
    public static final int TAB_GOLD = 0;
    public static final int TAB_CONCH = 1;
    public static final int RESULT_RECHARGED = 101;

    /**
     * Starts at -1 so the first selectTab(TAB_GOLD) is not skipped by the equality guard.
     */
    public int selectedTab = -1;
    /**
     * Last page reported by onPageSelected; it starts at 0, the gold page.
     */
    public int currentTab;
    public int imgType;
    public String roomId;
    public int rechargeType;

    public int money;
    public int ratio;
    public String productName = "";
    public boolean showMenu;
    public String orderId = "";

    /**
     * Writes balances straight from an exchange event, alongside the LiveData observers set in
     * onCreate.
     */
    private void showBalances(long gold, long conch) {
        mTvGoldNum.setText(String.valueOf(gold));
        mTvConchNum.setText(String.valueOf(conch));
    }

    /**
     * A click that changes the tab calls setCurrentItem, which fires onPageSelected. That re-entry
     * returns at this guard, since selectedTab already matches.
     */
    private void selectTab(int tabToSelect) {
        if (selectedTab == tabToSelect) {
            return;
        }

        selectedTab = tabToSelect;
        boolean isGold = tabToSelect == TAB_GOLD;
        mTvTabGold.setSelected(isGold);
        mIvTabGold.setVisibility(isGold ? View.VISIBLE : View.GONE);

        mTvTabConch.setSelected(!isGold);
        // Only the selected tab's icon is visible.
        mIvTabConch.setVisibility(isGold ? View.GONE : View.VISIBLE);
        mViewPager.setCurrentItem(tabToSelect);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }


    @Override
    public void initIntent() {
        roomId = getIntent().getStringExtra("roomId");
        // Missing extras fall back to type 0, money 0, ratio 1000, imgType 0 and no menu.
        rechargeType = getIntent().getIntExtra("type", 0);
        money = getIntent().getIntExtra("money", 0);
        ratio = getIntent().getIntExtra("ratio", 1000);
        imgType = getIntent().getIntExtra("imgType", 0);
        // getStringExtra returns null when an extra is absent, so productName and orderId then
        // lose their empty defaults; only roomId is reset to empty below.
        productName = getIntent().getStringExtra("productName");
        showMenu = getIntent().getBooleanExtra("menu", false);
        orderId = getIntent().getStringExtra("orderId");
        if (roomId == null) {
            roomId = "";
        }
    }

    /**
     * Called by RechargeFragment; forwards the pay type and amount together with the launch values
     * to the view model.
     */
    public void recharge(int payType, int amount) {
        rechargeViewModel.startPay(payType, amount, rechargeType, imgType,
                roomId, orderId, productName, ratio);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two result codes end the activity, and each is returned to the caller
        // unchanged; other codes leave it open.
        switch (resultCode) {
            case Activity.RESULT_OK:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case RESULT_RECHARGED:
                setResult(RESULT_RECHARGED);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These observers are tied to this activity's lifecycle and overwrite the balance labels
        // whenever the view model publishes a value.
        rechargeViewModel.getAmount().observe(this, gold -> mTvGoldNum.setText(String.valueOf(gold)));
        rechargeViewModel.getConchAmount().observe(this, conch -> mTvConchNum.setText(String.valueOf(conch)));

        // Uses roomId and rechargeType, so both must already hold the intent values at this point.
        RechargeFragment rechargeFragment = RechargeFragment.newInstance(roomId, rechargeType);
        ConchExchangeFragment conchExchangeFragment = new ConchExchangeFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(rechargeFragment);
        fragments.add(conchExchangeFragment);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // With selectedTab at -1 this call always runs and applies the gold tab's look on first
        // show.
        selectTab(TAB_GOLD);
    }

    @OnClick({R2.id.tv_recharge_tab_gold, R2.id.tv_recharge_tab_conch})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_recharge_tab_gold) {
            selectTab(TAB_GOLD);
        } else if (id == R.id.tv_recharge_tab_conch) {
            selectTab(TAB_CONCH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccess(RechargeEvent event) {
        // The event's contents are not read; it only triggers a fresh currency query.
        rechargeViewModel.queryCurrency();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeConch(ExchangeConchEvent event) {
        if (event.isExchangeSuccess()) {
            // On success the event's amounts replace both labels; on failure a generic tip is
            // shown and the balances stay as they are.
            showBalances(event.getGoldAmount(), event.getConchAmount());
        } else {
            ToastUtil.show(R.string.imi_const_tip_charge);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe updates both trackers; a page that is already current is ignored.
        if (currentTab != position) {
            selectTab(position);
            currentTab = position;
        }
    }
}
