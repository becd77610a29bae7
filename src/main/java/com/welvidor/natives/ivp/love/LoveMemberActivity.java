/*
 * A routed screen that shows members in three pages, each a LoveMemberFragment for the same room
 * with rank type 0, 1 or 2. initIntent reads roomId and nickname from the intent, and initView
 * uses them for the title and the fragments, so they must be read first. The three tab views and
 * the pager stay in step both ways: tapping a tab sets the pager page, and each page change marks
 * exactly one tab selected.
 */
package com.welvidor.natives.ivp.love;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.StatusBarUtils;
import love.adapter.LoveMemberPagerAdapter;

@Route(path = "/sdk/activity/love_member")
public class LoveMemberActivity extends BaseActivity {

    public String nickname;
    public String roomId;

    @BindView(R2.id.tv_love_member_title)
    public TextView mTvTitle;
    @BindView(R2.id.tab_love_member_week)
    public TextView mTabWeek;
    @BindView(R2.id.tab_love_member_month)
    public TextView mTabMonth;
    @BindView(R2.id.tab_love_member_total)
    public TextView mTabTotal;
    @BindView(R2.id.pager_love_member)
    public ViewPager mPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_member;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages map to tabs by index, 0 week, 1 month and 2 total; any other index leaves
                // the tabs unchanged.
                if (i == 0) {
                    showWeekTab();
                } else if (i == 1) {
                    showMonthTab();
                } else if (i == 2) {
                    showTotalTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initIntent() {
        super.initIntent();
        roomId = getIntent().getStringExtra("roomId");
        nickname = getIntent().getStringExtra("nickname");
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setColor(this, Color.BLACK);
    }

    @Override
    public void initView() {
        super.initView();
        // A null nickname is formatted as the text null.
        mTvTitle.setText(String.format("%s真爱团成员", nickname));
        List<LoveMemberFragment> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add(LoveMemberFragment.newInstance(roomId, i));
        }
        LoveMemberPagerAdapter adapter = new LoveMemberPagerAdapter(getSupportFragmentManager(), list);
        mPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps all of them alive, so switching tabs keeps each
        // page's views instead of rebuilding them and loading again.
        mPager.setOffscreenPageLimit(3);
        // The pager starts on page 0 without calling onPageSelected, so the week tab is selected
        // by hand here.
        mTabWeek.setSelected(true);
    }

    private void showWeekTab() {
        mTabWeek.setSelected(true);
        mTabMonth.setSelected(false);
        mTabTotal.setSelected(false);
    }

    private void showMonthTab() {
        mTabWeek.setSelected(false);
        mTabMonth.setSelected(true);
        mTabTotal.setSelected(false);
    }

    private void showTotalTab() {
        mTabWeek.setSelected(false);
        mTabMonth.setSelected(false);
        mTabTotal.setSelected(true);
    }

    @OnClick({R2.id.iv_love_member_back, R2.id.tab_love_member_week, R2.id.tab_love_member_month, R2.id.tab_love_member_total})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_love_member_back) {
            // Only the back icon finishes the screen; the tab branches just move the pager and
            // leave tab selection to onPageSelected.
            finish();
        } else if (id == R.id.tab_love_member_week) {
            mPager.setCurrentItem(0);
        } else if (id == R.id.tab_love_member_month) {
            mPager.setCurrentItem(1);
        } else if (id == R.id.tab_love_member_total) {
            mPager.setCurrentItem(2);
        }
    }
}
