package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityFishBinding;
import app.found.FoundFragment;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.fragment.room.GameDialogFragment;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.game.FishWebViewActivity;
import com.welvidor.natives.ivp.game.norsatia.NorsatiaActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.game.roller.RollerCountFragment;
import com.welvidor.natives.ivp.game.roller.RollerDialogFragment;
import com.welvidor.natives.ivp.game.roller.RollerGameFragment;

import org.junit.Test;

import stubs.server.Store;

/**
 * Job 33: a user enters the Norsatia game's room, its chat joins, and the user bets shells on a role while bets are
 * open, sees the round's result and the next round; in a live room the user opens the room's game list, takes the lucky wheel, claims the day's login chance and
 * draws a prize; on the Found tab the user opens the fish game's page.
 */
public class GameTest extends JobTest {
    /** From the launcher: once the server turns Norsatia on (chiefAndIsOpen of the user settings), the Found tab opens it. */
    @Test
    public void betInNorsatia() throws Exception {
        Store.User me = server.store().register("13900000033", "pw33", "玩家");
        server.store().norsatiaOpen = true;
        logIn(me.account, "pw33");
        me.shells = 6000;
        Store.User other = server.store().register("13900000035", "pw35", "旁观者");
        server.store().enterRoom(other.uid, NorsatiaActivity.ROOM_ID);
        IvpMainActivity main = (IvpMainActivity) StartUpTest.startFromLauncher();
        main.mTabFound.performClick();
        View entry = MainPageTest.find(main, FoundFragment.class).binding.findItemFive;
        await("the Norsatia entry", () -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        NorsatiaActivity game = (NorsatiaActivity) startNext("the Norsatia game");
        await("the game room's chat", () -> game.chatFMSConnected);
        assertEquals(NorsatiaActivity.ROOM_ID, server.store().roomOf(me.uid));
        // the 观众 tab lists the players in the game's room
        RecyclerView audience = game.mAudienceFragment.recyclerView;
        await("the audience", () -> audience.getAdapter().getItemCount() > 0);
        assertEquals("旁观者", ((TextView) row(audience, 0).findViewById(R.id.tv_norsatia_audience_nickname)).getText().toString());
        await("bets open", () -> game.acceptBet);
        // the round's countdown, light digits on their black outline
        await("the countdown", () -> game.mTvTimer.getText().toString().matches("\\d+S"));
        assertTrue(Color.luminance(game.mTvTimer.getCurrentTextColor()) > 0.5f);

        // a bet on each of the six roles, so that one of them wins
        for (int i = 0; i < 6; i++) {
            row(game.findViewById(R.id.recycler_bet_role), i).performClick();
            int role = i;
            await("the bet shown on the role", () -> "1千".equals(game.mRoleList.get(role).getAmount()));
        }
        assertEquals(0, me.shells);

        // the bets close, the fight shows the round's winner and what the winning bet paid; the next round's bets open
        await("the round's win", () -> game.mWinDialog != null && game.mWinDialog.isShowing());
        TextView won = game.mWinDialog.findViewById(R.id.tv_norsatia_win);
        assertEquals(String.valueOf(me.shells), won.getText().toString());
        await("the next round's bets", () -> game.acceptBet);
    }

    @Test
    public void luckyWheelFromTheRoomsGameList() throws Exception {
        Store.User me = server.store().register("13900000034", "pw34", "转盘手");
        RoomLayoutInitActivity room = enterWebRoom(me.account, "pw34", server.store().findByAccount("host1").nickName);
        room.findViewById(R.id.live_tab_game).performClick();
        // the lucky wheel leads the room's game list
        row(dialog(room, GameDialogFragment.class).mRecycler, 0).performClick();
        RollerDialogFragment wheel = dialog(room, RollerDialogFragment.class);
        // its two tabs, each drawn from the wheel's tab layout with its page's title
        for (int i = 0; i < 2; i++) {
            View tab = wheel.mTabLayout.getTabAt(i).getCustomView();
            assertTrue(tab instanceof TextView);
            assertEquals(i == 0 ? "幸运大转盘" : "获取次数", ((TextView) tab).getText().toString());
        }
        RollerGameFragment board = child(wheel, RollerGameFragment.class);
        RollerCountFragment awards = child(wheel, RollerCountFragment.class);
        await("the day's awards", () -> awards.mRecycler.getAdapter().getItemCount() == 2);
        row(awards.mRecycler, 0).findViewById(R.id.btn_item_roller_count).performClick();
        await("the login chance", () -> "1".contentEquals(board.mTvCount.getText()));

        board.getView().findViewById(R.id.ib_roller_start).performClick();
        await("the prize in shells", () -> me.shells > 0);
        await("the chance used", () -> "0".contentEquals(board.mTvCount.getText()));
    }

    /** Jobs 33, 35: the room's activity banner opens its page in the web activity; its game opens in the room's web panel. */
    @Test
    public void roomActivityAndGameOpenTheirPages() throws Exception {
        server.store().roomActivities.add(new Store.RoomItem(1, "周年庆", server.apiBase() + "act/anniversary"));
        server.store().roomGames.add(new Store.RoomItem(2, "猜拳", server.apiBase() + "game/guess"));
        Store.User me = server.store().register("13900000037", "pw37", "玩客");
        RoomLayoutInitActivity room = enterWebRoom(me.account, "pw37", server.store().findByAccount("host1").nickName);
        await("the activity's banner", () -> room.mLlActivities.getVisibility() == View.VISIBLE && room.mPagerActivities.getChildCount() == 1);
        room.mPagerActivities.getChildAt(0).performClick();
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(server.apiBase() + "act/anniversary", page.getStringExtra(IvpWebViewActivity.KEY_ACT_URL));

        room.findViewById(R.id.live_tab_game).performClick();
        // after the lucky wheel, the room's game
        View game = row(dialog(room, GameDialogFragment.class).mRecycler, 1);
        assertEquals("猜拳", ((TextView) game.findViewById(R.id.tv_item_live_game_name)).getText().toString());
        game.performClick();
        await("the game's panel", () -> room.webViewPanel != null && room.webViewPanel.mShowing);
        assertEquals(server.apiBase() + "game/guess", room.webViewPanel.mCurrentUrl);
    }

    @Test
    public void fishGamePageFromTheFoundTab() throws Exception {
        Store.User me = server.store().register("13900000036", "pw36", "渔夫");
        logIn(me.account, "pw36");
        IvpMainActivity main = (IvpMainActivity) StartUpTest.startFromLauncher();
        main.mTabFound.performClick();
        View fish = MainPageTest.find(main, FoundFragment.class).binding.findItemFour;
        await("the fish game's entry", () -> fish.getVisibility() == View.VISIBLE);
        fish.performClick();
        FishWebViewActivity page = (FishWebViewActivity) startNext("the fish game's page");
        assertEquals(server.apiBase() + "buyu/?userId=" + me.uid + "&userSecretKey=" + me.secretKey,
                ((ActivityFishBinding) page.getBinding()).webView.getUrl());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        Object[] found = new Object[1];
        await(type.getSimpleName(), () -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
