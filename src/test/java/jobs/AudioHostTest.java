package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import app.alias.AliasStore;

import app.login.LoginViewModel;
import app.util.UserSession;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity;
import com.welvidor.natives.ivp.audio.entry.AudioFragment;
import com.welvidor.natives.ivp.audio.greet.AudioAliasGreetingActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.rongim.conversation.ConversationActivity;

import io.rong.imlib.RongIMClient;

import org.json.JSONObject;
import org.junit.Test;
import chat.AudioOrderManager;
import org.robolectric.Robolectric;
import androidx.recyclerview.widget.RecyclerView;
import com.welvidor.natives.ivp.audio.matching.AudioHostOrderListActivity;
import com.welvidor.natives.ivp.audio.callend.AudioHostEarningActivity;

import java.util.List;

import stubs.server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 28, the host's side: a voice host's phone shows a listener's incoming call with their record, the host answers
 * it, the listener hangs up and the host sees the earnings screen.
 */
public class AudioHostTest extends JobTest {
    /** The phone of a voice host whose alias is authenticated, started from its launcher: its main screen connects the IM client with the alias's token. */
    @Test
    public void hostAnswersIncomingCall() throws Exception {
        Store.User host = server.store().hosts().get(1);
        host.isAuthenticated = 1;
        postAudio(server.store().openSession(host), "v1/alias/create", new JSONObject().put("nickName", "阿星的声音").put("signature", "陪你聊天"));
        logIn(host.account, host.password);
        StartUpTest.startFromLauncher();
        await("the IM connection", () -> String.valueOf(host.uid).equals(RongIMClient.getInstance().getCurrentUserId()));
        shadowOf(app()).clearNextStartedActivities();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // a listener calls the host from the listener's own phone
        Store.User caller = server.store().register("13800000228", "pw228", "caller228");
        String session = server.store().openSession(caller);
        // gifts the listener gave the host by voice before
        server.credit(caller.uid, 100);
        postAudio(session, "v1/gift/send", new JSONObject().put("toUserId", host.uid).put("giftId", 2).put("num", 3));
        String inviteId = audio(session, "v1/invite/sent/one", new JSONObject().put("toUserId", host.uid).put("sendType", 2))
                .getJSONObject("data").getString("inviteId");

        AudioCallingActivity ringing = (AudioCallingActivity) startNext("the incoming call");
        TextView name = ringing.findViewById(R.id.user_nickname);
        await("the caller shown", () -> caller.nickName.equals(name.getText().toString()));
        // the host's record with the caller: three gifts, the dearest worth 10
        TextView gifts = ringing.findViewById(R.id.history_gift);
        await("the call record", () -> "3".equals(gifts.getText().toString()));
        long shown = System.currentTimeMillis();
        await("a second to see who calls", () -> System.currentTimeMillis() > shown + 1100);
        ringing.findViewById(R.id.receiving_answer).performClick();
        await("the caller told the host answered", () -> server.store().messagesOf(caller.uid).stream()
                .anyMatch(m -> m.text.contains("\"actionType\":13")));
        postAudio(session, "v1/invite/talkStart", new JSONObject().put("inviteId", inviteId));
        // the host opens the caller's record: each number beside its word
        ringing.findViewById(R.id.profile).performClick();
        assertEquals(List.of("与" + caller.nickName + "的通话记录", "最贵礼物", "10", "通话时长", "00:00", "送礼数量", "3"),
                texts(ringing.findViewById(R.id.call_record_layout)));
        // once the call is connected, a tap on the background closes the record again
        await("the call connected", () -> ringing.findViewById(R.id.calling_layout).isShown());
        ringing.findViewById(R.id.root).performClick();
        assertFalse(ringing.findViewById(R.id.call_record_layout).isShown());

        // a red packet in the call; the caller ends the call and the host sees what it earned (that gift, not the three
        // before), which it receives, and how long they talked, as the hang-up signal tells it
        long received = host.received;
        server.credit(caller.uid, 100);
        postAudio(session, "v1/gift/send", new JSONObject().put("toUserId", host.uid).put("giftId", Store.RED_PACKET).put("num", 1).put("inviteId", inviteId));
        long talked = System.currentTimeMillis();
        await("a second of talk", () -> System.currentTimeMillis() > talked + 1100);
        postAudio(session, "v1/invite/hangup", new JSONObject().put("inviteId", inviteId));
        AudioHostEarningActivity earned = (AudioHostEarningActivity) startNext("the host's earnings");
        assertEquals(caller.nickName, earned.getTitle().toString());
        assertEquals("100", ((TextView) earned.findViewById(R.id.earning)).getText().toString());
        assertEquals(received + 100, host.received);
        assertTrue(((TextView) earned.findViewById(R.id.call_duration)).getText().toString().matches("00:0[1-9]"));
    }

    /** The audio tab's 打招呼: the host greets the listeners all at once through the 群发助手, each getting a private message. */
    @Test
    public void hostGreetsTheListeners() throws Exception {
        Store.User listener = server.store().register("13800000328", "pw328", "listener328");
        Store.User host = server.store().hosts().get(2);
        host.isAuthenticated = 1;
        postAudio(server.store().openSession(host), "v1/alias/create", new JSONObject().put("nickName", "小夜的声音").put("signature", "晚安"));
        logIn(host.account, host.password);
        shadowOf(app()).clearNextStartedActivities();
        IvpMainActivity main = (IvpMainActivity) StartUpTest.startFromLauncher();
        await("the alias kept", () -> AliasStore.INSTANCE.getAlias() != null);
        main.mTabAudio.performClick();
        MainPageTest.find(main, AudioFragment.class).requireView().findViewById(R.id.audio_host_banner_greet).performClick();
        AudioAliasGreetingActivity greeting = (AudioAliasGreetingActivity) startNext("the listeners to greet");
        RecyclerView listeners = greeting.findViewById(R.id.greeting_list);
        await("the listeners", () -> listeners.getAdapter().getItemCount() > 0);
        greeting.findViewById(R.id.greeting_all).performClick();
        ConversationActivity all = (ConversationActivity) startNext("the 群发助手");
        ((EditText) all.findViewById(R.id.im_input_edit)).setText("晚上好");
        all.findViewById(R.id.im_input_send).performClick();
        await("the greeting delivered", () -> server.store().messagesOf(listener.uid).stream()
                .anyMatch(m -> m.from == host.uid && m.text.equals("晚上好")));
    }

    /** The host's orders: a listener's random match offered to the host shows on the host's order list. */
    @Test
    public void hostSeesMatchOrders() throws Exception {
        Store.User host = server.store().hosts().get(0);
        new LoginViewModel().loginWithPassword(host.account, host.password, 1);
        await("login", () -> UserSession.getUser().getUid() == host.uid);
        connectIm();
        Store.User caller = server.store().register("13800000328", "pw328", "matcher328");
        postAudio(server.store().openSession(caller), "v1/invite/sent/more", new JSONObject());

        await("the order reached the host's phone", () -> AudioOrderManager.INSTANCE.getRecentOrders().size() == 1);
        AudioHostOrderListActivity orders = Robolectric.buildActivity(AudioHostOrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.order_list);
        await("the match order listed", () -> list.getAdapter().getItemCount() == 1);
    }
}
