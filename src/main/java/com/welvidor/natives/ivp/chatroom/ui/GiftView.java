/*
 * Shows the room's gift catalogue as six tabs of paged gift grids inside a ViewPager. setData is
 * the entry point and must run before any tab click or page event. It slices each shared gift list
 * from CommonData into pages of eight, computes cumulative page boundaries per tab, then builds a
 * GiftFragment per page and wires up the pager, tab highlight and indicator. Page changes and tab
 * clicks map positions back to tabs through tabEnds, report button text and store requests to the
 * MessageGiftListener, and post a GiftTabEvent. onGiftSent later lowers the stored count of a sent
 * store gift and refreshes the page it came from.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.callback.MessageGiftListener;

import adapter.GiftPagerAdapter;

import app.chat.RoomData;

import app.core.Logger2;
import app.core.SharedPrefs;

import base.CommonData;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftTabEvent;
import com.welvidor.natives.ivp.chatroom.entity.SendGiftInfo;
import com.welvidor.natives.ivp.chatroom.fragment.GiftFragment;
import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import org.greenrobot.eventbus.EventBus;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class GiftView extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * The tab indices below also index pageCounts and tabEnds, so their order fixes the paging
     * order of the tabs.
     */
    public static final int TAB_COUNT = 6;
    /**
     * Gifts per page: each tab's gift list is cut into consecutive slices of this size.
     */
    public static final int PAGE_SIZE = 8;

    public static final int TAB_HOT = 0;
    public static final int TAB_LUCK = 1;
    public static final int TAB_CONCH = 2;
    public static final int TAB_EXCLUSIVE = 3;
    public static final int TAB_LUXURY = 4;
    public static final int TAB_STORE = 5;

    public Context context;

    public int[] pageCounts; // 每个tab的页数
    /**
     * tabEnds[i] is exclusive, so tab i spans positions tabEnds[i-1] through tabEnds[i]-1, and tab
     * 0 starts at 0.
     */
    public int[] tabEnds; // 每个tab在所有页的末尾位置

    @BindView(R2.id.vp_gift)
    public ViewPager mViewPager;
    @BindView(R2.id.tv_gifthot)
    public TextView mTvHot;
    @BindView(R2.id.tv_giftlucky)
    public TextView mTvLuck;
    @BindView(R2.id.tv_giftConch)
    public TextView mTvConch;
    @BindView(R2.id.tv_giftExclusive)
    public TextView mTvExclusive;
    @BindView(R2.id.tv_giftluxury)
    public TextView mTvLuxury;
    @BindView(R2.id.tv_store)
    public TextView mTvStore;
    @BindView(R2.id.iv_store_point)
    public View mIvStorePoint;
    @BindView(R2.id.indicator_gift)
    public PagerIndicator mIndicator;

    public GiftPagerAdapter pagerAdapter;
    /**
     * Holds the FragmentManager that is handed to GiftPagerAdapter.
     */
    public FragmentManager giftConfig;
    public RoomData userInfo;
    public MessageGiftListener messageSender;
    /**
     * Ids whose matching gifts are put at the front of the exclusive tab. It must be non-null,
     * because initPages calls isEmpty on it.
     */
    public List<String> giftIds;

    /**
     * 小页面列表
     */
    public List<GiftPage> pages = new ArrayList<>();
    /**
     * Holds one fragment per page, except store pages when roomType is 0 or below. In that case
     * this list is shorter than pages.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public int currentPage = 0;  //当前的页码
    /**
     * The last position and pixel offset reported by onPageScrolled, read later when the scroll
     * state changes.
     */
    public int scrollPosition;
    public int scrollOffset;

    /**
     * One pager page: the tab it belongs to and up to PAGE_SIZE gifts.
     */
    public class GiftPage {
        public int type;
        public ArrayList<GiftInfo> gifts;

        public int getType() {
            return type;
        }

        public ArrayList<GiftInfo> getGifts() {
            return gifts;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setGifts(ArrayList<GiftInfo> gifts) {
            this.gifts = gifts;
        }
    }

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.gift_view, this);
        // Binding right after inflation lets ButterKnife find the annotated ids among the inflated
        // children.
        ButterKnife.bind(this, view);
    }

    /**
     * A linear scan for the first tab whose end exceeds the position. For example, with tabEnds
     * {2,3,4,5,6,7}, position 3 gives tab 2. A position at or past the last end falls back to
     * TAB_HOT. It needs tabEnds, so it only works after setupTabs has run.
     */
    private int tabForPosition(int position) {
        for (int i = 0; i < TAB_COUNT; i++) {
            if (position < tabEnds[i]) {
                return i;
            }
        }
        return TAB_HOT;
    }

    /**
     * 把礼物数据分类并分页
     */
    public void setData(RoomData userInfo, FragmentManager giftConfig, MessageGiftListener messageSender, List<String> giftIds) {
        this.userInfo = userInfo;
        this.giftConfig = giftConfig;
        this.messageSender = messageSender;
        this.giftIds = giftIds;
        // Order matters: setupTabs reads the pageCounts that initPages fills, and setupFragments
        // reads pages and tabEnds from both.
        initPages();
        setupTabs();
        setupFragments();
    }

    /**
     * 将礼物数据分组并分页
     */
    private void initPages() {
        // extraGifts is created on demand. The other CommonData lists are used below without a
        // null check.
        if (CommonData.extraGifts == null) {
            CommonData.extraGifts = new ArrayList<>();
        }
        pageCounts = new int[TAB_COUNT];
        // Each count is the ceiling of size / PAGE_SIZE, with a minimum of one. For example, 17
        // gifts give 16/8+1 = 3 pages and 8 give 1. An empty list gives (-1)/8+1 = 1, because Java
        // division truncates toward zero, so every tab gets at least one page, possibly empty.
        pageCounts[TAB_HOT] = (CommonData.commonGifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[TAB_LUCK] = (CommonData.pickGifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[TAB_CONCH] = (CommonData.vipGifts.size() - 1) / PAGE_SIZE + 1;
        // The exclusive count adds the number of ids, not the number of gifts later matched to
        // them. For example, 5 personal gifts and 4 ids give (5-1+4)/8+1 = 2 pages.
        int len = giftIds.isEmpty() ? 0 : giftIds.size();
        pageCounts[TAB_EXCLUSIVE] = (CommonData.personalGifts.size() - 1 + len) / PAGE_SIZE + 1;
        pageCounts[TAB_LUXURY] = (CommonData.featuredGifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[TAB_STORE] = (CommonData.extraGifts.size() - 1) / PAGE_SIZE + 1;

        // pages is reused across setData calls, so it is emptied before being refilled.
        if (pages != null && pages.size() > 0) { //先清空
            pages.clear();
        }
        // The outer loop runs over tabs and the inner loop over that tab's pages, so pages is
        // ordered tab by tab to line up with tabEnds.
        for (int index = 0; index < TAB_COUNT; index++) {
            for (int i = 0; i < pageCounts[index]; i++) {
                GiftPage giftPage = new GiftPage();

                List<GiftInfo> listGifts = new ArrayList<>();
                switch (index) {
                    case TAB_HOT:
                        listGifts = CommonData.commonGifts;
                        break;
                    case TAB_LUCK:
                        listGifts = CommonData.pickGifts;
                        break;
                    case TAB_CONCH:
                        listGifts = CommonData.vipGifts;
                        break;
                    case TAB_EXCLUSIVE:
                        // The list is a fresh copy of personalGifts. Each gift from allGifts with
                        // category type 0 and an id equal to one of giftIds is inserted at index
                        // 0, so later matches land ahead of earlier ones. The copy is rebuilt for
                        // every exclusive page, and Integer.valueOf throws NumberFormatException
                        // for a non-numeric id.
                        if (!giftIds.isEmpty()) {
                            listGifts = new ArrayList<>(CommonData.personalGifts);
                            for (GiftInfo giftInfo : CommonData.allGifts) {
                                for (String giftId : giftIds) {
                                    if (giftInfo.getGiftCategoryType() == 0) {
                                        if (giftInfo.getGiftId() == Integer.valueOf(giftId)) {
                                            listGifts.add(0, giftInfo);
                                        }
                                    }
                                }

                            }
                        } else {
                            listGifts = CommonData.personalGifts;
                        }
                        break;
                    case TAB_LUXURY:
                        listGifts = CommonData.featuredGifts;
                        break;
                    case TAB_STORE:
                        listGifts = CommonData.extraGifts;
                        break;
                }

                // Copies slice i, indices i*8 up to (i+1)*8-1, and stops when j reaches the list
                // size. For example, page 2 of a 17-gift list holds only index 16.
                ArrayList<GiftInfo> list = new ArrayList<>();
                for (int j = i * PAGE_SIZE; j < (i + 1) * PAGE_SIZE; j++) {
                    if (j == listGifts.size()) {
                        break;
                    }
                    list.add(listGifts.get(j));
                }
                giftPage.setGifts(list);
                giftPage.setType(index);
                pages.add(giftPage);
            }
        }
    }

    private void setupFragments() {
        fragments.clear();
        for (int i = 0; i < pages.size(); i++) {
            // Store pages get a fragment only when roomType is above 0. The "pos" argument is the
            // page's index in pages, not its index among fragments.
            if (pages.get(i).getType() != TAB_STORE
                    || userInfo.roomType > 0) {
                Fragment fragment = new GiftFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("gifts", pages.get(i).getGifts());
                bundle.putInt("pos", i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // The adapter is created once and updated in place afterwards, so repeated setData calls
        // keep the same adapter on the ViewPager.
        if (pagerAdapter == null) {
            pagerAdapter = new GiftPagerAdapter(
                    context,
                    giftConfig,
                    fragments,
                    pages);
            Logger2.debug(fragments.size() + "," + pages.size());
            mViewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.updateData(pages, fragments);
        }
        // Removing before adding keeps exactly one registration of this listener, however many
        // times setData runs.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // currentPage survives setData, so a refresh returns to the page selected last, which is
        // the first page only on the first call.
        mViewPager.setCurrentItem(currentPage); //默认切换到第一页
        setTabFocus(tabForPosition(currentPage));
        // The indicator is attached first because updateIndicator reads the indicator's child
        // views to hide dots outside the current tab.
        mIndicator.setViewPager(mViewPager);
        updateIndicator();
    }

    private void setupTabs() {
        // The store dot is shown at most once. When store_package is true and store_point is still
        // false, the dot becomes visible and store_point is saved as true, so later calls skip
        // this block.
        SharedPrefs prefs = SharedPrefs.getDefault();
        boolean storePoint = prefs.getBoolean("store_point");
        if (!storePoint) {
            if (prefs.getBoolean("store_package")) {
                mIvStorePoint.setVisibility(View.VISIBLE);
                prefs.put("store_point", Boolean.TRUE);
            }
        }

        // A running total of pageCounts. For example, counts {2,1,1,1,1,1} give tabEnds
        // {2,3,4,5,6,7}.
        tabEnds = new int[6];

        int sum = 0;
        for (int i = 0; i < TAB_COUNT; i++) {
            sum += pageCounts[i];
            tabEnds[i] = sum;
        }

        // Each tab label's tag is the first pager position of its tab, and onClick reads it to
        // jump there. With the ends above, the luck tab gets 2 and the store tab gets 6.
        mTvHot.setTag(TAB_HOT);
        mTvLuck.setTag(tabEnds[TAB_HOT]);
        mTvConch.setTag(tabEnds[TAB_LUCK]);
        mTvExclusive.setTag(tabEnds[TAB_CONCH]);
        mTvLuxury.setTag(tabEnds[TAB_EXCLUSIVE]);
        mTvStore.setTag(tabEnds[TAB_LUXURY]);
    }

    /**
     * Wraps the arguments in a new Message and passes it straight to messageSender, which must
     * already be set by setData. The what and arg1 values come from the callers.
     */
    private void sendMessage(int what, int arg1, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        messageSender.onSendMsg(msg);
    }

    private void hideStorePoint() {
        mIvStorePoint.setVisibility(View.GONE);
    }

    /**
     * Counts the scroll callbacks that report the pager resting on the second-to-last page. It
     * goes back to 0 once onPageScrollStateChanged sees it reach 3.
     */
    public int swipeCount = 0;

    @Override
    public void onPageScrollStateChanged(int state) {
        // 在倒数第二页停住并多次继续滑动后发送消息
        if (swipeCount >= 3) {
            // Reached on any state change once three rests have been counted. The counter resets
            // even if no message ends up being sent.
            swipeCount = 0;
            if (userInfo.roomType <= 0) {
                // Sends only if the last reported scroll left the pager exactly on the
                // second-to-last entry of pages with no offset.
                if (scrollPosition == (pages.size() - 2) && scrollOffset == 0) {
                    sendMessage(1004, 2333, null);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Every selection updates the action button text through message 1013: the use text on the
        // store tab and the send text elsewhere.
        int tab = tabForPosition(position);
        if (tab == TAB_STORE) {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_use));
            // When roomType is above 0, the first store visit sends a single 1015 request.
            // reqGiftStoreTimes stops it from repeating until setReqGiftStoreTimes resets the
            // count.
            if (userInfo.roomType > 0) {
                if (reqGiftStoreTimes == 0) {
                    reqGiftStoreTimes++;
                    sendMessage(1015, 0, null);
                }
            }
            hideStorePoint();
        } else {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_send));
        }

        GiftTabEvent giftTabEvent = new GiftTabEvent();
        giftTabEvent.setTabIndex(tab);
        // Posted on the default EventBus, carrying the tab index rather than the page position.
        EventBus.getDefault().post(giftTabEvent);

        // currentPage must be updated before updateIndicator, which derives the current tab from
        // it.
        currentPage = position;
        setTabFocus(tab);
        updateIndicator();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stored for onPageScrollStateChanged, which needs the most recent position and offset.
        scrollPosition = position;
        scrollOffset = positionOffsetPixels;

        // 统计在倒数第二页停住的次数
        if (userInfo.roomType <= 0) {
            // Only rooms with roomType 0 or below count these rests, so the 1004 message never
            // fires elsewhere.
            if (position == (pages.size() - 2) && positionOffsetPixels == 0) {
                swipeCount++;
            }
        }
    }

    /**
     * Shows only the indicator dots that belong to the current tab and hides the rest. For
     * example, with tabEnds {2,3,4,5,6,7} and currentPage 3 (tab 2), only dot 3 stays visible. The
     * loop returns at the first missing child.
     */
    private void updateIndicator() {
        int currentTab = tabForPosition(currentPage);
        for (int index = 0; index < tabEnds[TAB_STORE]; index++) {
            View view = mIndicator.getChildAt(index);
            if (view == null) {
                return;
            }
            // Tab 0 has no previous end, so its range starts at 0.
            if (currentTab == 0) {
                if (index < tabEnds[currentTab]) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                if (index >= tabEnds[currentTab - 1] && index < tabEnds[currentTab]) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Clears all six labels first so that at most one stays selected. An index outside 0 to 5
     * leaves none selected.
     */
    private void setTabFocus(int index) {
        mTvHot.setSelected(false);
        mTvLuck.setSelected(false);
        mTvConch.setSelected(false);
        mTvExclusive.setSelected(false);
        mTvLuxury.setSelected(false);
        mTvStore.setSelected(false);
        switch (index) {
            case 0:
                mTvHot.setSelected(true);
                break;
            case 1:
                mTvLuck.setSelected(true);
                break;
            case 2:
                mTvConch.setSelected(true);
                break;
            case 3:
                mTvExclusive.setSelected(true);
                break;
            case 4:
                mTvLuxury.setSelected(true);
                break;
            case 5:
                mTvStore.setSelected(true);
                break;
        }
    }

    /**
     * Bound through ButterKnife for the six tab labels. When roomType is 0 or below, tapping the
     * store tab only sends message 1004 with arg1 2333 and does not move the pager.
     */
    @OnClick({R2.id.tv_store, R2.id.tv_gifthot, R2.id.tv_giftlucky, R2.id.tv_giftConch, R2.id.tv_giftExclusive, R2.id.tv_giftluxury
    })
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_store) {
            if (userInfo.roomType <= 0) {
                sendMessage(1004, 2333, null);
                return;
            }
            sendMessage(1013, 0, context.getString(R.string.imi_gift_use));
            if (reqGiftStoreTimes == 0) {
                reqGiftStoreTimes++;
                sendMessage(1015, 0, null);
            }
            hideStorePoint();
        } else {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_send));
        }
        // The tag was set in setupTabs to the tab's first page. A tap before setData finds no tag,
        // and the unboxing cast then throws NullPointerException.
        int index = (int) v.getTag();
        mViewPager.setCurrentItem(index);
    }

    /**
     * How many store requests have been sent. A value of 0 lets the next store visit send message
     * 1015.
     */
    public int reqGiftStoreTimes = 0;

    /**
     * Lets the owner reset the request count. Setting it to 0 while the store tab is showing, when
     * roomType is above 0, sends the request at once instead of waiting for the next visit.
     */
    public void setReqGiftStoreTimes(int times) {
        reqGiftStoreTimes = times;
        int currentTab = tabForPosition(currentPage);
        if (currentTab == TAB_STORE) {
            if (userInfo.roomType > 0) {
                if (reqGiftStoreTimes == 0) {
                    reqGiftStoreTimes++;
                    sendMessage(1015, 0, null);
                }
            }
        }
    }

    public int getCurrentPageIndex() {
        return currentPage;
    }

    public View getTvStore() {
        return mTvStore;
    }


    /**
     * 处理点击礼物按钮发送礼物之后的礼物界面更新
     *
     * @param msg 消息
     */
    public void onGiftSent(Message msg) {
        // Expects a SendGiftInfo under the key sendGiftInfo in the message's data bundle. Without
        // it, nothing changes.
        SendGiftInfo sendGiftInfo = (SendGiftInfo) msg.getData().get("sendGiftInfo");
        if (sendGiftInfo == null) {
            return;
        }
        int currentGiftId = sendGiftInfo.getCurrentGift().getGiftId();

        // Stays -1 when the sent gift is not in extraGifts, and that value is still passed on to
        // the page.
        int storeNum = -1;
        if (CommonData.extraGifts == null) {
            return;
        }
        for (int i = 0; i < CommonData.extraGifts.size(); i++) {
            if (CommonData.extraGifts.get(i).getGiftId() == currentGiftId) {
                // The amount used is the selected count, multiplied by getLiansongTime() when that
                // is positive. For example, stock 10 with 3 selected and 4 from getLiansongTime
                // gives 10-12 = -2, which is clamped to 0. A non-numeric selected count throws
                // NumberFormatException.
                int currentStoreNum = Integer.parseInt(sendGiftInfo.getCurrentSelectedNum());
                if (sendGiftInfo.getLiansongTime() > 0) {
                    currentStoreNum *= sendGiftInfo.getLiansongTime();
                }
                storeNum = CommonData.extraGifts.get(i).getStoreNum() - currentStoreNum;
                storeNum = storeNum < 0 ? 0 : storeNum;
                CommonData.extraGifts.get(i).setStoreNum(storeNum);
                break;
            }
        }

        // instantiateItem returns the fragment at the page index the gift was sent from, and that
        // fragment is then given the new stock. A negative page index or an empty adapter skips
        // the refresh.
        PagerAdapter pagerAdapter = mViewPager.getAdapter();
        if (sendGiftInfo.getPageIndex() >= 0 && pagerAdapter != null && pagerAdapter.getCount() > 0) {
            GiftFragment giftFragment = (GiftFragment) pagerAdapter.instantiateItem(mViewPager, sendGiftInfo.getPageIndex());
            giftFragment.onPageSelected(storeNum);
        }
    }
}
