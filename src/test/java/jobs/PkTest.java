package jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import base.CommonData;

import com.welvidor.natives.ivp.common.bean.response.PkListResponse;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.live.child.PKFragment;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Broadcasts;
import stubs.server.Store;

/**
 * Job 14 (PK): two live hosts' PK, invited and accepted on their PC clients (the app has no invitation of its own),
 * shows on the Live tab's PK page with each side's score from the gifts it gets, and leaves the page once it ends.
 */
public class PkTest extends JobTest {
    @Test
    public void pkBetweenHostsShowsWithItsScoresUntilItEnds() throws Exception {
        Store.User send = server.store().findByAccount("host1");
        Store.User recv = server.store().findByAccount("host2");
        Broadcasts.Pk pk = server.store().broadcasts.startPk(send, recv);
        int viewer = server.store().register("13800000014", "pw14", "viewer14").uid;
        server.credit(viewer, 100);
        post(1006, new JSONObject().put("uid", viewer).put("roomId", recv.roomId).put("giftId", 2).put("num", 2));
        logIn("13800000014", "pw14");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        PKFragment page = MainPageTest.find(main, PKFragment.class);
        await("the PK listed", () -> page.adapter.getItemCount() == 1);
        PkListResponse.ListBean row = page.adapter.getData().get(0);
        assertEquals("小鹿 0 : 20 阿星 " + send.roomId + "-" + recv.roomId, row.getSendInfo().getRoomName() + " " + row.getSendScore()
                + " : " + row.getRecvScore() + " " + row.getRecvInfo().getRoomName() + " " + row.getPkId());
        server.store().broadcasts.endPk(pk);
        EventBus.getDefault().post(new MainPageRefreshEvent());
        await("the ended PK gone", () -> page.mTvEmpty.getVisibility() == View.VISIBLE);
    }

    /** Signs out as the app does on logout, so the next class starts with no saved user. */
    @After
    public void signOut() {
        CommonData.clearLoginData();
    }
}
