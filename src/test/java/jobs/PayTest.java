package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginViewModel;
import app.util.UserSession;
import app.util2.RechargeRouter;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.common.activity.IvpFirstChargeActivity;
import com.welvidor.natives.ivp.common.activity.IvpNewNobleActivity;
import com.welvidor.natives.ivp.common.pay.RechargeActivity;
import com.welvidor.natives.ivp.sdk.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Store;

/** Jobs 18 to 20: the cashier, the first-charge pack and the new noble's tasks, for a user who recharged elsewhere. */
public class PayTest extends JobTest {
    private static Store.User loginCredited(String phone, long gold) {
        Store.User user = server.store().register(phone, "pw", "");
        new LoginViewModel().loginWithPassword(phone, "pw", Server.getCurrentServerId());
        await("login", () -> UserSession.getUidOrDefault() == user.uid);
        server.credit(user.uid, gold);
        return user;
    }

    /** Job 18: the cashier shows the balance and turns the chosen amount into an order (billing answers unpaid). */
    @Test
    public void cashierShowsBalanceAndMakesUnpaidOrder() {
        Store.User user = loginCredited("13800000018", 5000);

        RechargeRouter.openRechargePage();
        RechargeActivity cashier = (RechargeActivity) startNext("the cashier");
        TextView gold = cashier.findViewById(R.id.tv_recharge_gold_num);
        await("the balance", () -> "5000".contentEquals(gold.getText()));

        RecyclerView amounts = cashier.findViewById(R.id.pay_list);
        await("the amounts", () -> amounts.findViewHolderForAdapterPosition(0) != null);
        amounts.findViewHolderForAdapterPosition(0).itemView.performClick(); // 10 yuan
        cashier.findViewById(R.id.btn_charge_immediately).performClick();
        await("the order", () -> Boolean.FALSE.equals(cashier.getRechargeViewModel().getLoading().getValue()));
        List<Store.Order> orders = server.store().orders(user.uid);
        assertEquals(1, orders.size());
        assertEquals(1000, orders.get(0).amount);
        assertEquals("unpaid", orders.get(0).status);
        assertEquals("5000", gold.getText().toString());
    }

    /** Job 19: after a first recharge the first-charge page offers its pack, and claiming it takes it once. */
    @Test
    public void firstChargePackIsClaimedOnce() {
        Store.User user = loginCredited("13800000019", 20_000);
        IvpFirstChargeActivity page = Robolectric.buildActivity(IvpFirstChargeActivity.class,
                new Intent().putExtra("roomId", "")).setup().get();
        await("the pack", () -> page.findViewById(R.id.gain_gift_pkg_btn) != null
                && page.findViewById(R.id.gain_gift_pkg_btn).isEnabled());
        assertTrue(page.findViewById(R.id.new_king_layou).isSelected());
        Button claim = page.findViewById(R.id.gain_gift_pkg_btn);
        claim.performClick();
        await("the claim", () -> !claim.isEnabled());
        assertEquals(app().getString(R.string.imi_festival_obtained_benefit), claim.getText().toString());
        assertTrue(server.store().user(user.uid).firstPkgClaimed);
    }

    /** Job 20: the new noble's tasks show what the user has done, and a done task's reward is claimed once. */
    @Test
    public void newNobleTaskRewardIsClaimedOnce() {
        Store.User user = loginCredited("13800000020", 10_000);
        IvpNewNobleActivity page = Robolectric.buildActivity(IvpNewNobleActivity.class).setup().get();
        await("the tasks", () -> page.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE);
        Button phoneTask = page.findViewById(R.id.btn_task2);
        assertTrue(page.findViewById(R.id.btn_task1).isEnabled()); // recharged
        assertFalse(page.findViewById(R.id.btn_task3).isEnabled()); // follows nobody
        phoneTask.performClick();
        await("the claim", () -> !phoneTask.isEnabled());
        assertEquals(app().getString(R.string.imi_new_noble_got), phoneTask.getText().toString());
        assertEquals(Collections.singleton(2), server.store().user(user.uid).nobleTasksClaimed);
    }
}
