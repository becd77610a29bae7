/*
 * Shows three task pages (daily, gift, game), built from the AchievesTask enum, in a ViewPager
 * under a row of tab labels, and keeps the highlighted tab and the visible page in step. Tapping a
 * tab calls selectTab, which highlights it and moves the pager. Swiping fires onPageSelected,
 * which also calls selectTab, so both paths end in the same method. The tab row's child order must
 * match the enum order, because a tab's index is used as the page index.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.R;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import achieve.AchieveDetailPagerAdapter;
import achieve.AchieveTaskFragment;

public class AchieveDetailFragment extends BaseFragment {

    @BindView(R.id.tv_achieve_detail_tab_daily) public TextView mTabDaily;
    @BindView(R.id.tv_achieve_detail_tab_gift) public TextView mTabGift;
    @BindView(R.id.tv_achieve_detail_tab_game) public TextView mTabGame;
    @BindView(R.id.vp_achieve_detail) public ViewPager mVp;
    @BindView(R.id.ll_achieve_detail_tab) public LinearLayout mLlTab;

    @Override
    public void initView() {
        super.initView();
        initPager();
    }

    private void initPager() {
        List<AchievesTask> tasks = new ArrayList<>();
        Collections.addAll(tasks, AchievesTask.values());
        AchieveDetailPagerAdapter adapter =
                new AchieveDetailPagerAdapter(context, getChildFragmentManager(), tasks);
        mVp.setAdapter(adapter);
        // With three pages, keeping 3 pages on each side means no page is torn down while swiping
        // between them.
        mVp.setOffscreenPageLimit(3);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // When this follows a tab tap, the pager is already on page i, so selectTab only
                // updates highlights and does not call setCurrentItem again.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The page-change listener does not fire for the page shown at setup, so the first tab is
        // highlighted here by hand.
        selectTab(0);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_achieve_detail;
    }


    /**
     * Each child of mLlTab is cast to TextView, so the row may hold only the tab labels, in page
     * order. Example: a swipe to page 2 calls selectTab(2), which selects child 2 and deselects
     * children 0 and 1. getCurrentItem() is already 2, so the pager is not moved again and no
     * extra page change starts.
     */
    private void selectTab(int tabIndex) {
        for (int i = 0; i < mLlTab.getChildCount(); i++) {
            TextView child = (TextView) mLlTab.getChildAt(i);
            if (i == tabIndex) {
                child.setSelected(true);
                if (mVp.getCurrentItem() != i) {
                    mVp.setCurrentItem(i);
                }
            } else {
                child.setSelected(false);
            }
        }
    }

    /**
     * Declaration order sets page order and tab index: DAILY is 0, GIFT is 1, GAME is 2. All three
     * use the same fragment class and differ in title and type.
     */
    public enum AchievesTask {
        DAILY("日常", AchieveTaskFragment.class, 1),
        GIFT("送礼", AchieveTaskFragment.class, 2),
        GAME("游戏", AchieveTaskFragment.class, 3);

        // 标题
        public String title;
        // 对应的fragment
        public Class<?> clazz;
        // 任务类型：1日常任务 2送礼任务 3游戏任务
        public int type;

        AchievesTask(String title, Class<?> cl, int type) {
            this.title = title;
            this.clazz = cl;
            this.type = type;
        }
    }


    @OnClick({R.id.tv_achieve_detail_tab_daily, R.id.tv_achieve_detail_tab_gift,
            R.id.tv_achieve_detail_tab_game})
    public void onViewClicked(View view) {
        // Tabs are matched by view id, not by the order of the cases. Daily maps to 0, gift to 1
        // and game to 2, matching the enum order.
        switch (view.getId()) {
            case R.id.tv_achieve_detail_tab_daily:
                selectTab(0);
                break;
            case R.id.tv_achieve_detail_tab_game:
                selectTab(2);
                break;
            case R.id.tv_achieve_detail_tab_gift:
                selectTab(1);
                break;
            default:
                break;
        }
    }
}
