package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.EmojiHelper;
import app.dialog.UserInfoDialog;

import app.core.DatabaseHolder;

import base.CommonData;

import com.welvidor.ivp.core.data.User;

import com.welvidor.natives.ivp.LiveRankActivity;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.LiveAudienceBean;
import com.welvidor.natives.ivp.chatroom.fragment.LiveAudienceFragment;
import com.welvidor.natives.ivp.chatroom.fragment.LiveFansRankFragment;
import com.welvidor.natives.ivp.chatroom.ui.LiveMoreDialogFragment;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.common.widget.SealDialogFragment;
import com.welvidor.natives.ivp.guard.LiveGuardianFragment;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import stubs.server.Store;

/**
 * Job 12: a signed-in viewer enters a host's live room, sees the enter notice and a chat line of their own in the
 * room's talk list, follows the host, finds another viewer in the audience list and opens that viewer's card.
 */
public class LiveRoomTest extends JobTest {
    @Test
    public void viewerWatchesRoom() throws Exception {
        int viewer = server.store().register("13800000012", "pw12", "viewer12").uid;
        logIn("13800000012", "pw12");
        Store.User host = server.store().findByAccount("host2");
        Store.RoomItem activity = new Store.RoomItem(1, "周年庆", server.apiBase() + "act/anniversary");
        // its icon: a picture the stand-in serves (the gift 财神's)
        activity.icon = server.staticBase() + "images/gift_show_mobile/png/8001.png";
        server.store().roomActivities.add(activity);
        Store.User other = server.store().register("13800000013", "pw13", "other13");
        server.store().enterRoom(other.uid, host.roomId);
        // a phone's clock shows the date; Robolectric's starts near 1970, where the room's five-minute mute (counted
        // from a mute time of 0 when none was stored) would never have ended
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // host2's room is a mobile one
        IvpUserMediaPlayActivity room = (IvpUserMediaPlayActivity) enterFromLiveTab("host2");
        // the enter-room reply's chat address and one-time code let the room's chat client join; the chat server
        // tells the room of the viewer's entry
        await("the enter notice shows", () -> talk(room).contains("viewer12 进入直播间"));
        assertEquals(host.roomId, server.store().roomOf(viewer));

        room.talkInput.setText("大家好");
        room.findViewById(R.id.send_talk_btn).performClick();
        await("the chat line shows", () -> talk(room).contains("viewer12说：大家好"));

        // the host strip's follow word
        TextView follow = room.findViewById(R.id.tv_focus);
        assertEquals(List.of("关注"), texts(follow));
        assertTrue(follow.getWidth() > 0);
        follow.performClick();
        await("the host is followed", () -> server.store().user(viewer).follows.contains(host.uid));

        // the audience list: the one who was there (from the server's list) and the viewer (from the enter notice)
        await("the audience list shows both viewers", () -> room.audienceRecycler.getAdapter().getItemCount() == 2);
        int row = room.audienceList.get(0).getUid() == other.uid ? 0 : 1;
        RecyclerView list = room.audienceRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.audience_list_item_iv).performClick();
        UserInfoDialog card = dialog(room, UserInfoDialog.class);
        assertEquals("other13", ((TextView) card.getDialog().findViewById(R.id.ivp_pop_user_tv_name)).getText().toString());
        card.dismiss();

        // the room's 更多 lists the room's activity, with a red dot until it is opened (its update time is then kept)
        await("the activity's red dot", () -> room.morePointIv.getVisibility() == View.VISIBLE);
        room.findViewById(R.id.more_btn).performClick();
        RecyclerView menu = room.moreMenuPanel.findViewById(R.id.recycler);
        await("the menu shows", () -> menu.getChildCount() > 0);
        shadowOf(app()).clearNextStartedActivities();
        // the activity's cell, after the room's own entries: its name, and its icon's picture as large as theirs
        View cell = menu.getChildAt(menu.getChildCount() - 1);
        assertEquals(List.of("周年庆"), texts(cell));
        await("the activity's icon", () -> ((ImageView) cell.findViewById(R.id.iv_icon)).getDrawable() != null);
        assertEquals(menu.getChildAt(0).getHeight(), cell.getHeight());
        // the cell's own red dot, a picture that shows
        ImageView dot = cell.findViewById(R.id.iv_red_point);
        assertTrue(dot.isShown() && dot.getHeight() > 0 && dot.getDrawable() != null);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("周年庆".contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.tv_name)).getText())) menu.getChildAt(i).performClick();
        }
        assertEquals(activity.url, shadowOf(app()).getNextStartedActivity().getStringExtra(IvpWebViewActivity.KEY_ACT_URL));
        assertEquals(View.INVISIBLE, room.morePointIv.getVisibility());
        server.store().roomActivities.remove(activity);
    }

    /**
     * Job 12 in a web-type room, reached by tapping host1's card on the Live tab: the room joins its chat (its gift
     * list's new version leaves a car's picture kept on the phone) and shows another viewer's entry; two typed lines
     * go out (an empty one does not), the room's chat page shows them and the other viewer receives them; chat only
     * hides the video. The audience and guardian icons open the rank screen on those tabs (its fans tab ranks the
     * host's fans), and the host's avatar the host's card.
     */
    @Test
    @Config(shadows = ChatPage.class)
    public void viewerChatsInWebRoom() throws Exception {
        Store.User viewer = server.store().register("13800000112", "pw112", "viewer112");
        Store.User other = server.store().register("13800000113", "pw113", "other113");
        Store.User host = server.store().findByAccount("host1");
        server.credit(other.uid, Store.GUARD_MONTH_PRICE + 1);
        server.store().buyGuard(other, host, 1);
        server.store().sendGift(other, host, server.store().gift(1), 1);
        // the other viewer's car, bought in the mall and set in use
        other.cars.add(101);
        other.usingCar = 101;
        // a car's picture kept from an earlier entry: the gift list's new version empties the gifts' pictures only
        File keptCar = new File(CommonData.carPngDir, "102.png");
        assertTrue(keptCar.createNewFile());
        RoomLayoutInitActivity room = enterWebRoom("13800000112", "pw112", host.nickName);
        await("the room's chat joined", () -> room.chatConnected);
        await("the gift list's version kept", () -> !"0".equals(CommonData.getGiftVersion()));
        assertTrue(keptCar.exists());
        // its chat page is the app's own
        assertTrue(page(room.mWebViewPublic).startsWith("file:///android_asset/imifun/live_chat.html"));
        room.getAssets().open("imifun/live_chat.html").close();
        StringBuffer heard = joinChat(other, host.roomId);
        // the entry names the car in use and shows its picture, once downloaded from the server
        await("the other viewer's entry", () -> page(room.mWebViewPublic).contains("other113</a>驾驶"));
        assertTrue(page(room.mWebViewPublic).contains(CommonData.carPngDir + "101.png"));
        assertEquals(101, room.messageHandler.carId);

        room.findViewById(R.id.live_tab_public).performClick();
        ShadowLooper.idleMainLooper();
        room.mInputView.mBtnSend.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("发言内容不能为空", ShadowToast.getTextOfLatestToast());
        for (String line : new String[]{"大家好", "主播唱首歌"}) {
            say(room, line);
            await("the line in the room's chat", () -> page(room.mWebViewPublic).contains(line));
            await("the other viewer hears it", () -> heard.toString().contains(encode(line)));
        }
        // chat only, from the more dialog: the video hides, the chat page is told
        room.findViewById(R.id.live_tab_more).performClick();
        LiveMoreDialogFragment more = dialog(room, LiveMoreDialogFragment.class);
        more.mCheckBoxChatOnly.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, room.mRlVideoContainer.getVisibility());
        assertTrue(page(room.mWebViewPublic).endsWith("javascript:toggleChatOnly(true)"));
        // its 举报: the dialog names the room's host; a reason chosen, the host reported
        more.requireView().findViewById(R.id.tv_live_more_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals(host.nickName, ((TextView) report.findViewById(R.id.tv_nick)).getText().toString());
        report.findViewById(R.id.radioButton_2).performClick();
        report.findViewById(R.id.btn_ok).performClick();
        await("the report kept", () -> "垃圾广告".equals(host.reportedBy.get(viewer.uid)));

        // the other viewer's avatar, which the server gives as an absolute https address
        other.avatarUrl = "https://cdn.streamsite.example/avatar/113.png";
        room.findViewById(R.id.iv_live_audience).performClick();
        LiveRankActivity rank = (LiveRankActivity) startNext("the rank screen");
        assertEquals(2, rank.mPager.getCurrentItem());
        LiveAudienceFragment audience = MainPageTest.find(rank, LiveAudienceFragment.class);
        await("the audience", () -> audience.mAdapter != null && audience.mAdapter.getData().stream()
                .map(LiveAudienceBean::getNickname).collect(Collectors.toList()).containsAll(List.of("viewer112", "other113")));
        // the audience shows that avatar from its own address
        assertEquals(List.of(other.avatarUrl), audience.mAdapter.getData().stream()
                .filter(b -> "other113".equals(b.getNickname())).map(LiveAudienceBean::getAvatar).collect(Collectors.toList()));
        // the fans tab, tapped by its word, ranks the host's fans by what they gave it today: the other viewer's rose
        ArrayList<View> fansTab = new ArrayList<>();
        rank.getWindow().getDecorView().findViewsWithText(fansTab, "粉丝榜", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(fansTab.get(0).isShown());
        fansTab.get(0).performClick();
        assertEquals(0, rank.mPager.getCurrentItem());
        LiveFansRankFragment today = MainPageTest.find(rank, LiveFansRankFragment.class);
        assertEquals("other113", today.rankList.get(0).getNickName());
        room.findViewById(R.id.iv_live_guardian).performClick();
        rank = (LiveRankActivity) startNext("the rank screen");
        assertEquals(1, rank.mPager.getCurrentItem());
        LiveGuardianFragment guards = MainPageTest.find(rank, LiveGuardianFragment.class);
        await("the host's guard", () -> guards.adapter != null && guards.adapter.getItemCount() == 1);
        assertEquals(other.uid, guards.adapter.getData().get(0).getUid());

        room.mLiveHostView.mIvAvatar.performClick();
        LiveUserDialogFragment card = dialog(room, LiveUserDialogFragment.class);
        await("the host's card", () -> host.nickName.contentEquals(card.mTvNick.getText()));
        // both leave host1's room, whose audience the other test counts
        server.store().leaveRoom(viewer.uid);
        server.store().leaveRoom(other.uid);
    }

    /**
     * Job 12, the host offline: host4's room, found by the Live tab's search while host4 is not live, shows the offline
     * view with the live hosts' rooms; tapping 小鹿's enters that room, and when 小鹿 ends the broadcast the room shows
     * the view again, with the two hosts still live.
     */
    @Test
    @Config(shadows = ChatPage.class)
    public void offlineHostsRoomOffersLiveRooms() throws Exception {
        Store.User viewer = server.store().register("13800000121", "pw121", "viewer121");
        logIn("13800000121", "pw121");
        Store.User host1 = server.store().findByAccount("host1");
        RoomLayoutInitActivity room = (RoomLayoutInitActivity) enterFromLiveTab("host4");
        await("the live hosts' rooms", () -> room.mHostOfflineView.isShown() && room.mHostOfflineView.recommendListLayout.getChildCount() == 3);
        View first = room.mHostOfflineView.recommendListLayout.getChildAt(0);
        assertEquals(host1.nickName, ((TextView) first.findViewById(R.id.tv_nick)).getText().toString());
        first.performClick();
        RoomLayoutInitActivity next = (RoomLayoutInitActivity) startNext(host1.nickName + "'s room");
        await("the room chat joined", () -> next.chatConnected);
        assertEquals(View.GONE, next.mHostOfflineView.getVisibility());
        server.setLive(host1.uid, false);
        try {
            await("the other live rooms", () -> next.mHostOfflineView.isShown() && next.mHostOfflineView.recommendListLayout.getChildCount() == 2);
        } finally {
            server.setLive(host1.uid, true);
            server.store().leaveRoom(viewer.uid);
        }
    }

    /**
     * Job 12, the user card's actions in a web room (the input's own 悄悄话 whispers to the host), on another viewer's
     * card from the rank screen's audience: 悄悄话 turns the input to a private line to that viewer, which only that
     * viewer hears (a third in the room does not), and the answer shows on the room's private page; @TA turns it to a
     * public line to that viewer; 送礼物 opens the gift panel with that viewer as the receiver, who gets the gifts.
     */
    @Test
    @Config(shadows = ChatPage.class)
    public void userCardActionsInWebRoom() throws Exception {
        Store.User viewer = server.store().register("13800000114", "pw114", "viewer114");
        // whispering takes a VIP level (or rich level 8)
        viewer.vip = 1;
        server.credit(viewer.uid, 2);
        Store.User other = server.store().register("13800000115", "pw115", "other115");
        Store.User third = server.store().register("13800000116", "pw116", "third116");
        Store.User host = server.store().findByAccount("host1");
        RoomLayoutInitActivity room = enterWebRoom("13800000114", "pw114", host.nickName);
        await("the room's chat joined", () -> room.chatConnected);
        StringBuffer otherHears = joinChat(other, host.roomId);
        StringBuffer thirdHears = joinChat(third, host.roomId);

        room.mInputView.findViewById(R.id.ll_live_input_whisper).performClick();
        assertEquals(host.uid, room.mInputView.currentTarget.getId());
        ShadowLooper.idleMainLooper();
        card(room, "other115").mTvWhisper.performClick();
        assertFalse(room.mInputView.isPublicChat);
        say(room, "悄悄的一句");
        await("the other viewer hears it", () -> otherHears.toString().contains(encode("悄悄的一句")));
        await("the room's private page shows it", () -> page(room.mWebViewPrivate).contains("悄悄的一句"));
        post(2362, new JSONObject().put("uid", other.uid).put("toUid", host.roomId).put("content", "悄悄回一句")
                .put("type", viewer.uid).put("isFly", 3));
        await("the answer on the private page", () -> page(room.mWebViewPrivate).contains("悄悄回一句"));

        card(room, "other115").mTvTalk.performClick();
        assertTrue(room.mInputView.isPublicChat);
        say(room, "公开的一句");
        await("the room hears the line to the other viewer", () -> thirdHears.toString().contains(encode("公开的一句")));
        assertTrue(thirdHears.toString().contains("\"ti\":" + other.uid));
        assertFalse(thirdHears.toString().contains(encode("悄悄")));

        card(room, "other115").mTvGift.performClick();
        await("the gift panel to the other viewer", () -> room.giftPanel != null && room.giftPanel.getShow()
                && "other115".contentEquals(room.giftPanel.mTvGiftUser.getText()));
        GiftTest.webCell(room, "玫瑰").performClick();
        room.giftPanel.mBtnSend.performClick();
        await("a rose to the other viewer", () -> other.received == 1);
        room.giftPanel.mBtnSend.performClick();
        await("two roses to the other viewer", () -> other.received == 2);
        for (Store.User u : List.of(viewer, other, third)) server.store().leaveRoom(u.uid);
    }

    /**
     * Job 12, the input's other lines in a web room: with the fly box ticked a line goes through the fly tips dialog,
     * is paid (ACID 1098) and the room chat carries it; the next, which the balance can't pay, brings the recharge
     * offer. A VIP emotion, from the input's own 表情 button, goes out at once.
     */
    @Test
    @Config(shadows = ChatPage.class)
    public void flyLinesAndVipEmotionsInWebRoom() throws Exception {
        Store.User viewer = server.store().register("13800000117", "pw117", "viewer117");
        // VIP emotions take VIP level 3
        viewer.vip = 3;
        server.credit(viewer.uid, Store.FLY_LINE_PRICE + 50);
        Store.User other = server.store().register("13800000118", "pw118", "other118");
        Store.User host = server.store().findByAccount("host1");
        RoomLayoutInitActivity room = enterWebRoom("13800000117", "pw117", host.nickName);
        await("the room's chat joined", () -> room.chatConnected);
        StringBuffer otherHears = joinChat(other, host.roomId);

        room.findViewById(R.id.live_tab_public).performClick();
        room.mInputView.mFlyMsgCb.performClick();
        say(room, "飞屏第一句");
        click(ShadowDialog.getLatestDialog(), R.id.dlg_ok_btn);
        await("the other viewer hears the fly line", () -> otherHears.toString().contains(encode("飞屏第一句")));
        assertEquals(50, viewer.virtualCurrency);
        await("the room keeps the balance left", () -> room.roomData.amount == 50);
        say(room, "飞屏第二句");
        click(ShadowDialog.getLatestDialog(), R.id.dlg_ok_btn);
        await("the recharge offer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains("余额不足"));
        assertEquals(50, viewer.virtualCurrency);

        room.mInputView.mIvEmotion.performClick();
        assertTrue(room.mInputView.mEmotionView.isShown());
        room.mInputView.mEmotionView.mBtnVip.performClick();
        ((GridView) room.mInputView.mEmotionView.mViewFlow.getSelectedView().findViewById(R.id.qv_fView_emo_window))
                .performItemClick(null, 1, 1);
        await("the other viewer hears the VIP emotion", () -> otherHears.toString().contains(encode(EmojiHelper.vipEmojiCodes[1])));
        for (Store.User u : List.of(viewer, other)) server.store().leaveRoom(u.uid);
    }

    /**
     * Job 12, silenced and kicked in a web room: the host silences the viewer, whose room then refuses its lines until
     * the host lets it speak again; the viewer (a VIP above another viewer) seals, silences, lets speak again (one tap
     * on its card each) and kicks that viewer from its card, and its room shows what it did; the host kicks the viewer,
     * whose room tells it and closes.
     */
    @Test
    @Config(shadows = ChatPage.class)
    public void silencedAndKickedInWebRoom() throws Exception {
        Store.User viewer = server.store().register("13800000119", "pw119", "viewer119");
        viewer.vip = 2;
        server.credit(viewer.uid, Store.SEAL_PRICE);
        Store.User other = server.store().register("13800000120", "pw120", "other120");
        Store.User host = server.store().findByAccount("host1");
        RoomLayoutInitActivity room = enterWebRoom("13800000119", "pw119", host.nickName);
        await("the room's chat joined", () -> room.chatConnected);
        StringBuffer otherHears = joinChat(other, host.roomId);
        JSONObject onViewer = new JSONObject().put("uid", host.uid).put("userId", viewer.uid).put("roomId", host.roomId);

        post(2186, onViewer);
        await("the viewer is told", () -> ("您被" + host.nickName + "禁言了").equals(ShadowToast.getTextOfLatestToast()));
        room.findViewById(R.id.live_tab_public).performClick();
        say(room, "还能说吗");
        assertEquals("您已被禁言，5分钟内不能发言", ShadowToast.getTextOfLatestToast());
        post(2425, onViewer);
        await("the viewer may speak again", () -> !room.shutUp);
        say(room, "又能说了");
        await("the other viewer hears it", () -> otherHears.toString().contains(encode("又能说了")));
        assertFalse(otherHears.toString().contains(encode("还能说吗")));

        LiveUserDialogFragment card = card(room, "other120");
        card.mTvSeal.performClick();
        SealDialogFragment seals = dialog(card.getActivity(), SealDialogFragment.class);
        ((GridView) seals.sealPages[0].findViewById(R.id.gv_userinfo_seal)).performItemClick(null, 0, 0);
        await("the room shows the seal", () -> page(room.mWebViewPublic).contains("other120</a>盖了"));
        assertEquals(0, viewer.virtualCurrency);
        card(room, "other120").mTvShut.performClick();
        await("the room shows the silence", () -> room.mKickShutView.getVisibility() == View.VISIBLE
                && room.mKickShutView.skillText.getText().toString().contains("viewer119使用封口费，other120"));
        assertEquals(0, api(2362, new JSONObject().put("uid", other.uid).put("toUid", host.roomId).put("content", "我呢"))
                .getJSONObject("data").getInt("result"));
        await("the silence shown", () -> room.mKickShutView.getVisibility() == View.GONE);
        // the card now offers 恢复, which lets the other viewer speak again
        LiveUserDialogFragment silenced = card(room, "other120");
        assertEquals("恢复", silenced.mTvShut.getText().toString());
        silenced.mTvShut.performClick();
        await("the other viewer may speak again", () -> !host.silenced.contains(other.uid));
        card(room, "other120").mTvKick.performClick();
        await("the other viewer is out", () -> "已将该用户踢出房间".equals(ShadowToast.getTextOfLatestToast())
                && server.store().roomOf(other.uid) == null && room.mKickShutView.getVisibility() == View.VISIBLE);
        assertTrue(room.mKickShutView.skillText.getText().toString().contains("将other120重重地踹出了房间"));

        post(2187, onViewer);
        await("the kicked viewer's room closes", room::isFinishing);
        assertEquals("您被" + host.nickName + "踢出了直播间", ShadowToast.getTextOfLatestToast());
    }

    /** The card of the viewer with this name, from the rank screen's audience that the room's audience icon opens. */
    static LiveUserDialogFragment card(RoomLayoutInitActivity room, String nick) {
        room.findViewById(R.id.iv_live_audience).performClick();
        LiveAudienceFragment audience = MainPageTest.find((LiveRankActivity) startNext("the rank screen"), LiveAudienceFragment.class);
        int[] at = {-1};
        await(nick + " in the audience", () -> audience.mAdapter != null && (at[0] = audience.mAdapter.getData().stream()
                .map(LiveAudienceBean::getNickname).collect(Collectors.toList()).indexOf(nick)) >= 0);
        audience.mRecycler.measure(0, 0);
        audience.mRecycler.layout(0, 0, 1080, 1920);
        audience.mRecycler.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        LiveUserDialogFragment[] card = new LiveUserDialogFragment[1];
        await(nick + "'s card", () -> audience.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LiveUserDialogFragment && (card[0] = (LiveUserDialogFragment) f).audienceInfo != null));
        return card[0];
    }

    /** Types a line into the room's input and taps send. */
    private static void say(RoomLayoutInitActivity room, String line) {
        ShadowLooper.idleMainLooper();
        room.mInputView.getAfterEditText().setText(line);
        room.mInputView.mBtnSend.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** Another phone in the room: it enters (ACID 1004) and joins the room chat with the reply's code; what it hears. */
    static StringBuffer joinChat(Store.User user, String roomId) throws Exception {
        JSONObject room = api(1004, new JSONObject().put("uid", user.uid).put("roomId", roomId)).getJSONObject("data");
        URI chat = URI.create(room.getString("messageFmsUrl"));
        Socket socket = new Socket(chat.getHost(), chat.getPort());
        JSONObject join = new JSONObject().put("uid", user.uid).put("roomId", roomId).put("verifyCode", room.getString("verifyCode"));
        socket.getOutputStream().write((join + "$%^").getBytes(StandardCharsets.UTF_8));
        StringBuffer heard = new StringBuffer();
        Thread reader = new Thread(() -> {
            try (Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)) {
                for (int c; (c = in.read()) != -1; ) {
                    heard.append((char) c);
                }
            } catch (IOException ignored) {
                // the test ended
            }
        });
        reader.setDaemon(true);
        reader.start();
        return heard;
    }

    /**
     * Robolectric's WebView keeps only the last address it loaded, while the room hands each line to its chat pages
     * as a script followed at once by another: this one keeps them all.
     */
    @Implements(WebView.class)
    public static class ChatPage extends ShadowWebView {
        final List<String> scripts = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            scripts.add(url);
            super.loadUrl(url);
        }
    }

    /** What the chat page was handed. */
    static String page(WebView page) {
        return String.join("\n", ((ChatPage) Shadow.extract(page)).scripts);
    }

    /** The lines the room's talk list shows. */
    private static String talk(IvpUserMediaPlayActivity room) {
        return room.talkAdapter == null ? "" : String.join("\n", room.talkAdapter.messages);
    }

    /** The viewer leaves no signed-in user behind for the next class: the app's stores outlive a test. */
    @After
    public void signOut() {
        DatabaseHolder.getDatabase().boxFor(User.class).removeAll();
        CommonData.currentUser = null;
    }
}
