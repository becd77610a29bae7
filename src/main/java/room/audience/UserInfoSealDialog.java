/*
 * Presents seal pages for one target user in a ViewPager, with two tab labels, page dots and a
 * price label. showWithInfo stores the target, inflates the layout, binds the views, then builds
 * three SealPage instances for resIds 0 to 2 and wires tab clicks and page changes. pageIndex
 * records the last page seen, and selectedTab the highlighted tab, 0 or TAB_PREMIUM. The swipe and
 * tab-click handlers both update them, so the highlight, price text and dots follow the visible
 * page.
 */
package room.audience;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.core.Logger2;

import adapter.ViewListPagerAdapter;

import app.util2.SystemUtils;

/**
 * 直播间用户资料盖章dialog
 */
public class UserInfoSealDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "UserInfoSealDialog";
    public Context context;
    public TextView tvCommon, tvGreat, tvTo, tvBean;
    public ImageView dot1, dot2;
    public ViewPager viewPager;
    public int pageIndex = 0;
    public int selectedTab = 0;
    public RoomAudienceInfo roomData;
    public boolean enabled;
    /**
     * Each index matches both the resId passed to SealPage and the ViewPager position.
     */
    public SealPage[] sealPages = new SealPage[3];
    public List<View> pageViews = new ArrayList<View>();

    public final static int TAB_GREAT = 1;
    public final static int TAB_PREMIUM = 2;

    private void initSealTabs() {
        String tuid = SystemUtils.shortenText(roomData.getName());
        tvTo.setText(context.getString(R.string.imi_chatroom_seal_to, tuid));
        // The common tab opens page 0 and the great tab opens page 2; page 1 is reached only by
        // swiping.
        tvCommon.setOnClickListener(new TabClickListener(0));
        tvGreat.setOnClickListener(new TabClickListener(2));
        tvBean.setText(context.getString(R.string.imi_bean_400));
        for (int i = 0; i < 3; i++) {
            // Each page gets this dialog so a grid tap can dismiss it. It also gets roomData
            // before the pages are shown, which applySeal needs.
            SealPage sp = new SealPage(context, i, this);
            sp.setRoomData(roomData);
            sealPages[i] = sp;
            pageViews.add(sp);
        }
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    public UserInfoSealDialog(final Context context) {
        super(context);
        this.context = context;
    }

    public UserInfoSealDialog(final Context context, final int theme) {
        super(context, theme);
        this.context = context;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The order matters: initSealTabs and the pages read roomData, and bindViews can find views
     * only after setContentView has inflated them.
     */
    public void showWithInfo(RoomAudienceInfo info) {
        roomData = info;
        setContentView(R.layout.ivp_common_userinfo_seal_dialog);
        bindViews();
        initSealTabs();
    }

    private void bindViews() {
        tvCommon = (TextView) findViewById(R.id.tv_userinfo_seal_common);
        tvGreat = (TextView) findViewById(R.id.tv_userinfo_seal_great);
        tvTo = (TextView) findViewById(R.id.tv_userinfo_seal_to);
        tvBean = (TextView) findViewById(R.id.tv_userinfo_seal_bean);
        dot1 = (ImageView) findViewById(R.id.iv_userinfo_dot1);
        dot2 = (ImageView) findViewById(R.id.iv_userinfo_dot2);
        viewPager = (ViewPager) findViewById(R.id.vp_userinfo_seal);
        ImageView close = (ImageView) findViewById(R.id.iv_userinfo_seal_close);
        close.setOnClickListener(this);
    }

    /**
     * There are two dots for three pages: pages 0 and 1 both select dot1, page 2 selects dot2, and
     * any other position changes nothing.
     */
    private void showDots(int position) {
        Logger2.debug(TAG, "setDots index>>" + position);
        switch (position) {
            case 0:
            case 1:
                dot1.setBackgroundResource(R.drawable.ivp_common_viewpager_dot_selected);
                dot2.setBackgroundResource(R.drawable.ivp_common_viewpager_dot_normal);
                dot2.setVisibility(View.VISIBLE);
                break;
            case 2:
                dot1.setBackgroundResource(R.drawable.ivp_common_viewpager_dot_normal);
                dot2.setBackgroundResource(R.drawable.ivp_common_viewpager_dot_selected);
                dot2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Highlights the great tab, dims the common one and shows the imi_bean_2000 price. The null
     * checks allow calls before bindViews has run.
     */
    private void selectGreatTab() {
        selectedTab = TAB_PREMIUM;
        if (tvGreat != null) {
            tvGreat.setTextColor(context.getResources().getColor(R.color.imi_text_gray_color));
            tvGreat.setBackgroundResource(R.drawable.ivp_chatroom_seal_pressed);
        }
        if (tvCommon != null) {
            tvCommon.setTextColor(context.getResources().getColor(R.color.imi_text_hint));
            tvCommon.setBackgroundResource(R.drawable.ivp_chatroom_seal_normal);
        }
        if (tvBean != null) {
            tvBean.setText(context.getString(R.string.imi_bean_2000));
        }

    }

    /**
     * Mirrors selectGreatTab: the common tab is highlighted and the imi_bean_400 price is shown.
     */
    private void selectCommonTab() {
        selectedTab = 0;
        if (tvGreat != null) {
            tvGreat.setTextColor(context.getResources().getColor(R.color.imi_text_hint));
            tvGreat.setBackgroundResource(R.drawable.ivp_chatroom_seal_normal);
        }
        if (tvCommon != null) {
            tvCommon.setTextColor(context.getResources().getColor(R.color.imi_text_gray_color));
            tvCommon.setBackgroundResource(R.drawable.ivp_chatroom_seal_pressed);
        }
        if (tvBean != null) {
            tvBean.setText(context.getString(R.string.imi_bean_400));
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_userinfo_seal_close) {
            dismiss();
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            showDots(position);
            // The highlight switches only on a move between pages 1 and 2, because pages 0 and 1
            // share the common tab. Swiping from 0 to 1 keeps the common highlight, 1 to 2 selects
            // the great tab, and 2 to 1 reverts.
            if (pageIndex == 1 && position == 2) {
                //点击到高级盖章页
                selectGreatTab();
            } else if (pageIndex == 2 && position == 1) {
                //点击到首页
                selectCommonTab();
            }
            // It is stored last so the next call compares the previous page with the new one.
            pageIndex = position;
        }

    }

    public class TabClickListener implements View.OnClickListener {
        public int tabNum = 0;

        public TabClickListener(final int num) {
            this.tabNum = num;
        }

        @Override
        public void onClick(final View v) {
            viewPager.setCurrentItem(tabNum);
            // There are only two tab states, so a click on the tab not currently selected toggles
            // the highlight: from 0 to great, or from TAB_PREMIUM back to common.
            if (tabNum != selectedTab) {
                if (selectedTab == 0) {
                    selectGreatTab();
                } else if (selectedTab == UserInfoSealDialog.TAB_PREMIUM) {
                    selectCommonTab();
                }
            }
            //dots
            showDots(pageIndex);
            pageIndex = tabNum;
        }
    }
}
