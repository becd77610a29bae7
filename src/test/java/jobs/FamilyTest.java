package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Store;

/** Job 31: a signed-in user opens a family's home, applies to join it, then checks in as a member. */
public class FamilyTest extends JobTest {
    @Test
    public void joinFamilyThenCheckIn() throws Exception {
        Store.User me = server.store().register("13900000031", "pw31", "家族迷");
        logIn(me.account, "pw31");
        Intent open = new Intent(app(), IvpFamilyHomeActivity.class).putExtra("familyId", 1);
        IvpFamilyHomeActivity home = Robolectric.buildActivity(IvpFamilyHomeActivity.class, open).setup().get();
        Button action = home.findViewById(R.id.family_home_action_button);
        await("the family's home", () -> "星光家族".contentEquals(((TextView) home.findViewById(R.id.family_home_name)).getText()));
        assertEquals(1, ((GridView) home.findViewById(R.id.emcees_gridView)).getAdapter().getCount());
        assertEquals(home.getString(R.string.imi_apply_for_join), action.getText().toString());
        action.performClick();
        Store.Family family = server.store().families.get(1);
        await("the membership", () -> family.members.contains(me.uid));

        ActivityController<IvpFamilyHomeActivity> again = Robolectric.buildActivity(IvpFamilyHomeActivity.class, open).setup();
        Button checkIn = again.get().findViewById(R.id.family_home_action_button);
        await("the check-in button", () -> checkIn.getText().toString().equals(again.get().getString(R.string.imi_check_in)));
        checkIn.performClick();
        await("the check-in", () -> family.checkIns.containsKey(me.uid));
        await("checked in", () -> checkIn.getText().toString().equals(again.get().getString(R.string.imi_already_checked_in)));
    }
}
