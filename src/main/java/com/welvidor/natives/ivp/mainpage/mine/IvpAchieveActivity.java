/*
 * Screen, opened through its route path or start(), that hosts three pages from the Achieves enum:
 * summary, achievements and ranking. They sit in a ViewPager linked to a TabLayout. initView finds
 * both views, builds the page list and then sets up the pager, in that order.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import achieve.AchievePagerAdapter;

@Route(path = "/app/activity/achieve")
public class IvpAchieveActivity extends BaseActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public List<Achieves> achieves;

    /**
     * Declaration order sets page and tab order. The type field mirrors each constant's position.
     */
    public enum Achieves {
        SUMMARY("成长经历", AchieveSummaryFragment.class, 0),
        ACHIEVE("我的成就", AchieveDetailFragment.class, 1),
        RANK("排行榜", AchieveRankFragment.class, 2);

        // 标题
        public String title;
        // 对应的fragment
        public Class<?> clazz;
        public int type;

        Achieves(String title, Class<?> cl, int type) {
            this.title = title;
            this.clazz = cl;
            this.type = type;
        }
    }

    private void initAchieves() {
        achieves = new ArrayList<>();
        Collections.addAll(achieves, Achieves.values());
    }

    private void setupViewPager() {
        AchievePagerAdapter adapter = new AchievePagerAdapter(this, getSupportFragmentManager(), achieves);
        // With three pages, a limit of 3 keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // Linking the TabLayout builds one tab per adapter page and keeps tab taps and swipes in
        // step.
        tabLayout.setupWithViewPager(viewPager);

        // 初始化选中第一个
        tabLayout.getTabAt(0).select();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, IvpAchieveActivity.class));
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_achieve);
        viewPager = findViewById(R.id.pager_achieve);
        // The list must exist before setupViewPager passes it to the adapter.
        initAchieves();
        setupViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_achieve;
    }
}
