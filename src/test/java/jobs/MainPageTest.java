package jobs;

import static org.junit.Assert.assertEquals;

import app.live.select.LiveRefreshFragment;
import app.login.LoginViewModel;
import app.util.UserSession;

import livelist.LiveListItem;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import base.CommonData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs 9, 10, 11, 38: the main screen of a signed-in viewer. */
public class MainPageTest extends JobTest {
    private IvpMainActivity main;

    /** The viewer signs in with account and password through the app's login; the app then opens the main screen. */
    @Before
    public void signIn() {
        server.store().register("13900000009", "pass9", "看客");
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
        await("the live hosts", () -> live.adapter.getItemCount() >= 3);
        assertEquals(List.of("小鹿", "阿星", "木木"), nicks(live.items));
        server.setLive(10004, true);
        live.mRefreshLayout.autoRefresh();
        await("the new broadcast", () -> live.items.size() == 4);
        assertEquals("青柠", nicks(live.items).get(3));
    }

    private static List<String> nicks(List<LiveListItem> items) {
        List<String> n = new ArrayList<>();
        for (LiveListItem i : items) n.add(i.getHostBean().getNickName());
        return n;
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        Object[] f = new Object[1];
        await(type.getSimpleName(), () -> (f[0] = find(a.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(f[0]);
    }

    private static Fragment find(List<Fragment> fs, Class<?> type) {
        for (Fragment f : fs) {
            if (type.isInstance(f)) return f;
            Fragment c = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (c != null) return c;
        }
        return null;
    }
}
