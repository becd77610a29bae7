/*
 * Shows a three-page first-run guide in a ViewPager, with dot indicators that follow the selected
 * page, and leaves it from a button on the last page. initEvent reads the launch extras.
 * "nextActivity" chooses the target: "main" opens the main activity and "welcome" opens a login
 * activity named by class string. roomId, actUrl and web_title are kept to be passed on. Leaving
 * stores in the "FirstGuide" preferences that the guide was shown, forwards either the web extras
 * or the room extras, and finishes this activity.
 */
package com.welvidor.natives.ivp.splash;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import base.BaseActivity;

public class AppGuideMapActivity extends BaseActivity {

    /**
     * Has to equal the number of dot children in dots_group_ll, because selectDot reads children 0
     * to PAGE_COUNT-1.
     */
    public static final int PAGE_COUNT = 3;
    public LinearLayout dotsGroup;
    public ViewPager guideViewPager;
    public String webTitle;
    public String actUrl;
    public String roomId;
    /**
     * Created eagerly so that initEvent can set its target and enterNextPage can add extras and
     * launch it.
     */
    public Intent nextIntent = new Intent();

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_guide_map;
    }

    @Override
    public void initView() {
        dotsGroup = (LinearLayout) findViewById(R.id.dots_group_ll);
        guideViewPager = (ViewPager) findViewById(R.id.guide_view_pager);

        // ViewPager does not call onPageSelected for the page it starts on, so the first dot is
        // marked here.
        dotsGroup.getChildAt(0).setSelected(true);
    }

    /**
     * Selects only the dot at position and clears the others; for example, position 2 leaves dots
     * 0 and 1 unselected.
     */
    private void selectDot(int position) {
        for (int i = 0; i < PAGE_COUNT; i++) {
            if (i == position) {
                dotsGroup.getChildAt(i).setSelected(true);
            } else {
                dotsGroup.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    public void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            roomId = bundle.getString("roomId");
            actUrl = bundle.getString("actUrl");
            webTitle = bundle.getString("web_title");
            String next = bundle.getString("nextActivity");
            // The null checks let a missing extra fall through both branches without an exception.
            if (null != next && next.equals("main")) {
                nextIntent.setClass(AppGuideMapActivity.this, IvpMainActivity.class);
            } else if (null != next && next.equals("welcome")) {
                nextIntent.setComponent(new ComponentName(getPackageName(), "com.welvidor.ivp.login.entry.LoginActivity"));
            }
        }

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();
        guideViewPager.setAdapter(pagerAdapter);

        guideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectDot(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Fixed at three to match the three cases handled in instantiateItem.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = null;
            switch (position) {
                case 0:
                    ImageView guide1 = new ImageView(container.getContext());
                    pageView = guide1;
                    guide1.setImageResource(R.drawable.guide_1);
                    guide1.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 1:
                    ImageView guide2 = new ImageView(container.getContext());
                    pageView = guide2;
                    guide2.setImageResource(R.drawable.guide_2);
                    guide2.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 2:
                    // The last page is inflated from a layout so it can hold enter_iv, the button
                    // that leaves the guide.
                    pageView = View.inflate(container.getContext(), R.layout.ivp_app_guide_page3_layout, null);
                    View enterIv = pageView.findViewById(R.id.enter_iv);
                    enterIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            enterNextPage();
                        }
                    });
                    break;
            }

            if (null != pageView) {
                // The adapter has to attach the page to the container itself; the view's own
                // LayoutParams are not used here because it is added with explicit MATCH_PARENT
                // sizes.
                container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem; object is the View that instantiateItem
            // returned.
            container.removeView((View) object);
        }
    }

    private void enterNextPage() {
        // Writes synchronously, so the shown flag is stored before the activity finishes.
        getSharedPreferences("FirstGuide", MODE_PRIVATE).edit().putBoolean("showGuide", false).commit();
        Bundle bundle = new Bundle();
        // A non-empty actUrl wins, and then only actUrl and web_title are forwarded. Otherwise
        // room data is forwarded only when roomId is non-empty, with mediaUrl and hostId copied
        // from the original extras. hostId reads as 0 when that extra is absent.
        if (TextUtils.isEmpty(actUrl)) {
            if (!TextUtils.isEmpty(roomId)) {
                bundle.putString("roomId", roomId);
                Bundle bundleRoom = getIntent().getExtras();
                if (null != bundleRoom) {
                    bundle.putString("mediaUrl", bundleRoom.getString("mediaUrl"));
                    bundle.putInt("hostId", bundleRoom.getInt("hostId"));
                }
            }
        } else {
            bundle.putString("actUrl", actUrl);
            bundle.putString("web_title", webTitle);
        }

        nextIntent.putExtras(bundle);
        startActivity(nextIntent);
        finish();
    }

}
