/*
 * Walks the family screens against the server's store, where the family under key 1 is the one the
 * screens show as 星光家族. The first test starts from the launcher and reaches that family's home
 * through the Found tab's ranking. It joins, checks in, buys a land deed in the mall and opens its
 * own profile from the members grid. The second test puts membership and deeds straight into the
 * store, then donates, reads the consume ranking and finds the family by search. Every step starts
 * a screen by a click, takes the started activity with startNext, and waits on views or store
 * fields until the asynchronous replies have landed.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ActivityProfileBinding;
import app.found.FoundFragment;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.family.IvpFamilyDetailInfoActivity;
import com.welvidor.natives.ivp.family.IvpFamilyDonateActivity;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity;
import com.welvidor.natives.ivp.family.IvpFamilyMallActivity;
import com.welvidor.natives.ivp.family.IvpFamilyRankListActivity;
import com.welvidor.natives.ivp.family.IvpFamilySearchActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

/**
 * Job 31: a signed-in user opens a family's home from the Found tab's popular ranking, applies to join it, then checks in as a member; a member donates
 * goods from the home, sees the family climb the consume ranking, and finds it again through the search.
 */
public class FamilyTest extends JobTest {
    @Test
    public void joinFamilyThenCheckIn() throws Exception {
        Store.User me = server.store().register("13900000031", "pw31", "家族迷");
        logIn(me.account, "pw31");
        // started from the launcher, the Found tab's 家族: a user in no family gets the popular ranking; 星光家族 opens its home
        IvpMainActivity main = (IvpMainActivity) StartUpTest.startFromLauncher();
        main.mTabFound.performClick();
        // findItemThree is the family entry whose click starts the ranking screen.
        MainPageTest.find(main, FoundFragment.class).binding.findItemThree.performClick();
        IvpFamilyRankListActivity rank = (IvpFamilyRankListActivity) startNext("the popular ranking");
        // The pager gains its pages only after the ranking reply arrives. The first page must be a
        // ListView before it is cast.
        await("the ranking's rows", () -> rank.viewPager.getChildCount() > 0 && rank.viewPager.getChildAt(0) instanceof ListView);
        ListView popular = (ListView) rank.viewPager.getChildAt(0);
        // getView with a null convertView inflates a new row for position 0, so the first family's
        // name is read without laying out the list.
        assertEquals("星光家族", ((TextView) popular.getAdapter().getView(0, null, popular).findViewById(R.id.name_tv)).getText().toString());
        // Calls the list's item-click listener for position 0 directly; the null view and id 0 are
        // all the call needs here.
        popular.performItemClick(null, 0, 0);
        IvpFamilyHomeActivity home = (IvpFamilyHomeActivity) startNext("the family's home");
        Button action = home.findViewById(R.id.family_home_action_button);
        await("the family's home", () -> "星光家族".contentEquals(((TextView) home.findViewById(R.id.family_home_name)).getText()));
        assertEquals(1, ((GridView) home.findViewById(R.id.emcees_gridView)).getAdapter().getCount());
        // A non-member sees the join label. The same button later serves as the check-in button.
        assertEquals(home.getString(R.string.imi_apply_for_join), action.getText().toString());
        action.performClick();
        // The store's families are keyed by id. The join request adds the user's uid to this
        // family's member set.
        Store.Family family = server.store().families.get(1);
        await("the membership", () -> family.members.contains(me.uid));

        // back on the ranking, the family's home opens again as the member's: its button checks in
        home.onBackPressed();
        // The same ranking row starts a fresh home activity, which now loads the family with the
        // user as a member.
        popular.performItemClick(null, 0, 0);
        IvpFamilyHomeActivity again = (IvpFamilyHomeActivity) startNext("the member's family home");
        Button checkIn = again.findViewById(R.id.family_home_action_button);
        await("the check-in button", () -> checkIn.getText().toString().equals(again.getString(R.string.imi_check_in)));
        checkIn.performClick();
        await("the check-in", () -> family.checkIns.containsKey(me.uid));
        // The label change shows the screen applied the server's answer, not only the store's
        // record.
        await("checked in", () -> checkIn.getText().toString().equals(again.getString(R.string.imi_already_checked_in)));

        // the member buys a land deed in the family's mall, and finds itself among the members in the family's details
        server.credit(me.uid, 1000);
        shadowOf(again).clickMenuItem(R.id.family_home_mall);
        IvpFamilyMallActivity mall = (IvpFamilyMallActivity) startNext("the family's mall");
        ListView goods = mall.findViewById(R.id.donate_goods_listView);
        // Two goods are offered. The first row's button buys the land deed, as the deed count
        // checked below shows.
        await("the goods", () -> goods.getAdapter().getCount() == 2);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.goods_buy_btn).performClick();
        // The buy click opens a confirmation dialog; its OK button sends the purchase.
        click(ShadowDialog.getLatestDialog(), R.id.family_mall_ok_btn);
        await("the deed bought", () -> "剩余贡献点：0，剩余金币：0".contentEquals(mall.remainedGoldText.getText()));
        // The store keeps goods by gift number, and one purchase puts the deed count at 1.
        assertEquals(1, (int) me.familyGoods.get(IvpFamilyDonateActivity.GIFT_SN_LAND_DEED));
        again.findViewById(R.id.family_header_layout).performClick();
        IvpFamilyDetailInfoActivity details = (IvpFamilyDetailInfoActivity) startNext("the family's details");
        await("the member among the members", () -> details.memberAdapter.getCount() > 0
                && details.memberAdapter.members.stream().anyMatch(m -> m.nickname.equals(me.nickName)));
        // the member's cell opens the member's profile, which names the family's badge
        GridView members = details.findViewById(R.id.members_gridView);
        // The member's grid position is found by nickname, because the order of the members comes
        // from the server.
        for (int i = 0; i < details.memberAdapter.getCount(); i++) {
            if (details.memberAdapter.getItem(i).nickname.equals(me.nickName)) members.performItemClick(null, i, 0);
        }
        ProfileActivity profile = (ProfileActivity) startNext("the member's profile");
        // The binding is cast to the profile's layout binding to reach its tag list. Its first tag
        // is expected to be the family badge.
        RecyclerView badges = ((ActivityProfileBinding) profile.binding).recyclerTags;
        await("the family's badge", () -> badges.findViewHolderForAdapterPosition(0) != null);
        // The badge shows 星光, not the family's full name 星光家族.
        assertEquals("星光", ((TextView) badges.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_family_badge_name)).getText().toString());
    }

    @Test
    public void donateThenRankAndSearch() throws Exception {
        Store.User me = server.store().register("13900000032", "pw32", "捐赠者");
        logIn(me.account, "pw32");
        // Membership and five deeds are written straight into the store, skipping the join and
        // purchase the first test goes through.
        server.store().families.get(1).members.add(me.uid);
        me.familyGoods.put(IvpFamilyDonateActivity.GIFT_SN_LAND_DEED, 5);
        Intent open = new Intent(app(), IvpFamilyHomeActivity.class).putExtra("familyId", 1);
        IvpFamilyHomeActivity home = Robolectric.buildActivity(IvpFamilyHomeActivity.class, open).setup().get();
        await("the family's home", () -> "星光家族".contentEquals(((TextView) home.findViewById(R.id.family_home_name)).getText()));

        home.findViewById(R.id.donate_log_layout).performClick();
        IvpFamilyDonateActivity donate = (IvpFamilyDonateActivity) startNext("the donation page");
        donate.findViewById(R.id.donate_land_deed_btn).performClick();
        // The dialog appears after the server accepted the donation, and by then the store shows
        // all five deeds gone: one click donates the whole stock.
        await("the donation's dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, (int) me.familyGoods.get(IvpFamilyDonateActivity.GIFT_SN_LAND_DEED));
        click(ShadowDialog.getLatestDialog(), R.id.donate_ok_btn);
        await("the donation in the history", () -> donate.historyItems.size() == 1);
        // Five deeds are worth 500 contribution points, the figure the history text and, later,
        // the ranking score both show.
        assertEquals("捐赠者 捐赠了5个地契，增加500点贡献", donate.historyItems.get(0).get(IvpFamilyDonateActivity.HISTORY_TEXT_KEY));
        // no deeds left: the server refuses, the toast says why and the not-enough dialog shows
        Dialog success = ShadowDialog.getLatestDialog();
        donate.findViewById(R.id.donate_land_deed_btn).performClick();
        // With no deeds left the server refuses, and a new dialog, not the success dialog, must be
        // showing.
        await("the refusal's dialog", () -> ShadowDialog.getLatestDialog() != success && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您的物品不足", ShadowToast.getTextOfLatestToast());
        click(ShadowDialog.getLatestDialog(), R.id.donate_ok_btn);

        home.findViewById(R.id.consume_rank_layout).performClick();
        IvpFamilyRankListActivity rank = (IvpFamilyRankListActivity) startNext("the consume ranking");
        await("the ranking's rows", () -> rank.viewPager.getChildCount() > 0 && rank.viewPager.getChildAt(0) instanceof ListView);
        ListView today = (ListView) rank.viewPager.getChildAt(0);
        // The first page's first row is the family, and its score is the 500 points from the
        // donation.
        TextView score = today.getAdapter().getView(0, null, today).findViewById(R.id.score_tv);
        assertEquals("500", score.getText().toString());

        shadowOf(rank).clickMenuItem(R.id.menu_search);
        IvpFamilySearchActivity search = (IvpFamilySearchActivity) startNext("the family search");
        EditText input = search.findViewById(R.id.et_search_content);
        // the user taps the search box: it takes the focus
        shadowOf(search).setCurrentFocus(input);
        input.setText("星光");
        // Only a key-down is sent, and it must start the search in the focused box.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView found = search.findViewById(R.id.search_result_listView);
        // Exactly one family matches "星光", and its row opens the home checked next.
        await("the search's result", () -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        IvpFamilyHomeActivity again = (IvpFamilyHomeActivity) startNext("the found family's home");
        await("the found family", () -> "星光家族".contentEquals(((TextView) again.findViewById(R.id.family_home_name)).getText()));
        // its home's news tells of the donation
        assertEquals("捐赠者 捐赠了5个地契，增加500点贡献", ((TextView) ((ViewGroup) again.findViewById(R.id.donate_viewFlipper)).getChildAt(0)).getText().toString());
        // a name no family has: the empty view shows its logo
        input.setText("无名");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The same box and screen are reused. With no match, the empty tip becomes visible instead
        // of result rows.
        await("no family found", () -> search.findViewById(R.id.ll_new_empty_tip).getVisibility() == View.VISIBLE);
    }
}
