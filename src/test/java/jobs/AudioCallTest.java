package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImGiftBinding;
import app.databinding2.DialogVelneRoBinding;
import app.databinding2.ItemVelneRoBinding;
import app.dialog.ConchExchangeDialog;
import app.databinding2.ItemAudioRecommendBinding;
import app.login.LoginViewModel;
import app.util.UserSession;
import app.velnero.VelneRoDialog;
import com.welvidor.ivp.core.dialog.ConfirmDialog;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity;
import com.google.android.material.chip.ChipGroup;
import com.welvidor.natives.ivp.audio.alias.AudioAliasInfoActivity;
import com.welvidor.natives.ivp.audio.callend.AudioUserImpressionActivity;
import com.welvidor.natives.ivp.audio.entry.AudioFragment;
import com.welvidor.natives.ivp.audio.widget.ImpressionView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.Store;

/** Job 28: a listener calls a voice host from the audio tab; the host answers, they talk, the listener sends a gift, hangs up and is asked to rate the host. */
public class AudioCallTest extends JobTest {
    @Test
    public void callVoiceHostFromAudioTab() throws Exception {
        Store.User me = server.store().register("13800000028", "pw28", "caller28");
        new LoginViewModel().loginWithPassword("13800000028", "pw28", 1);
        await("login", () -> UserSession.getUser().getUid() == me.uid);
        connectIm();
        Store.User host = server.store().hosts().get(0);
        long received = host.received;
        server.credit(me.uid, 100);
        shadowOf(app()).clearNextStartedActivities();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioFragment audio = AudioFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, audio).commitNow();
        RecyclerView list = audio.requireView().findViewById(R.id.recommend_list);
        await("the voice hosts", () -> list.getChildCount() > 0);
        ItemAudioRecommendBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        row.textName.performClick();

        ConfirmDialog[] fee = new ConfirmDialog[1];
        await("the fee prompt", () -> (fee[0] = (ConfirmDialog) audio.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog).findFirst().orElse(null)) != null && fee[0].getDialog() != null);
        // a user reads the prompt before confirming it; the app drops a second tap within a second of the first (ActionThrottle, on the wall clock)
        long shown = System.currentTimeMillis();
        await("a second to read the prompt", () -> System.currentTimeMillis() > shown + 1100);
        ((AlertDialog) fee[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AudioCallingActivity calling = (AudioCallingActivity) startNext("the calling screen");
        assertEquals(host.nickName, calling.getTitle().toString());

        // the host's phone answers the call it was signalled
        Store.Message ring = server.store().messagesOf(host.uid).get(0);
        String inviteId = new JSONObject(ring.text.substring(6)).getString("inviteId");
        answer(server.store().openSession(host), inviteId);
        TextView status = calling.findViewById(R.id.calling_status);
        await("the call connected", () -> "通话中".equals(status.getText().toString()));

        // a gift during the call, the first of the panel, chosen when it opens
        calling.findViewById(R.id.gift).performClick();
        Fragment call = calling.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        VelneRoDialog panel = (VelneRoDialog) call.getChildFragmentManager().findFragmentById(R.id.gift_container);
        await("the gifts shown", () -> !panel.getChildFragmentManager().getFragments().isEmpty());
        // each gift's picture, from where the gift list says the server serves them
        RecyclerView gifts = ((ImGiftBinding) DataBindingUtil.getBinding(panel.getChildFragmentManager().getFragments().get(0).requireView())).giftList;
        await("the first gift's picture", () -> gifts.getChildCount() > 0
                && ((ItemVelneRoBinding) DataBindingUtil.getBinding(gifts.getChildAt(0))).icon.getDrawable() != null);
        // the caller's gold, which its calls pay with, as the call server reported it once the call connected
        TextView balance = panel.requireView().findViewById(R.id.audio_gift_balance);
        await("the balance shown", () -> "100".equals(balance.getText().toString()));
        // the panel's recharge offers the shells exchange, which shows each balance beside its word
        ((DialogVelneRoBinding) DataBindingUtil.findBinding(panel.requireView())).closeButton.performClick();
        ConchExchangeDialog[] exchange = new ConchExchangeDialog[1];
        await("the shells exchange", () -> (exchange[0] = (ConchExchangeDialog) panel.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConchExchangeDialog).findFirst().orElse(null)) != null && "100".contentEquals(exchange[0].coinsView.getText()));
        assertEquals(List.of("贝壳", "0", "金币", "100", "兑换幸运石", "兑换幸运星"), texts(exchange[0].requireView()));
        // a lucky stone's shells cost 500 gold, more than the 100 held: refused with the balances, which the exchange
        // shows as it closes and the panel takes
        exchange[0].requireView().findViewById(R.id.btn_buy_lucky_stone).performClick();
        await("the exchange refused", () -> "金豆余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0 100", exchange[0].conchView.getText() + " " + exchange[0].coinsView.getText());
        assertEquals("100", balance.getText().toString());
        // with 500 gold more the exchange goes through: 50000 shells, while the panel keeps the gold it names, the
        // currency the app was told at login; so does the call server's next report (a keep-alive later, after a recharge)
        server.credit(me.uid, 500);
        ((DialogVelneRoBinding) DataBindingUtil.findBinding(panel.requireView())).closeButton.performClick();
        await("the exchange again", () -> (exchange[0] = (ConchExchangeDialog) panel.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConchExchangeDialog).findFirst().orElse(null)) != null && "600".contentEquals(exchange[0].coinsView.getText()));
        exchange[0].requireView().findViewById(R.id.btn_buy_lucky_stone).performClick();
        await("the shells exchanged", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView mine = panel.requireView().findViewById(R.id.audio_gift_mine_label);
        assertEquals("50000 我的金豆：100", me.shells + " " + mine.getText() + balance.getText());
        server.credit(me.uid, 10);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        await("the balance reported", () -> "110".equals(balance.getText().toString()));
        TextView send = ((DialogVelneRoBinding) DataBindingUtil.findBinding(panel.requireView())).confirmButton;
        assertEquals("赠送", send.getText().toString());
        send.performClick();
        await("the host received the gift", () -> host.received == received + server.store().gifts().get(0).price);
        // the panel hears the new balance in the gift call's reply, after the server has paid the host
        await("the balance paid", () -> String.valueOf(110 - server.store().gifts().get(0).price).equals(balance.getText().toString()));

        long talked = System.currentTimeMillis();
        await("a second of talk", () -> System.currentTimeMillis() > talked + 1100);
        calling.findViewById(R.id.hangup).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_positiveButton);
        AudioUserImpressionActivity rate = (AudioUserImpressionActivity) startNext("the impression screen");
        assertEquals(host.nickName, rate.getTitle().toString());
        assertTrue(((TextView) rate.findViewById(R.id.call_duration)).getText().toString().matches("00:0[1-9]"));
        // what the call cost: the gift sent in it
        assertEquals(String.valueOf(server.store().gifts().get(0).price), ((TextView) rate.findViewById(R.id.call_cost)).getText().toString());
        ChipGroup choices = ((ImpressionView) rate.findViewById(R.id.impression_view)).getBinding().chipGroup;
        await("the impressions to choose", () -> choices.getChildCount() > 0);
        choices.getChildAt(0).performClick();
        rate.findViewById(R.id.done).performClick();
        await("the rating sent", rate::isFinishing);

        // the host's alias profile now shows the impression callers gave
        AudioAliasInfoActivity profile = Robolectric.buildActivity(AudioAliasInfoActivity.class,
                new Intent(app(), AudioAliasInfoActivity.class).putExtra("userId", String.valueOf(host.uid))).setup().get();
        ChipGroup given = ((ImpressionView) profile.findViewById(R.id.impression_view)).getBinding().chipGroup;
        await("the host's impressions", () -> given.getChildCount() == 1);
        assertEquals(((TextView) choices.getChildAt(0)).getText(), ((TextView) given.getChildAt(0)).getText());
    }

    /** The host's phone takes the call: the answer its call screen sends. */
    private static void answer(String hostSession, String inviteId) throws Exception {
        postAudio(hostSession, "v1/invite/recvJoin/one", new JSONObject().put("inviteId", inviteId).put("recvType", 1));
    }
}
