package jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginViewModel;
import app.util.UserSession;
import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.natives.ivp.R;
import com.welvidor.rongim.conversation.ConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubs.server.Store;

/** Job 26: a logged-in user opens a chat with a host and sends a text, which the server stores for the host. */
public class PrivateMessageTest extends JobTest {
    @Test
    public void sendTextToHost() {
        Store.User me = server.store().register("13800000026", "pw26", "fan26");
        me.vip = 1;
        new LoginViewModel().loginWithPassword("13800000026", "pw26", 1);
        await("login", () -> UserSession.getUser().getUid() == me.uid);
        Store.User host = server.store().findByAccount("host1");

        IMUser target = new IMUser();
        target.setId(host.uid);
        target.setNickname(host.nickName);
        Intent intent = new Intent(app(), ConversationActivity.class).putExtra(ConversationActivity.EXTRA_TARGET_USER, target);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.im_input_edit)).setText("hello host");
        chat.findViewById(R.id.im_input_send).performClick();

        await("the message stored", () -> !server.store().messagesOf(host.uid).isEmpty());
        List<Store.Message> stored = server.store().messagesOf(host.uid);
        assertEquals(me.uid, stored.get(0).from);
        assertEquals("hello host", stored.get(0).text);
        RecyclerView list = chat.findViewById(R.id.recycler_message_list);
        await("the message shown in the chat", () -> list.getAdapter().getItemCount() > 0);
    }
}
