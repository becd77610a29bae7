/*
 * Builds the rank screen as a multi-type list with up to four row kinds: a banner row, a row
 * holding a TabLayout with its ViewPager, a top-three header row with the period RadioGroup, and
 * one row per remaining ranking entry. refreshRankList picks a list from the stored
 * RankTabPageResponse using the current rank type and the checked radio button, then hands it to
 * refreshItems, which rebuilds the adapter data. While it rebuilds, refreshItems posts the content
 * height on the default EventBus as a RankHeightEvent. addRankViewPageHeight takes such an event,
 * caches the height under its rank type and tab index, and may resize the ViewPager.
 * setPageResponse must be called before any refresh, and setItemHeight must be called before the
 * posted heights mean anything. The flag mIsSetCurrentPage is shared by every path that decides
 * whether the next reported height is applied.
 */
package com.welvidor.natives.ivp.mainpage.rank.adapter;

import events.RankHeightEvent;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import api2.UrlBuilder;

import app.dialog.BannerViewHolder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.mainpage.rank.IvpRankThreeTopItem;
import com.welvidor.natives.ivp.profile.ProfileActivity;

import app.core.Logger2;
import app.core.ScreenUtil;

import androidx.fragment.app.FragmentManager;

import app.util2.LevelFormatter;
import app.util2.RoomNavigator;

import app.home.HomeMultiItem;

import app.dalnelin.BitmapHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.rank.RankPageAdapter;
import app.rank.RankTabItemBinder;

import app.util.UserSession;

public class RankMultAdapter extends BaseMultiItemQuickAdapter<HomeMultiItem, BaseViewHolder> {

    public static final int TAB_LEFT_INDEX = 0;
    public static final int TAB_MIDDLE_INDEX = 1;
    public static final int TAB_RIGHT_INDEX = 2;
    public static final String TAG = "RankMultAdapter";
    /**
     * refreshItems fills this with the first three entries of a list that has at least three, for
     * rank types other than 4. bindTopThree shows the header only when it holds exactly three.
     */
    public List<RankTabBean> mTopThreeRank = new ArrayList<>();
    public TabLayout mTabLayout;
    public RadioGroup mRadioGroup;
    public FragmentManager mFragment;
    /**
     * Read without null checks in refreshItems (banner mode) and refreshRankList, so
     * setPageResponse must come first.
     */
    public RankTabPageResponse rankTabPageResponse;
    public ViewPager mViewPager;
    /**
     * The ViewPager listener sets this to 1, 2, 4 or 5 from pages 0 to 3. refreshRankList also
     * accepts 3. Type 4 switches to the last-week/this-week labels and shows every entry as a row
     * without a top-three split.
     */
    public int mRankType = 1;
    // 存储4个tab的标签
    public Map<Integer, String> mTabTag = new HashMap<>();
    /**
     * Cached content heights, keyed by rank type and tab index joined as text. For example, type 2
     * with tab 1 gives "21". mTabTag maps a rank type to the key it last reported, so switching
     * pages can restore that height.
     */
    public Map<String, Integer> mRankType2Height = new HashMap<>();
    public ConvenientBanner<LiveBannerBean> convenientBanner;
    /**
     * Pixel height of one entry row. The row count is multiplied by it to get the height posted in
     * events.
     */
    public int mItemHeight;
    /**
     * When true, the next height reported for the current rank type is applied even if the event
     * is not marked as the current page. It is set on tab setup, on radio changes and on switching
     * to a type with no cached height. It is cleared after an event is posted or a height is
     * applied.
     */
    public boolean mIsSetCurrentPage;
    /**
     * Measured height of the TabLayout, taken off the available screen height in
     * updateViewPagerHeight.
     */
    public int mContentTopOffset;
    /**
     * Added to every posted content height.
     */
    public int mHeightOffsetWhenLoading;

    /**
     * Without a FragmentManager, bindTabs hands null to RankPageAdapter.
     */
    public RankMultAdapter(List<HomeMultiItem> data) {
        this(null, data);
    }

    public RankMultAdapter(FragmentManager fragment, List<HomeMultiItem> data) {
        super(data);
        mFragment = fragment;
        addItemType(HomeMultiItem.ITEM_TYPE_BANNER, R.layout.ivp_live_banner);
        addItemType(HomeMultiItem.ITEM_TYPE_RANK, R.layout.ivp_rank_tab);
        addItemType(HomeMultiItem.ITEM_TYPE_FOUR, R.layout.ivp_rank_top_three);
        addItemType(HomeMultiItem.ITEM_TYPE_FIVE, R.layout.ivp_common_rank_wealth_item);
    }

    /**
     * Maps the checked radio button to tab index 0, 1 or 2. Any other id, or no group yet, gives
     * 0. The flag is cleared after posting, so only the first event of a refresh carries it.
     * Example: mItemHeight 120, 7 rows below the header and offset 40 give a posted height of 880.
     */
    private void sendViewPageByEventBus(int contentHeight) {
        Logger2.debug(TAG, "sendViewPageByEventBus()");
        int rankTabIndex = 0;
        if (mRadioGroup != null) {
            switch (mRadioGroup.getCheckedRadioButtonId()) {
                case R.id.ivp_rank_tab_rb_left:
                    rankTabIndex = 0;
                    break;
                case R.id.ivp_rank_tab_rb_middle:
                    rankTabIndex = 1;
                    break;
                case R.id.ivp_rank_tab_rb_right:
                    rankTabIndex = 2;
                    break;
            }
        } else {
            rankTabIndex = 0;
        }
        RankHeightEvent rankHeightEvent = new RankHeightEvent();
        rankHeightEvent.setRankType(mRankType);
        rankHeightEvent.setTabIndex(rankTabIndex);
        rankHeightEvent.setCurrentPage(mIsSetCurrentPage);
        rankHeightEvent.setHeight(contentHeight + mHeightOffsetWhenLoading);
        EventBus.getDefault().post(rankHeightEvent);
        mIsSetCurrentPage = false;
    }

    /**
     * In banner mode, builds only a banner row (if the response has banners) plus the tab row, and
     * the tabs argument is not used. Otherwise builds the top-three header plus one row per
     * remaining entry. A null list is treated as empty.
     */
    private void refreshItems(List<RankTabBean> tabs, boolean refreshBanner) {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        List<HomeMultiItem> items = new ArrayList<>();
        if (refreshBanner) {
            if (rankTabPageResponse.getBanner() != null && rankTabPageResponse.getBanner().size() > 0) {
                HomeMultiItem homeMultiItem = new HomeMultiItem(HomeMultiItem.ITEM_TYPE_BANNER);
                homeMultiItem.setBanners(rankTabPageResponse.getBanner());
                items.add(homeMultiItem);
            }
            HomeMultiItem homeMultiItem = new HomeMultiItem(HomeMultiItem.ITEM_TYPE_RANK);
            items.add(homeMultiItem);
        } else {
            // Cleared first so a shorter new list doesn't leave the previous top three in the
            // header.
            mTopThreeRank.clear();
            // 总榜布局不同，走单独逻辑，比较简单
            if (mRankType != 4) {
                // subList(0, 3) needs at least three entries, which is what size > 2 guarantees.
                if (tabs.size() > 2) {
                    // 初始化-控制前三名
                    mTopThreeRank.addAll(tabs.subList(0, 3));
                }
                // 添加前三名固定布局
                HomeMultiItem topThreeItem = new HomeMultiItem(HomeMultiItem.ITEM_TYPE_FOUR);
                items.add(topThreeItem);

                // With zero to three entries, no rows follow the header, so a height of 0 is
                // posted. With exactly three, the later branch finds an empty tail and posts
                // nothing more.
                if (tabs.size() <= 3) {
                    sendViewPageByEventBus(0);
                }
                // With one or two entries, mTopThreeRank stays empty, so the header hides itself
                // and those entries get no rows either. Example: 10 entries give a top three plus
                // 7 rows, and a posted height of 7 × mItemHeight.
                if (tabs.size() > 2) {
                    //剪切前三，并根据后续条数计算高度。
                    List<RankTabBean> tabBeans = tabs.subList(3, tabs.size());
                    if (tabBeans.size() != 0) {
                        sendViewPageByEventBus(tabBeans.size() * mItemHeight);
                    }
                    for (RankTabBean bean : tabBeans) {
                        HomeMultiItem homeMultiItem = new HomeMultiItem(HomeMultiItem.ITEM_TYPE_FIVE);
                        homeMultiItem.setRankTab(bean);
                        items.add(homeMultiItem);
                    }
                }
            } else {
                // 添加前三名固定布局
                HomeMultiItem topThreeItem = new HomeMultiItem(HomeMultiItem.ITEM_TYPE_FOUR);
                items.add(topThreeItem);
                // The header item is still added for type 4, but mTopThreeRank is empty, so it
                // stays hidden. An empty type-4 list posts no height event at all.
                if (tabs.size() > 0) {
                    sendViewPageByEventBus(tabs.size() * mItemHeight);
                    for (RankTabBean bean : tabs) {
                        HomeMultiItem homeMultiItem = new HomeMultiItem(HomeMultiItem.ITEM_TYPE_FIVE);
                        homeMultiItem.setRankTab(bean);
                        items.add(homeMultiItem);
                    }
                }
            }
        }
        // Replaces the adapter's backing list in place, then redraws every row.
        getData().clear();
        getData().addAll(items);
        notifyDataSetChanged();
    }

    private void updateViewPagerHeight(int height) {
        if (mViewPager != null) {
            final int toolbarHeight =
                    mContext.getResources().getDimensionPixelSize(R.dimen.actionBarSize);
            final int tabLayoutHeightHeight =
                    mContext.getResources().getDimensionPixelOffset(R.dimen.imi_tab_height);
            final int totalHeight =
                    ScreenUtil.getScreenHeight(mContext) - ScreenUtil.getStatusBarHeight(mContext);
            final int gapHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.imi_gap_5dp);
            final int space = mContext.getResources().getDimensionPixelOffset(R.dimen.imi_gap_1dp);
            final int bannerHeight = convenientBanner == null ? 0 : ScreenUtil.dp2px(mContext, 100);
            final int fragHeight = totalHeight - toolbarHeight - mContentTopOffset - gapHeight
                    - tabLayoutHeightHeight - space;
            Logger2.debug("banner height: " + bannerHeight);
            Logger2.debug("maxViewPageHeight height: " + fragHeight);
            Logger2.debug("contentHeight height: " + height);
            height = Math.max(height, fragHeight);
            ScreenUtil.setViewSize(mViewPager, 0, height);
        }

    }

    /**
     * The listener is removed before it is added, so a recycled view keeps one registration
     * instead of stacking copies. For entries that are not live, the animation is cleared so a
     * reused view stops showing the previous entry's live state.
     */
    private void bindLiveState(BaseViewHolder helper, HomeMultiItem item) {
        // 是否在播
        if (item.getRankTab().getIsLive() == 1) {
            helper.setVisible(R.id.iv_is_live, true);
            helper.setVisible(R.id.iv_is_live_tv, true);
            helper.getView(R.id.iv_is_live)
                    .setBackgroundResource(R.drawable.ivp_rank_anim_live);
            helper.getView(R.id.iv_is_live).removeOnAttachStateChangeListener(RankTabItemBinder.LIVE_ANIM_LISTENER);
            helper.getView(R.id.iv_is_live).addOnAttachStateChangeListener(RankTabItemBinder.LIVE_ANIM_LISTENER);
            helper.setText(R.id.iv_is_live_tv, mContext.getResources().getString(R.string.imi_rank_live_true));
        } else {
            helper.getView(R.id.iv_is_live).clearAnimation();
            helper.setVisible(R.id.iv_is_live, false);
            helper.setVisible(R.id.iv_is_live_tv, false);
        }
    }

    /**
     * An empty banner list hides the banner bound earlier and returns. A null list goes on to be
     * bound.
     */
    private void bindBanner(BaseViewHolder helper, HomeMultiItem item) {
        final List<LiveBannerBean> banners = item.getBanners();
        if (banners != null && banners.size() == 0) {
            if (convenientBanner != null) {
                convenientBanner.setVisibility(View.GONE);
            }
            return;
        }
        convenientBanner = helper.getView(R.id.convenientBanner);
        CardView bannerWrapper = helper.getView(R.id.banner_wrapper);
        // banner 按 4.15 的宽高比排版
        bannerWrapper.post(() -> {
            ConstraintLayout.LayoutParams bannerLayoutParams =
                    (ConstraintLayout.LayoutParams) bannerWrapper.getLayoutParams();
            bannerLayoutParams.height = 0;
            bannerLayoutParams.dimensionRatio = "4.15";
            bannerWrapper.setLayoutParams(bannerLayoutParams);
        });
        convenientBanner.setVisibility(View.VISIBLE);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerViewHolder createHolder(View itemView) {
                return new BannerViewHolder(mContext, itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, banners).setOnItemClickListener(position -> {
            // Type 1 opens the advertisement URL in a web page, but first sends a user without a
            // positive uid to login. Type 2 enters the anchor's room; Integer.parseInt throws
            // NumberFormatException if the uid is not numeric. Any other type does nothing.
            switch (banners.get(position).getType()) {
                case 1: {
                    if (UserSession.getUidOrDefault() <= 0) {
                        RoomNavigator.openLogin();
                        return;
                    }
                    // web
                    Intent intent = new Intent(mContext, X5WebViewActivity.class);
                    intent.putExtra("web_url", banners.get(position).getAdvertisement().getUrl());
                    mContext.startActivity(intent);
                }
                break;
                case 2: {
                    // 主播
                    LiveHostBean liveHostBean = banners.get(position).getEmcee();
                    RoomNavigator.enterRoomChecked(mContext, liveHostBean.getRoomType(),
                            liveHostBean.getRoomId(),
                            Integer.parseInt(liveHostBean.getUid()), liveHostBean.getMediaUrl()
                            , liveHostBean.getRoomPeople());
                }
                break;
            }
        });
        // The isTurning check stops a rebind from restarting the carousel. Only more than one
        // banner gets the custom indicator and auto-turning every 5000 ms.
        if (!convenientBanner.isTurning()) {
            if (banners != null && banners.size() > 1) {
                //设置指示器 自定义
                convenientBanner.setPageIndicator(
                        new int[]{
                                R.drawable.ivp_banner_point_select,
                                R.drawable.ivp_banner_point_default});
                convenientBanner.startTurning(5000L);// 设置轮播
            }
        }
    }

    private void bindPlaceholder(BaseViewHolder helper, HomeMultiItem item) {
    }

    /**
     * Only entries beyond the top three reach this method. Its header sits at adapter position 0,
     * so for types other than 4 the rank shown is position + 3: position 1 shows rank 4. Type 4
     * has no split, so position 1 shows 1. The click listener is set on every bind because views
     * are recycled. Type 3 matches no case and gets only the name, avatar and rank number.
     */
    private void bindRankItem(BaseViewHolder helper, HomeMultiItem item) {
        if (item != null) {
            ImageView ivIndex = helper.getView(R.id.iv_index);
            ImageView ivLevel = helper.getView(R.id.iv_level);
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            TextView tvNickName = helper.getView(R.id.tv_nick_name);
            TextView giftName = helper.getView(R.id.tv_gift_name);

            tvNickName.setText(item.getRankTab().getNickname());
            BitmapHelper.loadUrl(mContext, ivAvatar, item.getRankTab().getImgUrl());
            //显示排名
            helper.setText(R.id.tv_index, (helper.getAdapterPosition() + (mRankType == 4 ? 0 : 3)) + "");
            helper.setVisible(R.id.iv_index, true);
            helper.setVisible(R.id.tv_gift_name, false);

            switch (mRankType) {
                case 1:
                    //土豪榜
                    ivLevel.setImageResource(LevelFormatter.getRichLevelIcon(item.getRankTab().getRichLevel()));

                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        //点击打开个人资料
                        @Override
                        public void onClick(View v) {
                            ProfileActivity.launcher.start(mContext,
                                    item.getRankTab().getUserId(),
                                    item.getRankTab().getNickname());
                        }
                    });
                    break;
                case 2:
                    //人气榜
                    bindLiveState(helper, item);
                    ivLevel.setImageResource(LevelFormatter.getLevelIcon(item.getRankTab().getLevel()));
                    //这里会重用，item必须添加setConvertView事件，否则会混乱
                    helper.getConvertView().setOnClickListener(v ->
                            RoomNavigator.openRoom(mContext, item.getRankTab().getRoomId()));
                    break;
                case 4:
                    //在播热度
                    helper.setVisible(R.id.iv_index, false);
                    bindLiveState(helper, item);
                    ivLevel.setImageResource(LevelFormatter.getLevelIcon(item.getRankTab().getLevel()));
                    giftName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tvNickName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    giftName.setTextColor(mContext.getResources().getColor(R.color.imi_new_text_black));
                    tvNickName.setTextColor(mContext.getResources().getColor(R.color.imi_new_text_black));

                    helper.setVisible(R.id.tv_gift_name, true);
                    // Shows a "received" line built from gift name and count; type 5 below shows a
                    // "sent" line instead.
                    helper.setText(R.id.tv_gift_name, "收到" + item.getRankTab().getGiftName() + item.getRankTab().getGiftNum() + "个");
                    //这里会重用，item必须添加setConvertView事件，否则会混乱
                    helper.getConvertView().setOnClickListener(v ->
                            RoomNavigator.openRoom(mContext, item.getRankTab().getRoomId()));
                    break;
                case 5:
                    //礼物榜
                    ivLevel.setImageResource(LevelFormatter.getRichLevelIcon(item.getRankTab().getRichLevel()));
                    giftName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tvNickName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    giftName.setTextColor(mContext.getResources().getColor(R.color.imi_new_text_black));
                    tvNickName.setTextColor(mContext.getResources().getColor(R.color.imi_new_text_black));

                    helper.setVisible(R.id.tv_gift_name, true);

                    helper.setText(R.id.tv_gift_name, "送出"
                            + item.getRankTab().getGiftName()
                            + item.getRankTab().getGiftNum() + "个");
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转个人资料
                            ProfileActivity.launcher.start(mContext, item.getRankTab().getUserId(),
                                    item.getRankTab().getNickname());
                        }
                    });
                    // Integer.valueOf throws NumberFormatException on a non-numeric gift id. The
                    // gift image then replaces the avatar loaded earlier into the same ImageView.
                    int giftSn = Integer.valueOf(item.getRankTab().getGiftSn());
                    BitmapHelper.loadUrlSizedNoFade(mContext, ivAvatar,
                            UrlBuilder.getGiftPngUrl(giftSn),
                            R.drawable.ivp_rank_gift_default);
                    break;
            }
        }

    }

    /**
     * 绑定榜单Tab和ViewPager
     *
     * @param helper
     */
    private void bindTabs(BaseViewHolder helper, HomeMultiItem item) {
        // Only the first bind builds the pager and tabs; later binds reuse them. The flag is set
        // so the first height reported for the opening page is applied.
        if (mTabLayout == null) {
            mIsSetCurrentPage = true;
            mTabLayout = helper.getView(R.id.tab);
            mContentTopOffset = ScreenUtil.getViewHeight(mTabLayout);
            Logger2.debug(ScreenUtil.px2dp(mContext, mContentTopOffset) + "");
            mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.imi_black),
                    ContextCompat.getColor(mContext, R.color.imi_colorPrimary));
            // 去掉滑动背景
            mTabLayout.setSelectedTabIndicatorColor(0);
            mTabLayout.setTabRippleColor(ColorStateList.valueOf(0));
            mTabLayout.setFillViewport(true);
            RankPageAdapter pagerAdapter =
                    new RankPageAdapter(
                            mFragment, mContext,
                            rankTabPageResponse);
            mViewPager = helper.getView(R.id.viewpager_rank_tab);
            mViewPager.setAdapter(pagerAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit of 4 keeps all four rank pages alive, so switching between them doesn't
            // rebuild their fragments.
            mViewPager.setOffscreenPageLimit(4);
            mTabLayout.setSmoothScrollingEnabled(true);
            mViewPager.setCurrentItem(0);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // 页面 0、1 对应榜单类型 1、2；页面 2、3 对应榜单类型 4、5
                    switch (position) {
                        case 0:
                        case 1:
                            mRankType = position + 1;
                            break;
                        case 2:
                        case 3:
                            mRankType = position + 2;
                            break;
                    }
                    Logger2.debug(TAG, "onPageSelected()" + mRankType);
                    // If the last tab reported for this rank type has a cached height, that height
                    // is applied at once. Otherwise the flag makes the next report for this type
                    // resize the pager.
                    if (mRankType2Height.containsKey(mTabTag.get(mRankType))) {
                        // 加载过-正常显示
                        updateViewPagerHeight(mRankType2Height.get(mTabTag.get(mRankType)));
                    } else {
                        // 未加载

                        mIsSetCurrentPage = true;
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * The weekly lists have two periods, so the middle button is hidden. The left button is last
     * week and the right is this week.
     */
    private void showWeeklyTabLabels() {
        mRadioGroup.findViewById(R.id.ivp_rank_tab_rb_middle).setVisibility(View.GONE);
        RadioButton left = mRadioGroup.findViewById(R.id.ivp_rank_tab_rb_left);
        left.setText("上周");
        RadioButton right = mRadioGroup.findViewById(R.id.ivp_rank_tab_rb_right);
        right.setText("本周");
    }

    /**
     * Makes the middle button visible again, since the weekly layout may have hidden it.
     */
    private void showDayWeekMonthTabLabels() {
        mRadioGroup.findViewById(R.id.ivp_rank_tab_rb_middle).setVisibility(View.VISIBLE);
        RadioButton left = mRadioGroup.findViewById(R.id.ivp_rank_tab_rb_left);
        left.setText("日榜");
        RadioButton middle = mRadioGroup.findViewById(R.id.ivp_rank_tab_rb_middle);
        middle.setText("周榜");
        RadioButton right = mRadioGroup.findViewById(R.id.ivp_rank_tab_rb_right);
        right.setText("月榜");
    }

    /**
     * 更新TabTitle
     *
     * @param showType -1 按当前榜单类型，2 上周/本周，3 日榜/周榜/月榜
     */
    private void updateTabLabels(int showType) {
        switch (showType) {
            case -1: {
                // 按当前榜单类型决定
                if (mRankType == 4) {
                    showWeeklyTabLabels();
                } else {
                    showDayWeekMonthTabLabels();
                }
            }
            break;
            case 2:
                showWeeklyTabLabels();
                break;
            case 3:
                showDayWeekMonthTabLabels();
                break;
        }
    }

    /**
     * Entries 0, 1 and 2 bind in that order to the views with ids ending _2, _1 and _3. The side
     * views' pivots are set to the bottom centre of the _1 view's measured size, which anchors any
     * scaling or rotation applied to them.
     */
    private void bindTopThree(BaseViewHolder helper, HomeMultiItem item) {
        ArrayList<IvpRankThreeTopItem> itemList = new ArrayList<>();
        IvpRankThreeTopItem itemView0 =
                (IvpRankThreeTopItem) helper.getView(R.id.ivp_rank_top_three_2);
        itemList.add(itemView0);
        IvpRankThreeTopItem itemView1 =
                (IvpRankThreeTopItem) helper.getView(R.id.ivp_rank_top_three_1);
        itemList.add(itemView1);
        IvpRankThreeTopItem itemView2 =
                (IvpRankThreeTopItem) helper.getView(R.id.ivp_rank_top_three_3);
        itemView0.setPivotY(ScreenUtil.getViewHeight(itemView1));
        itemView0.setPivotX(ScreenUtil.getViewWidth(itemView1) / 2);
        itemView2.setPivotY(ScreenUtil.getViewHeight(itemView1));
        itemView2.setPivotX(ScreenUtil.getViewWidth(itemView1) / 2);

        itemList.add(itemView2);

        // Anything other than exactly three entries hides both the header block and its top line.
        if (mTopThreeRank == null || mTopThreeRank.size() != 3) {
            // list为空 / 非前三：不显示头部
            helper.getView(R.id.rank_top_three_ll).setVisibility(View.GONE);
            helper.getView(R.id.top_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rank_top_three_ll).setVisibility(View.VISIBLE);
            helper.getView(R.id.top_line).setVisibility(View.VISIBLE);
            for (int i = 0; i < mTopThreeRank.size(); i++) {
                IvpRankThreeTopItem itemView = itemList.get(i);
                itemView.bind(mContext, mTopThreeRank.get(i), mRankType);
            }
        }
        // The listener is replaced on every bind. Checking a button re-reads the list with rank
        // type 0, which keeps the current type, and flags the resulting height to be applied.
        mRadioGroup = helper.getView(R.id.radiogroup_personal_condition);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            mIsSetCurrentPage = true;
            refreshRankList(0, false);

        });
        updateTabLabels(-1);
    }

    /**
     * A rankType of 0 keeps mRankType. Before the header is bound, no radio group exists: types 1,
     * 2, 3 and 5 then use the day list and type 4 uses last week. If no button is checked, or the
     * hidden middle one is checked under type 4, no branch matches and nothing is refreshed. In
     * banner mode the chosen list is ignored by refreshItems.
     */
    public void refreshRankList(int rankType, boolean isForRefreshBanner) {
        if (rankType != 0) {
            if (mRadioGroup != null) {
                mIsSetCurrentPage = true;
            }
            mRankType = rankType;
        }
        switch (mRankType) {
            case 1:
            case 2:
            case 3:
            case 5:
                if (mRadioGroup != null) {
                    updateTabLabels(3);
                    switch (mRadioGroup.getCheckedRadioButtonId()) {
                        case R.id.ivp_rank_tab_rb_left: {
                            refreshItems(rankTabPageResponse.getDayRankList(), isForRefreshBanner);
                        }
                        break;
                        case R.id.ivp_rank_tab_rb_middle: {
                            refreshItems(rankTabPageResponse.getWeekRankList(), isForRefreshBanner);
                        }
                        break;
                        case R.id.ivp_rank_tab_rb_right: {
                            refreshItems(rankTabPageResponse.getMonthRankList(), isForRefreshBanner);
                        }
                        break;
                    }
                } else {
                    refreshItems(rankTabPageResponse.getDayRankList(), isForRefreshBanner);
                }
                break;
            case 4:
                if (mRadioGroup != null) {
                    updateTabLabels(2);
                    mIsSetCurrentPage = true;
                    switch (mRadioGroup.getCheckedRadioButtonId()) {
                        case R.id.ivp_rank_tab_rb_left: {
                            refreshItems(rankTabPageResponse.getLastWeekRankList(), isForRefreshBanner);
                        }
                        break;
                        case R.id.ivp_rank_tab_rb_right: {
                            refreshItems(rankTabPageResponse.getWeekRankList(), isForRefreshBanner);
                        }
                        break;
                    }
                } else {
                    refreshItems(rankTabPageResponse.getLastWeekRankList(), isForRefreshBanner);
                }
                break;
        }
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
    }

    public void setPageResponse(RankTabPageResponse response) {
        this.rankTabPageResponse = response;
    }

    public int getCurrentRankType() {
        return mRankType;
    }

    public void setHeightOffset(int heightOffsetWhenLoading) {
        this.mHeightOffsetWhenLoading = heightOffsetWhenLoading;
    }

    /**
     * Example: an event of type 2, tab 1, height 880 stores mTabTag 2→"21" and heights "21"→880.
     * The ViewPager is resized only if the event's type equals the current rank type and either
     * the local flag or the event's own current-page mark is set.
     */
    public void addRankViewPageHeight(RankHeightEvent rankHeightEvent) {
        Logger2.debug(TAG, "addRankViewPageHeight()");
        mTabTag.put(rankHeightEvent.getRankType(),
                rankHeightEvent.getRankType() + String.valueOf(rankHeightEvent.getTabIndex()));
        mRankType2Height.put(
                rankHeightEvent.getRankType() + String.valueOf(rankHeightEvent.getTabIndex()),
                rankHeightEvent.getHeight());
        if ((mIsSetCurrentPage || rankHeightEvent.isCurrentPage())
                && rankHeightEvent.getRankType() == mRankType) {
            mIsSetCurrentPage = false;
            updateViewPagerHeight(mRankType2Height.get(
                    rankHeightEvent.getRankType() + String.valueOf(rankHeightEvent.getTabIndex())));
        }
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultiItem item) {
        // Dispatches on view type. The placeholder type binds nothing, and any unlisted type is
        // ignored.
        switch (helper.getItemViewType()) {
            case HomeMultiItem.ITEM_TYPE_BANNER:
                bindBanner(helper, item);
                break;
            case HomeMultiItem.ITEM_TYPE_RANK:
                bindTabs(helper, item);
                break;
            case HomeMultiItem.ITEM_TYPE_FOUR:
                bindTopThree(helper, item);
                break;
            case HomeMultiItem.ITEM_TYPE_FIVE:
                bindRankItem(helper, item);
                break;
            case HomeMultiItem.ITEM_TYPE_SIX:
                bindPlaceholder(helper, item);
                break;
            default:
                break;
        }
    }


}
