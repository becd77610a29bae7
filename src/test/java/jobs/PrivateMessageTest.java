package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.MessageListAdapter;
import app.dialog.CustomAlertDialog;
import app.conversation.MessageUiModel;
import app.databinding.ImGiftDialogBinding;
import app.gift3.ImGiftDialog;
import app.login.LoginViewModel;
import app.util.UserSession;
import base.CommonData;
import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.natives.ivp.R;
import com.welvidor.rongim.conversation.ConversationActivity;


import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.Store;

/** Job 26: a logged-in fan chats with a host: text, voice, a gift, and the host's auto-replies (to any message, and to a question tapped). */
public class PrivateMessageTest extends JobTest {
    private static int fans;
    private Store.User me;
    private Store.User host;

    /** A new fan (a VIP, who may start chats) signs in through the app's login. */
    private void signIn() {
        String phone = "1380000002" + fans++;
        me = server.store().register(phone, "pw26", "fan26");
        me.vip = 1;
        host = server.store().findByAccount("host1");
        new LoginViewModel().loginWithPassword(phone, "pw26", 1);
        await("login", () -> UserSession.getUser().getUid() == me.uid);
    }

    @After
    public void signOut() {
        CommonData.clearLoginData();
        server.store().autoReplies.clear();
    }

    /** The chat with the host, opened as ConversationActivity.start opens it. */
    private ConversationActivity chatWithHost() {
        return openChatWithHost().get();
    }

    private ActivityController<ConversationActivity> openChatWithHost() {
        IMUser target = new IMUser();
        target.setId(host.uid);
        target.setNickname(host.nickName);
        Intent intent = new Intent(app(), ConversationActivity.class).putExtra(ConversationActivity.EXTRA_TARGET_USER, target);
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup();
    }

    private static List<MessageUiModel> shown(ConversationActivity chat) {
        RecyclerView list = chat.findViewById(R.id.recycler_message_list);
        return ((MessageListAdapter) list.getAdapter()).getData();
    }

    /** What the server holds that the fan sent to the host. */
    private List<Store.Message> sentByMe() {
        return server.store().messagesOf(host.uid).stream().filter(m -> m.from == me.uid).collect(Collectors.toList());
    }

    private static void send(ConversationActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.im_input_edit)).setText(text);
        chat.findViewById(R.id.im_input_send).performClick();
    }

    @Test
    public void sendTextToHost() {
        signIn();
        ConversationActivity chat = chatWithHost();
        send(chat, "hello host");
        await("the message stored", () -> !sentByMe().isEmpty());
        assertEquals("hello host", sentByMe().get(0).text);
        await("the message shown in the chat", () -> !shown(chat).isEmpty());
    }

    @Test
    public void hostsAutoRepliesArriveInTheChat() {
        signIn();
        host.autoReply = "主播稍后回复你";
        server.store().autoReplies.put("你几点开播？", "每晚八点开播");
        // the main screen the login opens connects the IM client, which receives the replies
        startNext("the main screen");
        await("the IM connection", () -> String.valueOf(me.uid).equals(RongIMClient.getInstance().getCurrentUserId()));
        ConversationActivity chat = chatWithHost();
        await("the auto-reply questions", () -> shown(chat).stream().anyMatch(m -> m instanceof MessageUiModel.AutoReplyMessage));
        send(chat, "在吗");
        await("the auto-reply in the chat", () -> shows(chat, "主播稍后回复你"));

        RecyclerView list = chat.findViewById(R.id.recycler_message_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int row = shown(chat).indexOf(shown(chat).stream().filter(m -> m instanceof MessageUiModel.AutoReplyMessage).findFirst().get());
        RecyclerView questions = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.auto_reply_list);
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("the question's answer in the chat", () -> shows(chat, "每晚八点开播"));
    }

    /** On one phone a second fan signs in after the first signed out: the chats with the same host show none of the first fan's messages. */
    @Test
    public void aSecondFansChatShowsNoneOfTheFirstFans() {
        signIn();
        startNext("the main screen");
        await("the IM connection", () -> String.valueOf(me.uid).equals(RongIMClient.getInstance().getCurrentUserId()));
        send(chatWithHost(), "在吗");
        await("the first fan's message stored", () -> !sentByMe().isEmpty());
        // the first fan signs out (the settings' logout clears the login data) and a second one signs in
        signOut();
        signIn();
        server.store().addMessage(host.uid, me.uid, "欢迎新朋友", 0);
        // a chat opened before the main screen connects the second fan, and one opened after
        ConversationActivity early = chatWithHost();
        startNext("the main screen");
        await("the second fan's IM connection", () -> String.valueOf(me.uid).equals(RongIMClient.getInstance().getCurrentUserId()));
        ConversationActivity chat = chatWithHost();
        await("the host's message to the second fan", () -> shows(chat, "欢迎新朋友"));
        assertFalse(shows(early, "在吗") || shows(chat, "在吗"));
    }

    /** The chat's 举报 menu: 举报此人, a reason, and the platform's answer. */
    @Test
    public void reportTheHostFromTheChat() {
        signIn();
        ConversationActivity chat = chatWithHost();
        Menu menu = ((Toolbar) chat.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.im_report_user, 0);
        tapSheet("举报此人");
        String reason = chat.getString(R.string.imi_room_report_spam);
        tapSheet(reason);
        await("the report kept", () -> reason.equals(host.reportedBy.get(me.uid)));
        await("the answer shown", () -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
    }

    static void tapSheet(String word) {
        ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (word.equals(((TextView) items.getChildAt(i)).getText().toString())) items.getChildAt(i).performClick();
        }
    }

    private static boolean shows(ConversationActivity chat, String text) {
        return shown(chat).stream().anyMatch(m -> m instanceof MessageUiModel.ChatMessage && ((MessageUiModel.ChatMessage) m).getMessage().equals(text));
    }

    /** The chat's gift panel, opened from its input bar. */
    private static ImGiftDialogBinding giftPanel(ConversationActivity chat) {
        chat.findViewById(R.id.im_input_gift).performClick();
        Fragment[] panel = new Fragment[1];
        await("the gift panel", () -> {
            for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof ImGiftDialog) panel[0] = c;
            }
            return panel[0] != null && panel[0].getChildFragmentManager().getFragments().size() > 0;
        });
        return DataBindingUtil.getBinding(panel[0].requireView());
    }

    @Test
    public void sendGiftToHost() {
        signIn();
        // the main screen the login opens connects the IM client, which reads the chat's history
        startNext("the main screen");
        await("the IM connection", () -> String.valueOf(me.uid).equals(RongIMClient.getInstance().getCurrentUserId()));
        server.credit(me.uid, 10_000);
        ConversationActivity chat = chatWithHost();
        ImGiftDialogBinding gifts = giftPanel(chat);
        assertEquals("赠送", gifts.checkBoxTwo.getText().toString());
        gifts.checkBoxTwo.performClick();
        Store.Gift first = server.store().gift(11);
        await("the gift paid", () -> me.virtualCurrency == 10_000 - first.price);
        assertTrue(sentByMe().get(0).text.startsWith(first.id + "|" + first.name + "|"));
        // that gift key goes on to the chat; the panel does not show it
        assertFalse(gifts.titleTwo.isShown());
        await("the gift shown in the chat", () -> shown(chat).stream().anyMatch(m -> m instanceof MessageUiModel.GiftMessage));
        // the panel's 贝壳 switch, which the server keeps: the next gift is paid with shells
        me.shells = 100;
        gifts.checkBoxOne.performClick();
        await("the switch kept", () -> me.imPayConch == 1);
        gifts.checkBoxTwo.performClick();
        await("the gift paid with shells", () -> me.shells == 100 - first.price);
        assertEquals(10_000 - first.price, me.virtualCurrency);
        // the stored gift comes back in the chat's history as a gift, not as a call signal or text, beside one the host sent
        server.store().addMessage(host.uid, me.uid, first.id + "|" + first.name + "|host-gift", 2);
        ConversationActivity again = chatWithHost();
        await("the fan's and the host's gifts in the chat's history", () -> shown(again).stream().filter(m -> m instanceof MessageUiModel.GiftMessage)
                .map(m -> ((MessageUiModel.GiftMessage) m).isPeer()).distinct().count() == 2);
        // each gift's bubble says what was given, on the fan's side and on the host's
        RecyclerView list = again.findViewById(R.id.recycler_message_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (MessageUiModel gift : shown(again)) {
            if (!(gift instanceof MessageUiModel.GiftMessage)) continue;
            View row = list.findViewHolderForAdapterPosition(shown(again).indexOf(gift)).itemView;
            TextView caption = row.findViewById(((MessageUiModel.GiftMessage) gift).isPeer() ? R.id.peer_message_content : R.id.mine_message_content);
            assertTrue("the gift's caption shown", caption.isShown());
            assertEquals("赠送" + first.name + "x1", caption.getText().toString());
        }
    }

    /** With too little balance the gift is not sent and the fan is offered a recharge. */
    @Test
    public void giftWithTooLittleBalanceOffersRecharge() {
        signIn();
        ConversationActivity chat = chatWithHost();
        giftPanel(chat).checkBoxTwo.performClick();
        await("the recharge offered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertEquals("余额不足，是否去充值？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertTrue(sentByMe().isEmpty());
    }

    /** To a host who has shielded the fan, the gift is neither sent nor paid, and the chat tells the fan why. */
    @Test
    public void giftToAHostWhoShieldedTheFan() {
        signIn();
        // the host shielded the fan on its own phone
        host.blacklist.add(me.uid);
        server.credit(me.uid, 10_000);
        ConversationActivity chat = chatWithHost();
        giftPanel(chat).checkBoxTwo.performClick();
        await("the chat says the host shielded the fan", () -> shown(chat).stream().anyMatch(m ->
                m instanceof MessageUiModel.SystemMessage && ((MessageUiModel.SystemMessage) m).getMessage().equals("对方已将你屏蔽，礼物无法送达")));
        assertEquals(10_000, me.virtualCurrency);
        assertTrue(sentByMe().isEmpty());
    }

    @Test
    public void sendVoiceToHost() throws Exception {
        signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<ConversationActivity> open = openChatWithHost();
        ConversationActivity chat = open.get();
        chat.findViewById(R.id.input_type_text).performClick();
        View hold = chat.findViewById(R.id.voice_layout);
        // a voice slid away is cancelled; the next one, let go where it began, is sent
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, -1000, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 10, -1000, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // what the microphone would have recorded (Robolectric's MediaRecorder writes nothing)
        byte[] voice = "a second of voice".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(app().getCacheDir(), "im_temp_voice.aac").toPath(), voice);
        Thread.sleep(1100);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        await("the voice message stored", () -> sentByMe().stream().anyMatch(m -> m.type == 1));
        assertEquals(1, sentByMe().size());
        String url = sentByMe().get(0).text;
        assertArrayEquals(voice, server.cosObject(url.substring(server.cosBase().length())));
        await("the voice shown in the chat", () -> shown(chat).stream().anyMatch(m -> m instanceof MessageUiModel.VoiceMessage));
        // a tap on the voice plays it, its icon animating meanwhile
        RecyclerView list = chat.findViewById(R.id.recycler_message_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        MessageUiModel.VoiceMessage sent = (MessageUiModel.VoiceMessage) shown(chat).stream().filter(m -> m instanceof MessageUiModel.VoiceMessage).findFirst().get();
        View row = list.findViewHolderForAdapterPosition(shown(chat).indexOf(sent)).itemView;
        // the voice takes half a second to load: the tap returns at once, and the icon animates once it plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sent.getUrl()), new ShadowMediaPlayer.MediaInfo(1000, 500));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AnimationDrawable icon = (AnimationDrawable) row.findViewById(R.id.mine_voice_icon).getBackground();
        row.findViewById(R.id.mine_voice_container).performClick();
        assertFalse("the voice still loading", icon.isRunning());
        await("the voice playing", icon::isRunning);
        // the fan leaves the chat: its player is released
        chat.onBackPressed();
        open.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
