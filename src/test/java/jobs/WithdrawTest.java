/*
 * Drives the invite-cash withdrawal from start to finish against the test server's store. It
 * registers a user with 35 cash and 4 invitees, logs in, and opens the withdraw screen with that
 * cash. It then tries an amount that is too large, picks one that fits, confirms it, checks the
 * server's balance, and opens the records screen. Each step polls with await on what the session
 * or the screen shows before it touches the views.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginViewModel;
import app.util.UserSession;
import app.util2.AppConfig;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.WithdrawActivity;
import com.welvidor.natives.ivp.common.activity.WithdrawRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;

/** Job 22: a user withdraws the cash earned by inviting friends, then sees the withdrawal in the records. */
public class WithdrawTest extends JobTest {
    @Test
    public void withdrawInvitationCash() {
        // The store's user object is the server's own record: the values set here are what the
        // server reports, and the final balance assertion reads this same object after the server
        // changes it.
        Store.User me = server.store().register("13800138022", "pw2222", "小提");
        me.shareCash = 35;
        me.invited = 4;
        new LoginViewModel().loginWithPassword("13800138022", "pw2222", AppConfig.getDivideType());
        // Login counts as done only once the session holds this user's uid and nickname.
        await("login", () -> UserSession.getUser().getUid() == me.uid && me.nickName.equals(UserSession.getUser().getNickName()));
        // opened by the invitation page's bridge (onShareWithdraw) with the cash it shows
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, new Intent()
                .putExtra("hasOne", 1).putExtra("price", 35.0)).setup().get();
        RecyclerView amounts = withdraw.findViewById(R.id.recycler_withdraw);
        // The child indexes used below only mean something once all seven amount rows are laid
        // out, because getChildCount counts only the views attached to the list.
        await("the amounts", () -> amounts.getChildCount() == 7);
        // 50 is more than the cash: the hint says so and the button waits
        amounts.getChildAt(3).performClick();
        TextView insufficient = withdraw.findViewById(R.id.tv_withdraw_insufficient);
        assertEquals(View.VISIBLE, insufficient.getVisibility());
        assertEquals("余额不足", insufficient.getText().toString());
        assertFalse(withdraw.findViewById(R.id.btn_withdraw).isEnabled());
        // This amount fits the 35: the closing balance of 5 shows it took 30.
        amounts.getChildAt(2).performClick();
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        // The withdraw button opens this confirmation dialog, and its positive button sends the
        // request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm, R.id.btn_positiveButton);
        // The success notice is a new dialog, so the wait ends only when the latest dialog is no
        // longer the confirmation and is showing.
        await("the withdrawal's success notice", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        // 35 minus the 30 withdrawn leaves 5 on the server's copy of the user.
        assertEquals(5, me.shareCash);

        withdraw.findViewById(R.id.tv_right).performClick();
        WithdrawRecordActivity records = (WithdrawRecordActivity) startNext("the withdrawal records");
        RecyclerView rows = records.findViewById(R.id.recycler_withdraw_record);
        // Exactly one row is expected: the withdrawal just made.
        await("the record", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("5", ((TextView) records.findViewById(R.id.tv_withdraw_record_reward)).getText().toString());
        // The people column matches the four invitees set at the start.
        assertEquals("4", ((TextView) records.findViewById(R.id.tv_withdraw_record_people)).getText().toString());
    }
}
