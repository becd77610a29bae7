package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.util2.TimeFormatter;

import base.CommonData;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.bean.response.PkListResponse;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.live.child.PKFragment;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.pk.PkLockDialogFragment;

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

    /** A viewer who enters the web room of a host in a PK sees both sides' scores from the host's side. */
    @Test
    public void webRoomShowsItsHostsPk() throws Exception {
        Store.User send = server.store().findByAccount("host1");
        Broadcasts.Pk pk = server.store().broadcasts.startPk(send, server.store().findByAccount("host2"));
        int fan = server.store().register("13800000114", "p", "fan114").uid;
        server.credit(fan, 30);
        post(1006, new JSONObject().put("uid", fan).put("roomId", send.roomId).put("giftId", 2).put("num", 3));
        server.store().register("13800000115", "pw15", "viewer15");
        RoomLayoutInitActivity room = enterWebRoom("13800000115", "pw15", send.nickName);
        await("the PK's scores", () -> room.pkInfo != null && room.mPkView.getVisibility() == View.VISIBLE);
        assertEquals("我方30 : 0对方 阿星", room.mPkView.mTvScoreLeft.getText() + " : " + room.mPkView.mTvScoreRight.getText()
                + " " + room.mPkView.mTvNickRight.getText());
        server.store().broadcasts.endPk(pk);
    }

    /** A host who lost three PKs in a row is locked out of PK: the room shows the lock, which tells the time left. */
    @Test
    public void hostWhoLostThreePksInARowIsLockedOut() throws Exception {
        Store.User host = server.store().findByAccount("host3");
        Store.User rival = server.store().findByAccount("host4");
        server.setLive(rival.uid, true);
        int fan = server.store().register("13800000116", "p", "fan116").uid;
        server.credit(fan, 30);
        for (int i = 0; i < 3; i++) {
            Broadcasts.Pk pk = server.store().broadcasts.startPk(host, rival);
            post(1006, new JSONObject().put("uid", fan).put("roomId", rival.roomId).put("giftId", 2).put("num", 1));
            server.store().broadcasts.endPk(pk);
        }
        server.store().register("13800000117", "pw17", "viewer17");
        RoomLayoutInitActivity room = enterWebRoom("13800000117", "pw17", host.nickName);
        await("the lock", () -> room.roomCommonInfo.getPkHome() != null);
        assertEquals(View.VISIBLE, room.mLiveHostView.mFlLock.getVisibility());
        room.mLiveHostView.mFlLock.performClick();
        PkLockDialogFragment lock = dialog(room, PkLockDialogFragment.class);
        assertTrue(lock.remainingTime > 3500 && lock.mTvContent.getText().toString().startsWith("主播被关入小黑屋"));
        // the time left as the room was told it, not a second short at the timer's first tick
        assertTrue(lock.mTvContent.getText().toString().contains("剩余时间 "
                + TimeFormatter.formatDuration(room.roomCommonInfo.getPkHome().getLeftTimes()) + "\n"));
    }

    /** Signs out as the app does on logout, so the next class starts with no saved user. */
    @After
    public void signOut() {
        CommonData.clearLoginData();
    }
}
