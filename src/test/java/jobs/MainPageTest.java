package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.DatabaseHolder;
import app.found.FoundFragment;
import app.live.select.LiveRefreshFragment;
import app.login.LoginViewModel;
import app.util.UserSession;

import livelist.LiveListItem;
import com.welvidor.ivp.core.data.Live;
import com.welvidor.natives.ivp.IvpHallPageShareActivity;
import com.welvidor.natives.ivp.IvpSearchActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.mainpage.HostInfo;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.found.child.FoundGiftActivity;
import com.welvidor.natives.ivp.mainpage.live.IvpLiveFragment;
import com.welvidor.natives.ivp.mainpage.live.multirecyclerview.host.LiveHostItem;
import com.welvidor.natives.ivp.mainpage.rank.IvpRankMainFragment;
import com.welvidor.natives.ivp.mainpage.rank.IvpRankTabFragment;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import base.CommonData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.objectbox.Box;
import net.valroza.WebSocketManager;
import stubs.server.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Jobs 9, 10, 11, 35, 37, 38: the main screen of a signed-in viewer. */
public class MainPageTest extends JobTest {
    private IvpMainActivity main;

    /** The viewer signs in with account and password through the app's login; the app then opens the main screen. */
    @Before
    public void signIn() {
        // the server offers the noble certification (its page) to those who sign in
        server.store().bigCustomerUrl = server.apiBase() + "act/noble.html";
        if (server.store().findByAccount("13900000009") == null) server.store().register("13900000009", "pass9", "看客");
        new LoginViewModel().loginWithPassword("13900000009", "pass9", 1);
        await("the login", () -> UserSession.getUidOrDefault() > 0);
        main = (IvpMainActivity) startNext("the main screen");
    }

    /** Signs out as the app does on logout, so the next class starts with no saved user. */
    @After
    public void signOut() {
        CommonData.clearLoginData();
        server.store().liveBanners.clear();
        server.store().rankBanners.clear();
    }

    @Test
    public void liveTabListsLiveHostsAndANewBroadcast() {
        LiveRefreshFragment live = find(main, LiveRefreshFragment.class);
        await("the live hosts", () -> live.adapter.getItemCount() >= 3 && live.recyclerView.getChildCount() >= 3);
        assertEquals(List.of("小鹿", "阿星", "木木"), nicks(live.items));
        server.setLive(10004, true);
        live.mRefreshLayout.autoRefresh();
        await("the new broadcast", () -> live.items.size() == 4);
        assertEquals("青柠", nicks(live.items).get(3));
    }

    /** A host item laid out by its mode: 1 shows the name and count, 2 the badge and the bottom bar instead. */
    @Test
    public void hostItemShowsItsMode() {
        LiveHostItem one = new LiveHostItem(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imi_hostItemMode, "1").build());
        assertEquals(View.GONE, one.ivBadge.getVisibility());
        assertEquals(View.VISIBLE, one.nameTv.getVisibility());
        LiveHostItem two = new LiveHostItem(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imi_hostItemMode, "2").build());
        assertEquals(View.VISIBLE, two.ivBadge.getVisibility());
        assertEquals(View.GONE, two.nameTv.getVisibility());
    }

    /**
     * The follow button's page lists, after the hosts followed, the hosts whose mobile rooms the viewer watched; a
     * host's row opens that host's room.
     */
    @Test
    public void followPageListsTheHostsWatched() {
        // twice: the first room's gift download (a new gift version) empties the app's files, the watched list's too
        enterFromLiveTab("host2");
        await("the gifts' version", () -> !"0".equals(CommonData.getGiftVersion()));
        enterFromLiveTab("host2");
        IvpLiveFragment tab = find(main, IvpLiveFragment.class);
        tab.mIvFocus.performClick();
        await("the watched host", () -> tab.focusList.stream().anyMatch(f -> "阿星".equals(f.getNickName())));
        // the host's row (under the title 看过) opens the host's mobile room
        View[] row = new View[1];
        await("the watched host's row", () -> {
            for (int i = 0; i < tab.focusListView.getChildCount(); i++) {
                View r = tab.focusListView.getChildAt(i);
                // (the list's own header and footer have no name)
                if (r.findViewById(R.id.tv_focus_name) instanceof TextView name && "阿星".contentEquals(name.getText())) {
                    row[0] = r.findViewById(R.id.ll_item);
                }
            }
            return row[0] != null && row[0].isShown() && row[0].getHeight() > 0;
        });
        shadowOf(app()).clearNextStartedActivities();
        row[0].performClick();
        Intent room = shadowOf(app()).getNextStartedActivity();
        assertEquals(IvpUserMediaPlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(server.store().findByAccount("host2").uid, room.getIntExtra("hostId", 0));
    }

    @Test
    public void searchFindsAHostByNickname() {
        Store.User deer = server.store().findByAccount("host1");
        deer.avatarUrl = server.staticBase() + "images/gift_show_mobile/png/1.png";
        find(main, IvpLiveFragment.class).mIvSearch.performClick();
        IvpSearchActivity search = (IvpSearchActivity) startNext("the search screen");
        search(search, deer.nickName);
        await("小鹿's photo on the card", () -> search.mRecyclerView.getChildCount() == 1 && avatar(search).getDrawable() instanceof BitmapDrawable);
        search(search, "星");
        await("the found hosts drawn", () -> search.adapter.getItemCount() > 0 && search.mRecyclerView.getChildCount() > 0
                && "阿星".contentEquals(((TextView) search.mRecyclerView.getChildAt(0).findViewById(R.id.tv_item_search_nick)).getText()));
        assertEquals("阿星", ((HostInfo) search.adapter.getData().get(0)).getzNickName());
        // the card, last 小鹿's, shows no photo of 阿星, who has none
        assertFalse(avatar(search).getDrawable() instanceof BitmapDrawable);
        deer.avatarUrl = "";
    }

    private static void search(IvpSearchActivity search, String key) {
        search.searchInput.setText(key);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static ImageView avatar(IvpSearchActivity search) {
        return search.mRecyclerView.getChildAt(0).findViewById(R.id.iv_item_search_avatar);
    }

    /** Today's gifts make today's boards: the rich by the gold they gave, the stars by the gold they got; the week stars' boards go by week. */
    @Test
    public void rankingsListTheRichAndTheStars() throws Exception {
        send(server.store().register("13900000101", "p", "大富"), "host1", 3, 3);
        send(server.store().register("13900000102", "p", "中富"), "host2", 2, 5);
        send(server.store().register("13900000103", "p", "小富"), "host3", 1, 10);
        main.mTabRank.performClick();
        IvpRankMainFragment rank = find(main, IvpRankMainFragment.class);
        IvpRankTabFragment rich = find(main, IvpRankTabFragment.class, f -> f.rankType == 1);
        rank.mRefreshLayout.autoRefresh();
        // the first board is drawn before any other is chosen
        await("the rich drawn", () -> rich.adapter.mTopThreeRank.size() == 3 && rich.mRecyclerView.getChildCount() > 0);
        assertEquals(List.of("大富", "中富", "小富"), names(rich.adapter.mTopThreeRank));
        // a pull to refresh redraws the chosen period's board
        send(server.store().register("13900000104", "p", "首富"), "host1", 3, 4);
        rank.mRefreshLayout.autoRefresh();
        await("the refreshed rich", () -> names(rich.adapter.mTopThreeRank).equals(List.of("首富", "大富", "中富")));
        rank.adapter.mViewPager.setCurrentItem(1);
        IvpRankTabFragment stars = find(main, IvpRankTabFragment.class, f -> f.rankType == 2);
        // pulled to refresh, then the day's board chosen
        rank.mRefreshLayout.autoRefresh();
        await("the stars' refresh", () -> !stars.tabResponse.getDayRankList().isEmpty());
        stars.adapter.mRadioGroup.findViewById(R.id.ivp_rank_tab_rb_left).performClick();
        await("the stars", () -> stars.adapter.mTopThreeRank.size() == 3);
        assertEquals(List.of("小鹿", "阿星", "木木"), names(stars.adapter.mTopThreeRank));
        // the week stars: none last week; this week each names the gift it got
        rank.adapter.mViewPager.setCurrentItem(2);
        IvpRankTabFragment week = find(main, IvpRankTabFragment.class, f -> f.rankType == 4);
        rank.mRefreshLayout.autoRefresh();
        await("the week stars' refresh", () -> week.adapter.mRadioGroup != null && !week.tabResponse.getWeekRankList().isEmpty());
        assertEquals(1, week.items.size());
        week.adapter.mRadioGroup.findViewById(R.id.ivp_rank_tab_rb_right).performClick();
        RecyclerView rows = week.mRecyclerView;
        // the pull's board, with the gifts sent before it (a board loaded earlier may show first); numbered from 1: the
        // week stars have no top three above them
        await("this week's board", () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return week.items.size() == 4 && rows.findViewHolderForAdapterPosition(1) != null
                    && texts(rows.findViewHolderForAdapterPosition(1).itemView).subList(0, 3).equals(List.of("1", "小鹿", "收到跑车7个"));
        });
    }

    /** Gifts sent to a host's room, as the sender's phone sends them (ACID 1006). */
    private static void send(Store.User from, String host, int gift, int count) throws Exception {
        server.credit(from.uid, 10_000);
        post(1006, new JSONObject().put("uid", from.uid).put("roomId", server.store().findByAccount(host).roomId)
                .put("giftId", gift).put("num", count));
    }

    @Test
    public void foundTabGiftBagIsClaimed() {
        main.mTabFound.performClick();
        FoundFragment found = find(main, FoundFragment.class);
        await("the gift bag mark", () -> found.binding.findItemSix.countTv.getVisibility() == View.VISIBLE);
        found.binding.findItemSix.performClick();
        FoundGiftActivity bags = (FoundGiftActivity) startNext("the gift bags");
        await("the gift bag row", () -> bags.listView.getChildCount() == 1);
        assertEquals("新人礼包", ((TextView) bags.listView.getChildAt(0).findViewById(R.id.tv_found_gift_name)).getText().toString());
        bags.listView.getChildAt(0).findViewById(R.id.btn_found_gift_receive).performClick();
        await("the rewards", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("恭喜你成功领取含100金币,贝壳x50的礼包奖励，奖励已放入你的库存中！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, bags.emptyView.getVisibility());
        Store.User me = server.store().user(UserSession.getUidOrDefault());
        assertEquals(List.of(100L, 50L), List.of(me.virtualCurrency, me.shells));
    }

    /** The noble certification the server offers: the Found tab's entry, marked as new, opens its page. */
    @Test
    public void foundTabOpensNobleCertification() {
        main.mTabFound.performClick();
        FoundFragment found = find(main, FoundFragment.class);
        await("the noble certification's entry", () -> found.binding.findItemOne.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, found.binding.findItemOne.countTv.getVisibility());
        shadowOf(app()).clearNextStartedActivities();
        found.binding.findItemOne.performClick();
        IvpWebViewActivity page = (IvpWebViewActivity) startNext("the certification page");
        WebView web = page.findViewById(R.id.pbWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.store().bigCustomerUrl));
    }

    /** Banners the server puts atop the Live tab's list and atop the rankings open their web pages. */
    @Test
    public void bannersOpenTheirPages() {
        String page = server.apiBase() + "act/spring.html";
        server.store().liveBanners.add(new Store.Banner("", page));
        server.store().rankBanners.add(new Store.Banner("", page));
        LiveRefreshFragment live = find(main, LiveRefreshFragment.class);
        live.mRefreshLayout.autoRefresh();
        await("the Live tab's banner", () -> live.recyclerView.getChildCount() > 0 && bannerPage(live.recyclerView.getChildAt(0)) != null);
        shadowOf(app()).clearNextStartedActivities();
        bannerPage(live.recyclerView.getChildAt(0)).performClick();
        assertEquals(page, startNext("the banner's page").getIntent().getStringExtra("web_url"));

        main.mTabRank.performClick();
        IvpRankMainFragment rank = find(main, IvpRankMainFragment.class);
        rank.mRefreshLayout.autoRefresh();
        await("the rankings' banner", () -> rank.adapter.convenientBanner != null && bannerPage(rank.adapter.convenientBanner) != null);
        bannerPage(rank.adapter.convenientBanner).performClick();
        assertEquals(page, startNext("the banner's page from the rankings").getIntent().getStringExtra("web_url"));
    }

    /** The page a banner row shows (the first child of its ConvenientBanner's pager), or null while none shows. */
    private static View bannerPage(View row) {
        View banner = row.findViewById(R.id.convenientBanner);
        if (banner == null || !banner.isShown()) return null;
        RecyclerView pager = (RecyclerView) ((ViewGroup) banner).getChildAt(0);
        return pager.getChildCount() == 0 ? null : pager.getChildAt(0);
    }

    /** The Found tab's entries carry their names; the share entry opens the page that shares the download page to WeChat. */
    @Test
    public void foundTabOpensTheShareEntry() {
        main.mTabFound.performClick();
        FoundFragment found = find(main, FoundFragment.class);
        assertEquals("分享", ((TextView) found.binding.findItemNine.findViewById(R.id.item_text)).getText().toString());
        found.binding.findItemNine.performClick();
        IvpHallPageShareActivity share = (IvpHallPageShareActivity) startNext("the share page");
        share.circleButton.performClick();
    }

    /** The home WebSocket tells the app when a host stops and goes live again; the app keeps it for the host cards. */
    @Test
    public void liveStatusFeedFollowsAHost() {
        Box<Live> lives = DatabaseHolder.getDatabase().boxFor(Live.class);
        await("the home socket", () -> WebSocketManager.getInstance().openSockets.keySet().stream().anyMatch(k -> k.startsWith(server.webSocketUrl())));
        server.setLive(10001, false);
        await("the host stopping", () -> lives.get(10001) != null && !lives.get(10001).isLiving());
        server.setLive(10001, true);
        await("the host going live", () -> lives.get(10001).isLiving());
        // the server closes the socket: the app reports why
        server.closeHomeSockets("服务重启");
        await("the closing reported", () -> server.store().socketReports.stream().anyMatch(r -> r[0].equals("im_closing") && r[1].equals("服务重启")));
    }

    private static List<String> names(List<RankTabBean> rows) {
        List<String> n = new ArrayList<>();
        for (RankTabBean r : rows) n.add(r.getNickname());
        return n;
    }

    private static List<String> nicks(List<LiveListItem> items) {
        List<String> n = new ArrayList<>();
        for (LiveListItem i : items) n.add(i.getHostBean().getNickName());
        return n;
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        return find(a, type, f -> true);
    }

    private static <T extends Fragment> T find(FragmentActivity a, Class<T> type, Predicate<T> which) {
        Object[] f = new Object[1];
        await(type.getSimpleName(), () -> (f[0] = find(a.getSupportFragmentManager().getFragments(), type, which)) != null);
        return type.cast(f[0]);
    }

    private static <T> Fragment find(List<Fragment> fs, Class<T> type, Predicate<T> which) {
        for (Fragment f : fs) {
            if (type.isInstance(f) && which.test(type.cast(f))) return f;
            Fragment c = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type, which) : null;
            if (c != null) return c;
        }
        return null;
    }
}
