/*
 * Gift picker that splits the six gift categories held in CommonData into pages of eight and shows
 * them in a ViewPager of GiftGridFragment pages. It keeps a category cursor, the category tabs and
 * the per-category page dots in step with the selected page. bind must run before use; it calls
 * loadGiftPages, initViews, buildDots and setupPager in that order, since later steps read fields
 * the earlier ones set. Page, tab and scroll events reach the owner as Message objects through the
 * MessageSender, and updateGiftStoreNum lowers stock counts in the extra-gift list after a send.
 */
package com.welvidor.natives.ivp.mobile.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.callback.MessageSender;
import app.chatroom.mob.GiftGridFragment;
import app.gift.GiftPagerAdapter;
import app.util.UserSession;

import base.CommonData;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.sdk.R;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class MobGiftView extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public static final String TAG = "GiftView";
    public static final int CATEGORY_COUNT = 6;//礼物的种类分别为  热门礼物普通,  幸运礼物  观众爱用 情人节礼物 奢华礼物 其他(购买)
    public static final int PAGE_SIZE = 8;

    public final int TYPE_HOT = 0;
    public final int TYPE_LUCKY = 1;
    public final int TYPE_LOVERS = 2;
    public final int TYPE_FASHION = 3;
    public final int TYPE_PERSONAL = 4;
    public final int TYPE_EXTRA = 5;
    /**
     * Pages per category, indexed by the TYPE_ constants.
     */
    public int[] pageCounts;
    /**
     * Running totals of pageCounts: entry i is the global page index just past category i, so
     * category i starts at cumulativeCounts[i - 1], or at 0 for the first category.
     */
    public int[] cumulativeCounts;
    public int maxPages = 0;

    public Context context;
    public View rootView;

    public TextView luxuryTab;
    public TextView loveTab;
    public TextView hotTab;
    public TextView luckyTab;
    public TextView interestTab;
    public TextView storeTab;

    public LinearLayout dotsLayout;

    public ViewPager viewPager;
    public ImageView[] dots;

    public GiftPagerAdapter pagerAdapter;

    public List<GiftPage> pages = new ArrayList();

    public EnterRoomData roomData;

    public FragmentManager fragmentHost;

    public List<Fragment> fragments = new ArrayList<Fragment>();

    public int currentPage = 0;//viewpager当前位置
    public ImageView cursor;//顶部全局滑块
    public int cursorWidth;//每个选项的滑块宽

    /**
     * Counts scroll callbacks that arrived at rest on the second-to-last page while no user is
     * logged in; see onPageScrolled.
     */
    public int edgeScrollCount = 0;
    public int scrollPage;
    public int scrollOffset;
    /**
     * How many times the extra-gift list has been requested with message 1015; the request is sent
     * only while this is 0.
     */
    public int storeRequestCount = 0;

    public MessageSender msgListener;

    public MobGiftView(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.ivp_live_gift_view, this, false);
        addView(rootView);
    }

    public MobGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.ivp_live_gift_view, this, false);
        addView(rootView);
    }

    /**
     * 加载礼物分页,将每类礼物按每页PAGE_SIZE个分隔成若干页
     */
    private void loadGiftPages() {
        if (CommonData.extraGifts == null) {
            CommonData.extraGifts = new ArrayList<GiftInfo>();
        }

        pageCounts = new int[CATEGORY_COUNT];
        // An empty list still counts as one page, since (0 - 1) / 8 is 0 in integer division; 19
        // gifts give 18 / 8 + 1 = 3 pages.
        pageCounts[0] = (CommonData.mobileCommonGifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[1] = (CommonData.mobilePickGifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[2] = (CommonData.mobileFeaturedGifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[3] = (CommonData.mobileVipGifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[4] = (CommonData.personalGifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[5] = (CommonData.extraGifts.size() - 1) / PAGE_SIZE + 1;

        for (int i = 0; i < CATEGORY_COUNT; i++) {
            if (pageCounts[i] > maxPages) {
                maxPages = pageCounts[i];
            }
        }

        // Pages are appended category by category in TYPE_ order, so a global page index maps back
        // to its category through cumulativeCounts.
        pages.clear();
        for (int i = 0; i < CATEGORY_COUNT; i++) {
            for (int j = 0; j < pageCounts[i]; j++) {
                GiftPage page = new GiftPage();

                List<GiftInfo> giftList = null;
                switch (i) {
                    case TYPE_HOT:
                        giftList = CommonData.mobileCommonGifts;
                        break;
                    case TYPE_LUCKY:
                        giftList = CommonData.mobilePickGifts;
                        break;
                    case TYPE_LOVERS:
                        giftList = CommonData.mobileFeaturedGifts;
                        break;
                    case TYPE_FASHION:
                        giftList = CommonData.mobileVipGifts;
                        break;
                    case TYPE_PERSONAL:
                        giftList = CommonData.personalGifts;
                        break;
                    case TYPE_EXTRA:
                        giftList = CommonData.extraGifts;
                        break;
                    default:
                        giftList = new ArrayList<GiftInfo>();
                        break;
                }

                ArrayList<GiftInfo> gifts = new ArrayList<GiftInfo>();
                // Copies at most PAGE_SIZE gifts starting at j * PAGE_SIZE and stops at the end of
                // the list; with 19 gifts, page 2 gets indexes 16 to 18.
                for (int k = j * PAGE_SIZE; k < j * PAGE_SIZE + PAGE_SIZE && k != giftList.size(); k++) {
                    gifts.add(giftList.get(k));
                }
                page.setGifts(gifts);
                page.setType(i);
                pages.add(page);
            }
        }
    }

    private void buildDots() {
        // 初始化加载礼物分页显示视图，它们代表页码
        dotsLayout.removeAllViews();
        // One dot per page of the largest category. All start hidden, and setDotViewNumAndSelect
        // shows as many as the current category has.
        dots = new ImageView[maxPages];

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < dots.length; i++) {
            ImageView imgv = new ImageView(context);
            if (i == 0)
            {
                imgv.setBackgroundResource(R.drawable.ivp_common_room_gift_highlight);
            } else {
                imgv.setBackgroundResource(R.drawable.ivp_common_room_gift_normal);
                params.leftMargin = (int) (5f * CommonData.gifScale);
            }
            imgv.setLayoutParams(params);
            imgv.setVisibility(View.GONE);

            // 将视图加到视图容器中
            dotsLayout.addView(imgv);
            dots[i] = imgv;
        }
        setDotViewNumAndSelect(currentPage);
    }

    private void setupPager() {
        // 初始化页滑块宽度
        LayoutParams lp = new LayoutParams(CommonData.gifSpecialCount / CATEGORY_COUNT,
                (int) (2 * CommonData.gifScale));

        // The cursor is one sixth of CommonData.gifSpecialCount wide, so category i sits at i *
        // cursorWidth and the slide animations move it in whole category steps.
        cursorWidth = CommonData.gifSpecialCount / CATEGORY_COUNT;

        Matrix matrix = new Matrix();
        matrix.postTranslate(0, 0);

        cursor.setLayoutParams(lp);
        cursor.setImageMatrix(matrix);

        fragments.clear();

        for (int i = 0; i < pages.size(); i++) {
            // Pages of the extra category get no fragment while the user id is 0 or below, so
            // fragments can hold fewer entries than pages.
            if (pages.get(i).getType() == 5 && UserSession.getUidOrDefault() <= 0){
                continue;
            }
            Fragment fragment = new GiftGridFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("gifts", pages.get(i).getGifts());
            bundle.putBoolean("isDefaultSelect", i == 0 ? true : false);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The adapter is created on the first call and refreshed with the new lists afterwards.
        if (pagerAdapter == null) {
            pagerAdapter = new GiftPagerAdapter(fragmentHost, fragments, pages);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.updatePages(pages, fragments);
        }
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * 初始化頁面
     */
    private void initViews() {

        cursor = (ImageView) rootView.findViewById(R.id.cursor);

        hotTab = (TextView) rootView.findViewById(R.id.tv_gifthot);
        luckyTab = (TextView) rootView.findViewById(R.id.tv_giftlucky);
        interestTab = (TextView) rootView.findViewById(R.id.tv_giftinterest);
        loveTab = (TextView) rootView.findViewById(R.id.tv_giftlove);
        luxuryTab = (TextView) rootView.findViewById(R.id.tv_giftluxury);
        storeTab = (TextView) rootView.findViewById(R.id.tv_store);

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_gift);
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.ll_dots);

        // Needs pageCounts from loadGiftPages; page counts {2, 1, 1, 1, 1, 3} give totals {2, 3,
        // 4, 5, 6, 9}.
        cumulativeCounts = new int[CATEGORY_COUNT];
        int accu = 0;
        for (int i = 0; i < CATEGORY_COUNT; i++) {
            accu += pageCounts[i];
            cumulativeCounts[i] = accu;
        }

        // Each tab's tag is the global index where a category's pages begin: 0 for the hot tab,
        // then each later tab takes the running total of the category before it, so the store tab
        // lands on the first extra page.
        hotTab.setTag(0);
        luckyTab.setTag(cumulativeCounts[TYPE_HOT]);
        interestTab.setTag(cumulativeCounts[TYPE_LUCKY]);
        loveTab.setTag(cumulativeCounts[TYPE_LOVERS]);
        luxuryTab.setTag(cumulativeCounts[TYPE_FASHION]);
        storeTab.setTag(cumulativeCounts[TYPE_PERSONAL]);

        hotTab.setOnClickListener(this);
        luckyTab.setOnClickListener(this);
        interestTab.setOnClickListener(this);
        loveTab.setOnClickListener(this);
        luxuryTab.setOnClickListener(this);
        storeTab.setOnClickListener(this);

        int pagerHeight = (int) (210f * CommonData.gifScale);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, pagerHeight);
        viewPager.setLayoutParams(params);
    }

    private void sendEmptyMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        msgListener.onSendMsg(msg);
    }

    /**
     * Wraps what, arg1 and obj in a fresh Message and hands it to msgListener, which bind must
     * have set before any page or tab event occurs.
     */
    private void sendMessage(int what, int arg1, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        msgListener.onSendMsg(msg);
    }

    /**
     * 滑块回移动画
     *
     * @param from 初始
     * @param disp 偏移间距
     */
    private void slideCursorBack(int from, int disp) {
        // Both cursor animations move horizontally from category from to from minus, or plus,
        // disp, at cursorWidth pixels per step over 300 ms; setFillAfter keeps the cursor at the
        // end position afterwards.
        Animation animation = new TranslateAnimation(from * cursorWidth, (from - disp) * cursorWidth, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        cursor.startAnimation(animation);
    }

    /**
     * 滑块前移动画
     *
     * @param from 初始
     * @param disp 偏移间距
     */
    private void slideCursorForward(int from, int disp) {
        Animation animation = new TranslateAnimation(from * cursorWidth, (from + disp) * cursorWidth, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        cursor.startAnimation(animation);
    }

    /**
     * 更新下方礼物指示灯
     *
     * @param selection 当前礼物页码
     */
    private void setDotViewNumAndSelect(int selection) {
        // selection是整个gifts中的偏移量, 下面代码遍历各类的累计页数
        int i;
        // Finds the category holding selection and its page within that category. With totals {2,
        // 3, 4, 5, 6, 9} and selection 7, the loop stops at category 5, giving length 3 and other
        // 7 - 6 = 1. A selection past the last total leaves length 0, which hides every dot.
        int other = selection;
        int length = 0;
        for (i = 0; i < CATEGORY_COUNT; i++) {
            if (selection >= cumulativeCounts[i]) {
                continue;
            } else {
                length = pageCounts[i];
                if (i > 0) {
                    other -= cumulativeCounts[i - 1];
                } else {
                    other = selection;
                }
                break;
            }
        }

        // Shows the first length dots, highlights the one at other and hides the rest.
        for (i = 0; i < maxPages; i++) {
            if (i < length) {
                dots[i].setVisibility(View.VISIBLE);
                if (i == other) {
                    dots[i].setBackgroundResource(R.drawable.ivp_common_room_gift_highlight);
                } else {
                    dots[i].setBackgroundResource(R.drawable.ivp_common_room_gift_normal);
                }
            } else {
                dots[i].setVisibility(View.GONE);
            }
        }
    }

    public void bind(EnterRoomData roomData, FragmentManager fragmentHost, MessageSender msgListener) {
        this.roomData = roomData;
        this.fragmentHost = fragmentHost;
        this.msgListener = msgListener;
        loadGiftPages();
        initViews();
        buildDots();
        setupPager();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // After three or more counted at-rest callbacks on the second-to-last page, a state change
        // while still resting there sends message 1004 with arg1 2333 to a logged-out user. This
        // is the same message a logged-out tap on the store tab sends.
        if (edgeScrollCount >= 3) {
            edgeScrollCount = 0;
            if (UserSession.getUidOrDefault() <= 0) {
                if (scrollPage == pages.size() - 2 && scrollOffset == 0) {
                    sendMessage(1004, 2333, null);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        //切换礼物类型到其他
        int nowIndex = categoryOf(position);
        // Entering the extra category sets the action label to the gift_use string and, for a
        // logged-in user, requests the extra list once; any other category sets the gift_send
        // label.
        if (nowIndex == TYPE_EXTRA) {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_use));
            //只有登录用户且尚未请求过背包礼物时才会发给服务器
            if (UserSession.getUidOrDefault() > 0) {
                if (storeRequestCount == 0) {
                    storeRequestCount++;
                    sendMessage(1015, 0, null);
                }
            }
        } else {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_send));
        }
        // currentPage must be read before it is overwritten below, so the cursor animates from the
        // old category; a page change inside one category gives disp 0 and no animation.
        int oldIndex = categoryOf(currentPage);
        int disp = nowIndex - oldIndex;
        if (disp > 0) {
            // 前进滑动
            slideCursorForward(oldIndex, disp);
        } else if (disp < 0) {
            // 后退滑动
            slideCursorBack(oldIndex, 0 - disp);
        }

        setDotViewNumAndSelect(position);
        currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int PositionOffsetPixels) {
        scrollPage = position;
        scrollOffset = PositionOffsetPixels;
        if (UserSession.getUidOrDefault() <= 0) {
            // Counts only callbacks resting exactly on page pages.size() - 2 with a zero pixel
            // offset and no logged-in user.
            if (position == pages.size() - 2 && PositionOffsetPixels == 0) {
                edgeScrollCount++;
            }
        }
    }

    public int getCurrentPageIndex() {
        return currentPage;
    }

    /**
     * 获取背包标签
     */
    public View getTvStore() {
        return storeTab;
    }

    /**
     * 扣减背包礼物数量并刷新当前页
     * @param msg
     */
    public void updateGiftStoreNum(Message msg) {
        GiftInfo sendGift = (GiftInfo) msg.getData().get("sendGiftInfo");
        int sendnum = (Integer) msg.getData().get("sendGiftNum");//礼物数量

        if (sendGift == null) {
            return;
        }
        //更新storeNum int giftId,storeNum 背包礼物id,剩余数量
        int gid = sendGift.getGiftId();
        int newStoreNum = -1;

        if (CommonData.extraGifts == null) {
            return;
        }

        limitblock:
        for (int i = 0; i < CommonData.extraGifts.size(); i++) {
            if (CommonData.extraGifts.get(i).getGiftId() == gid) {
                // The first entry with the same gift id loses sendnum items, clamped at 0: a stock
                // of 3 minus 5 stores 0. If no entry matches, newStoreNum stays -1 and is still
                // passed to the fragment.
                newStoreNum = CommonData.extraGifts.get(i).getStoreNum() - sendnum;//更新当前数量
                if (newStoreNum < 0) {
                    newStoreNum = 0;
                }
                CommonData.extraGifts.get(i).setStoreNum(newStoreNum);
                break limitblock;
            }
        }

        // 更新界面
        if (currentPage >= 0 && viewPager.getAdapter().getCount() > 0) {

            // Gets the fragment for the current page from the pager adapter and lets it redraw the
            // changed gift.
            GiftGridFragment fragment = (GiftGridFragment) viewPager.getAdapter().instantiateItem(viewPager, currentPage);
            if (fragment == null) { //当前礼物单页fragment(grid)
                return;
            }
            fragment.notifyGiftChanged(gid, newStoreNum);
        }
    }

    private int categoryOf(int currentPage) {
        for (int i = 0; i < CATEGORY_COUNT; i++) {
            // Returns the first category whose running total exceeds the page index, and 0 for an
            // index past every total; with totals {2, 3, 4, 5, 6, 9}, page 5 falls in category 4.
            if (currentPage < cumulativeCounts[i]) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void onClick(View v) {
        // A logged-out tap on the store tab sends message 1004 and returns without moving the
        // pager. A logged-in tap sets the gift_use label and requests the extra list once.
        if (v.getId() == R.id.tv_store) {
            if (UserSession.getUidOrDefault() > 0) {
                sendMessage(1013, 0, context.getString(R.string.imi_gift_use));
                if (storeRequestCount == 0) {
                    storeRequestCount++;
                    sendMessage(1015, 0, null);
                }
            } else {
                sendMessage(1004, 2333, null);
                return;
            }
        } else {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_send));
        }
        int page = (Integer) v.getTag();
        viewPager.setCurrentItem(page);
    }

    /**
     * Because currentPage is updated first, an onPageSelected call for this index finds the old
     * and new categories equal and does not move the cursor.
     */
    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPage = currentPageIndex;
        viewPager.setCurrentItem(currentPageIndex);
    }

    public void setReqGiftStoreTimes(int reqGiftStoreTimes) {
        // Setting 0 while the current page is in the extra category and a user is logged in sends
        // a fresh 1015 request at once and raises the count to 1.
        this.storeRequestCount = reqGiftStoreTimes;
        int nowIndex = categoryOf(currentPage);
        if (nowIndex == TYPE_EXTRA && UserSession.getUidOrDefault() > 0) {
            if (storeRequestCount == 0) {
                storeRequestCount++;
                //请求背包礼物
                sendMessage(1015, 0, null);
            }
        }
    }

    /**
     * One pager page: its category type and its slice of at most PAGE_SIZE gifts.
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
}
