package jobs;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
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
import com.welvidor.natives.ivp.common.bean.mainpage.HostInfo;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.found.child.FoundGiftActivity;
import com.welvidor.natives.ivp.mainpage.live.IvpLiveFragment;
import com.welvidor.natives.ivp.mainpage.rank.IvpRankMainFragment;
import com.welvidor.natives.ivp.mainpage.rank.IvpRankTabFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import base.CommonData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.objectbox.Box;
import net.valroza.WebSocketManager;
import stubs.server.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Jobs 9, 10, 11, 37, 38: the main screen of a signed-in viewer. */
public class MainPageTest extends JobTest {
    private IvpMainActivity main;

    /** The viewer signs in with account and password through the app's login; the app then opens the main screen. */
    @Before
    public void signIn() {
        if (server.store().findByAccount("13900000009") == null) server.store().register("13900000009", "pass9", "看客");
        new LoginViewModel().loginWithPassword("13900000009", "pass9", 1);
        await("the login", () -> UserSession.getUidOrDefault() > 0);
        main = (IvpMainActivity) startNext("the main screen");
    }

    /** Signs out as the app does on logout, so the next class starts with no saved user. */
    @After
    public void signOut() {
        CommonData.clearLoginData();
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

    @Test
    public void searchFindsAHostByNickname() {
        find(main, IvpLiveFragment.class).mIvSearch.performClick();
        IvpSearchActivity search = (IvpSearchActivity) startNext("the search screen");
        search.searchInput.setText("星");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await("the found hosts drawn", () -> search.adapter.getItemCount() > 0 && search.mRecyclerView.getChildCount() > 0);
        assertEquals("阿星", ((HostInfo) search.adapter.getData().get(0)).getzNickName());
    }

    @Test
    public void rankingsListTheRichAndTheStars() {
        server.store().register("13900000101", "p", "大富").richLevel = 30;
        server.store().register("13900000102", "p", "小富").richLevel = 10;
        main.mTabRank.performClick();
        IvpRankMainFragment rank = find(main, IvpRankMainFragment.class);
        IvpRankTabFragment rich = find(main, IvpRankTabFragment.class, f -> f.rankType == 1);
        rank.mRefreshLayout.autoRefresh();
        // the first board is drawn before any other is chosen
        await("the rich drawn", () -> rich.adapter.mTopThreeRank.size() == 3 && rich.mRecyclerView.getChildCount() > 0);
        assertEquals(List.of("大富", "小富", "看客"), names(rich.adapter.mTopThreeRank));
        // a pull to refresh redraws the chosen period's board
        server.store().register("13900000103", "p", "首富").richLevel = 40;
        rank.mRefreshLayout.autoRefresh();
        await("the refreshed rich", () -> names(rich.adapter.mTopThreeRank).equals(List.of("首富", "大富", "小富")));
        rank.adapter.mViewPager.setCurrentItem(1);
        IvpRankTabFragment stars = find(main, IvpRankTabFragment.class, f -> f.rankType == 2);
        await("the stars", () -> stars.items.size() == 2);
        assertEquals(List.of("小鹿", "阿星", "木木"), names(stars.adapter.mTopThreeRank));
        assertEquals("青柠", stars.items.get(1).getRankTab().getNickname());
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
