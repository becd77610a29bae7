package jobs;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginViewModel;
import app.util.UserSession;
import app.util2.RechargeRouter;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.common.pay.RechargeActivity;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import org.junit.Test;

import stubs.server.Store;

/** Job 18: the cashier shows the balance and turns the chosen amount into an order (billing answers unpaid). */
public class RechargeTest extends JobTest {
    @Test
    public void cashierShowsBalanceAndMakesUnpaidOrder() {
        Store.User user = server.store().register("13800000018", "pw18", "");
        new LoginViewModel().loginWithPassword("13800000018", "pw18", Server.getCurrentServerId());
        await("login", () -> UserSession.getUidOrDefault() == user.uid);
        server.credit(user.uid, 5000);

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
}
