package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.login.LoginViewModel;
import app.profile.ProfileMenuItem;
import app.util.UserSession;
import app.util2.RechargeRouter;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.common.activity.IvpFirstChargeActivity;
import com.welvidor.natives.ivp.common.activity.IvpNewNobleActivity;
import com.welvidor.natives.ivp.common.pay.RechargeActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpGradeActivity;
import com.welvidor.natives.ivp.mainpage.mine.MineFragment;
import com.welvidor.natives.ivp.sdk.R;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Store;

/** Jobs 18 to 20: the cashier, the first-charge pack, the new noble's tasks (for a user who recharged elsewhere) and a host's grade. */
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

    /** Job 20: a host's Mine tab opens the host grade page with the host's experience toward the next level. */
    @Test
    public void hostGradeShowsItsProgress() throws Exception {
        Store.User host = server.store().findByAccount("host3");
        logIn("host3", "host3");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        RecyclerView menu = main.findViewById(R.id.recycler_mine_other);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        int[] at = {-1};
        await("the host grade in the Mine menu", () -> (at[0] = mine.menuItems.stream().map(ProfileMenuItem::getTitle)
                .collect(Collectors.toList()).indexOf("主播等级")) >= 0);
        menu.scrollToPosition(at[0]);
        await("its row shown", () -> menu.findViewHolderForAdapterPosition(at[0]) != null);
        shadowOf(app()).clearNextStartedActivities();
        menu.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        IvpGradeActivity grade = (IvpGradeActivity) startNext("the host grade");
        assertEquals("主播等级", grade.titleText.getText().toString());
        assertEquals(host.received + "/" + (host.received / 1000 + 1) * 1000, grade.processText.getText().toString());
    }
}
