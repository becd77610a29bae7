/*
 * Hosts the fans, guardian and audience ranking pages in a ViewPager with three tab labels whose
 * selected state follows the current page. start packs the initial page, host id, room id and
 * guardian type into the Intent. initIntent reads them back, and initView builds the three
 * fragments from them and opens the requested page. Tab clicks only move the pager, and every page
 * change comes back through onPageSelected to updateTabs, so the pager stays the single source of
 * the current tab. Any UserActionEvent delivered to this screen closes it.
 */
package com.welvidor.natives.ivp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import adapter.FragmentListPagerAdapter;

import com.welvidor.natives.ivp.chatroom.fragment.LiveAudienceFragment;
import com.welvidor.natives.ivp.chatroom.fragment.LiveFansFragment;
import com.welvidor.natives.ivp.common.bean.event.UserActionEvent;
import com.welvidor.natives.ivp.guard.LiveGuardianFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜容器，包括粉丝榜、守护榜、在线榜
 */
public class LiveRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Extra keys shared by start and initIntent; "hostId" and "roomId" are literal keys in both
     * methods and must be kept identical there.
     */
    public static final String SELECTED_POSITION = "selected_position";
    public static final String GUARDIAN_TYPE = "guardian_type";

    @BindView(R2.id.tv_live_rank_tab_fans)
    public TextView mTvTabFans;
    @BindView(R2.id.tv_live_rank_tab_guardian)
    public TextView mTvTabGuardian;
    @BindView(R2.id.tv_live_rank_tab_audience)
    public TextView mTvTabAudience;
    @BindView(R2.id.pager_live_rank)
    public ViewPager mPager;

    /**
     * Page index to open first: 0 fans, 1 guardian, 2 audience, matching the fragment order in
     * initView.
     */
    public int selectedPosition;
    public int hostId;
    public String roomId;
    public int guardianType;

    public static void start(Context context, int position, int hostId, String roomId, int guardianType) {
        Intent intent = new Intent(context, LiveRankActivity.class);
        intent.putExtra(SELECTED_POSITION, position);
        intent.putExtra("hostId", hostId);
        intent.putExtra("roomId", roomId);
        intent.putExtra(GUARDIAN_TYPE, guardianType);
        context.startActivity(intent);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_rank;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        // A missing extra falls back to 0 here, so the screen opens on the fans page; a missing
        // room id stays null and is passed on as null to all three fragments.
        selectedPosition = intent.getIntExtra(SELECTED_POSITION, 0);
        hostId = intent.getIntExtra("hostId", 0);
        roomId = intent.getStringExtra("roomId");
        guardianType = intent.getIntExtra(GUARDIAN_TYPE, 0);
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setColor(this, Color.BLACK);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mPager.addOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        // The order these fragments are added fixes their pager indexes, which updateTabs and
        // onViewClicked hard-code as 0, 1 and 2; reordering the list means changing both.
        LiveFansFragment fansFragment = LiveFansFragment.newInstance(hostId, roomId);
        LiveGuardianFragment guardianFragment = LiveGuardianFragment.newInstance(roomId, guardianType);
        LiveAudienceFragment audienceFragment = LiveAudienceFragment.newInstance(roomId);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(fansFragment);
        fragmentList.add(guardianFragment);
        fragmentList.add(audienceFragment);
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 (at least count minus one) keeps every fragment alive, so
        // switching tabs does not rebuild a page.
        mPager.setOffscreenPageLimit(3);
        mPager.setCurrentItem(selectedPosition);
        // Called directly because a fresh pager already sitting on the requested item, such as
        // position 0, fires no selection callback, and the tabs would otherwise start with none
        // selected.
        updateTabs(selectedPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for both swipes and tab clicks, since onViewClicked only calls setCurrentItem.
        updateTabs(position);
    }

    /**
     * Marks exactly one tab as selected for indexes 0 to 2; any other value leaves all three tabs
     * as they were.
     */
    private void updateTabs(int currentItem) {
        switch (currentItem) {
            case 0:
                mTvTabFans.setSelected(true);
                mTvTabGuardian.setSelected(false);
                mTvTabAudience.setSelected(false);
                break;
            case 1:
                mTvTabFans.setSelected(false);
                mTvTabGuardian.setSelected(true);
                mTvTabAudience.setSelected(false);
                break;
            case 2:
                mTvTabFans.setSelected(false);
                mTvTabGuardian.setSelected(false);
                mTvTabAudience.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so calling finish here is done on the UI thread; the event's
     * contents are not read, so any UserActionEvent closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSendGift(UserActionEvent event) {
        finish();
    }

    @OnClick({R2.id.iv_live_rank_back,
            R2.id.tv_live_rank_tab_fans,
            R2.id.tv_live_rank_tab_guardian,
            R2.id.tv_live_rank_tab_audience})
    public void onViewClicked(View view) {
        // The annotation lists R2 ids, but the comparison here uses R ids, which are the ids the
        // views carry at runtime.
        int id = view.getId();
        if (id == R.id.iv_live_rank_back) {
            finish();
        } else if (id == R.id.tv_live_rank_tab_fans) {
            mPager.setCurrentItem(0);
        } else if (id == R.id.tv_live_rank_tab_guardian) {
            mPager.setCurrentItem(1);
        } else if (id == R.id.tv_live_rank_tab_audience) {
            mPager.setCurrentItem(2);
        }
    }
}
