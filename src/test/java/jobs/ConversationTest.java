/*
 * Exercises the chat screens with a freshly registered fan per test: the conversation list reached
 * from the Mine tab, the followed hosts, the hosts nearby, and shielding a host from its profile.
 * Each test seeds the server's store before the screens read it. It then clicks through, picks up
 * each started activity and waits on adapters until the server's replies have filled them. The
 * fields me and host are set at the start of each test and read by its assertions. The @After step
 * clears the stored login so every test starts signed out.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.MessageListAdapter;
import app.conversation.MessageUiModel;
import app.conversation2.ConversationAdapter;
import app.conversation2.ConversationListFragment;
import app.login.LoginViewModel;
import app.relation.ShieldIdStore;
import app.util.UserSession;
import base.CommonData;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.mine.MineFragment;
import com.welvidor.natives.ivp.profile.ProfileActivity;
import com.welvidor.rongim.conversation.ConversationActivity;
import com.welvidor.rongim.conversationlist.ConversationListActivity;
import com.welvidor.rongim.nearby.NearbyListActivity;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/** Job 26 around the chat: the conversation list, the followed hosts, people nearby, shielding a host. */
public class ConversationTest extends JobTest {
    /**
     * Static because JUnit makes a new instance per test. Each registration takes the next number,
     * "13800002600", then "13800002601", so no two tests reuse an account.
     */
    private static int fans;
    private Store.User me;
    private Store.User host;

    /** A new fan signs in through the app's login. */
    private void signIn() {
        String phone = "1380000260" + fans++;
        me = server.store().register(phone, "pw26", "fan26");
        host = server.store().findByAccount("host1");
        // Signs in through the app's own view model. The last argument is the server id, given as
        // 1.
        new LoginViewModel().loginWithPassword(phone, "pw26", 1);
        // The login completes asynchronously; the session's uid turning into the new account's uid
        // shows it finished.
        await("login", () -> UserSession.getUidOrDefault() == me.uid);
    }

    @After
    public void signOut() {
        // Without this, a later test's launcher start would find this fan still signed in.
        CommonData.clearLoginData();
    }

    /** From the launcher: the Mine tab's messages row counts the unread message, opens the list and the chat; back on the list the host's row is read, once. */
    @Test
    public void messagesFromTheMineTabOpenTheFollowedHostsChat() throws Exception {
        // Registers inline instead of calling signIn because the follow and both messages must be
        // in the store before logIn and the launcher start read them.
        String phone = "1380000260" + fans++;
        me = server.store().register(phone, "pw26", "fan26");
        host = server.store().findByAccount("host1");
        server.store().follow(me, host.uid);
        // The fan's own voice message, stored under the server's storage base. Only the host's
        // text below is expected to be unread.
        server.store().addMessage(me.uid, host.uid, server.cosBase() + "voice26.aac", 1);
        server.store().addMessage(host.uid, me.uid, "今晚八点开播", 0);
        logIn(phone, "pw26");
        IvpMainActivity main = (IvpMainActivity) StartUpTest.startFromLauncher();
        // the main screen connects the IM client at the stored IM address
        await("the IM connection", () -> String.valueOf(me.uid).equals(RongIMClient.getInstance().getCurrentUserId()));
        main.mTabMine.performClick();
        MineFragment mine = MainPageTest.find(main, MineFragment.class);
        // The first menu row carries the unread count, and it must be 1: only the host's message
        // is counted.
        await("the unread message counted", () -> mine.menuItems.get(0).getNum() == 1);
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would otherwise return null.
        mine.mRecycler.measure(0, 0);
        mine.mRecycler.layout(0, 0, 1080, 1920);
        mine.mRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        ConversationListActivity list = (ConversationListActivity) startNext("the conversation list");
        RecyclerView rows = focusList(list).requireView().findViewById(R.id.conversation_list);
        // the entries "nearby" and "not followed", then the host's conversation
        await("the host's conversation", () -> rows.getAdapter().getItemCount() == 3);
        ConversationAdapter adapter = (ConversationAdapter) rows.getAdapter();
        assertEquals(host.nickName, adapter.getData().get(2).getPeer().getNickname());
        assertEquals(1, adapter.getData().get(2).getUnreadCount());
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent[] open = new Intent[1];
        // The one-element array lets the lambda keep the started intent. The chat is then built
        // from that intent with a controller, so its lifecycle can be driven later.
        await("the chat", () -> (open[0] = shadowOf(app()).getNextStartedActivity()) != null);
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, open[0]).setup();
        RecyclerView messages = chat.get().findViewById(R.id.recycler_message_list);
        await("the host's message in the chat", () -> ((MessageListAdapter) messages.getAdapter()).getData().stream().anyMatch(m ->
                m instanceof MessageUiModel.ChatMessage && ((MessageUiModel.ChatMessage) m).getMessage().equals("今晚八点开播")));
        // the fan's earlier voice message, the chat's first, shows its time
        List<MessageUiModel> shown = ((MessageListAdapter) messages.getAdapter()).getData();
        // The index in the adapter's data equals the voice row's adapter position, which is used
        // to find its view holder after layout.
        int voice = shown.indexOf(shown.stream().filter(m -> m instanceof MessageUiModel.VoiceMessage).findFirst().get());
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        TextView time = messages.findViewHolderForAdapterPosition(voice).itemView.findViewById(R.id.message_time);
        assertTrue("the voice message's time shown", time.isShown());
        assertEquals(shown.get(voice).getTimeString(), time.getText().toString());
        // back to the list: the closed chat marks the conversation read, and the list reads itself again, replacing its rows
        chat.get().onBackPressed();
        // The controller's lifecycle steps are run by hand so the chat really closes. The list
        // refreshes only after that close.
        chat.pause().stop().destroy();
        // The same adapter object must still hold three rows: the refreshed data replaces the rows
        // instead of adding a second copy.
        await("the host's row read, in place", () -> adapter.getItemCount() == 3 && adapter.getData().get(2).getUnreadCount() == 0);
    }

    @Test
    public void focusListShowsTheFollowedHost() {
        signIn();
        server.store().follow(me, host.uid);
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.focus_list);
        FragmentActivity focus = (FragmentActivity) startNext("the focus list");
        RecyclerView rows = focus.findViewById(R.id.recycler_focus_list);
        await("the followed host", () -> rows.getAdapter().getItemCount() == 1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ConversationActivity chat = (ConversationActivity) startNext("the chat");
        assertEquals(host.nickName, String.valueOf(((Toolbar) chat.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void nearbyListsTheHostsAndOpensAChat() {
        signIn();
        NearbyListActivity nearby = Robolectric.buildActivity(NearbyListActivity.class).setup().get();
        RecyclerView rows = nearby.findViewById(R.id.nearby_list);
        // The count is the number of hosts the server's nearby reply holds. Waiting for it also
        // ensures the row at position 1 exists to be clicked.
        await("the hosts nearby", () -> rows.getAdapter().getItemCount() == 4);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        ConversationActivity chat = (ConversationActivity) startNext("the chat");
        // The chat's toolbar must carry the nickname of the very row clicked, read from the
        // adapter's current list.
        assertEquals(nearby.adapter.getCurrentList().get(1).getNickname(),
                String.valueOf(((Toolbar) chat.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void shieldingAHostFromItsProfile() {
        signIn();
        Intent intent = new Intent(app(), ProfileActivity.class)
                .putExtra("userId", host.uid).putExtra("nickname", host.nickName);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The title is set only once the profile reply has arrived, so the menu is used on a
        // loaded profile.
        await("the host's profile", () -> host.nickName.equals(String.valueOf(profile.getTitle())));
        shadowOf(profile).clickMenuItem(R.id.shield);
        // The shield menu opens a choice dialog. Picking the text option opens a confirmation
        // dialog, which is the latest dialog on the next line.
        clickText(ShadowDialog.getLatestDialog(), "屏蔽此人");
        click(ShadowDialog.getLatestDialog(), R.id.btn_positiveButton);
        // Shielding must show in two places: the fan's blacklist on the server, and the app's
        // local store, which keeps ids as strings.
        await("the host on the fan's blacklist", () -> me.blacklist.contains(host.uid));
        await("the host shielded here", () -> ShieldIdStore.INSTANCE.getShieldUserIds().contains(String.valueOf(host.uid)));
    }

    /** The list of followed users' conversations that the conversation list shows first. */
    private static ConversationListFragment focusList(FragmentActivity a) {
        Object[] f = new Object[1];
        // The fragment is created after the activity starts, so the search is retried until it
        // succeeds. The array passes the match out of the lambda.
        await("the focus conversation list", () -> (f[0] = find(a.getSupportFragmentManager().getFragments())) != null);
        return (ConversationListFragment) f[0];
    }

    /**
     * Searches the fragment tree depth first. A match is a conversation list whose arguments give
     * list type 0 and whose view already exists. Child managers are searched only for added
     * fragments.
     */
    private static Fragment find(List<Fragment> fs) {
        for (Fragment f : fs) {
            if (f instanceof ConversationListFragment && f.requireArguments().getInt("conversation_list_type") == 0 && f.getView() != null) return f;
            Fragment c = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (c != null) return c;
        }
        // Null when nothing at this level or below matches, which makes the caller's await try
        // again.
        return null;
    }

    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so the first match is clicked.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, !found.isEmpty());
        found.get(0).performClick();
        // Runs what the click posted to the main looper, such as opening the next dialog, before
        // the caller looks for it.
        ShadowLooper.idleMainLooper();
    }
}
