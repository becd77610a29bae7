package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.mission.RoomMissionDialog;
import com.welvidor.natives.ivp.sdk.R;

import ivp.dialog.FestivalDialogFragment;
import ivp.dialog.SignInDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;

/**
 * Job 32: the main screen's task assistant offers the day's sign-in; the user takes the first day's prize. During a
 * festival it lists the festival's recharge tasks, and the user claims the reward of the one reached; the room's mission
 * dialog lists them in its festival tab too.
 */
public class SignInTest extends JobTest {
    @Test
    public void signInFromTheMainScreen() throws Exception {
        Store.User me = server.store().register("13900000032", "pw32", "签到者");
        logIn(me.account, "pw32");
        // on a phone the shown main window gets the focus, which adds the task assistant
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().windowFocusChanged(true).get();
        SignInDialogFragment signIn = dialog(main, SignInDialogFragment.class);
        click(signIn.getDialog(), com.smallmike.weimai.R.id.tv_sign_in_take);
        await("the signed day", () -> me.signedDays == 1);
        // the day's prize flies from its cell to the box: five coins over the dialog
        await("the flying prize", () -> signIn.rootLayout.getChildCount() == 6);
        assertEquals(10, me.shells);
    }

    /** The main screen rebuilt (a configuration change), then another account signed in: the Live tab offers its sign-in. */
    @Test
    public void signInOfferedAfterTheMainScreenIsRebuilt() throws Exception {
        Store.User first = server.store().register("13900000432", "pw432", "先签者");
        logIn(first.account, "pw432");
        ActivityController<IvpMainActivity> main = Robolectric.buildActivity(IvpMainActivity.class).setup().windowFocusChanged(true);
        dialog(main.get(), SignInDialogFragment.class).dismiss();
        main.recreate().windowFocusChanged(true);
        Store.User me = server.store().register("13900000532", "pw532", "后签者");
        logIn(me.account, "pw532");
        // back on the main screen, whose Live tab the user taps
        main.pause().resume();
        main.get().findViewById(com.smallmike.weimai.R.id.tab_live).performClick();
        click(dialog(main.get(), SignInDialogFragment.class).getDialog(), com.smallmike.weimai.R.id.tv_sign_in_take);
        await("the signed day", () -> me.signedDays == 1);
    }

    @Test
    public void festivalTaskRewardClaimed() throws Exception {
        Store.User me = server.store().register("13900000232", "pw232", "过节者");
        server.store().startFestival("春节福利", 7);
        server.credit(me.uid, 500);
        logIn(me.account, "pw232");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().windowFocusChanged(true).get();
        await("the festival task entry", () -> main.findViewById(com.smallmike.weimai.R.id.tv_festival_task) != null
                && ((TextView) main.findViewById(com.smallmike.weimai.R.id.tv_festival_task)).getText().toString().equals("春节福利"));
        main.findViewById(com.smallmike.weimai.R.id.iv_assistant).performClick();
        main.findViewById(com.smallmike.weimai.R.id.ll_festival_task).performClick();
        ListView tasks = dialog(main, FestivalDialogFragment.class).getDialog().findViewById(com.smallmike.weimai.R.id.festival_dlg_list_view);
        await("the festival's tasks", () -> tasks.getChildCount() == 3);
        TextView claim = tasks.getChildAt(0).findViewById(com.smallmike.weimai.R.id.festival_item_btn);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        await("the reward claimed", () -> me.shells == 50 && "已领取".equals(((TextView) tasks.getChildAt(0)
                .findViewById(com.smallmike.weimai.R.id.festival_item_btn)).getText().toString()));
        // the task's row opens its tips, whose close icon closes them
        tasks.performItemClick(tasks.getChildAt(0), 0, 0);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("奖励50贝壳", ((TextView) tips.findViewById(com.smallmike.weimai.R.id.festival_tips_content_tv)).getText().toString());
        click(tips, com.smallmike.weimai.R.id.festival_tips_close_iv);
        assertFalse(tips.isShowing());
    }

    @Test
    public void festivalTaskClaimedInTheRoomsMissions() throws Exception {
        Store.User me = server.store().register("13900000332", "pw332", "房间过节者");
        server.store().startFestival("元宵福利", 7);
        server.credit(me.uid, 100);
        RoomLayoutInitActivity room = enterWebRoom(me.account, "pw332", server.store().findByAccount("host1").nickName);
        room.findViewById(R.id.live_tab_mission).performClick();
        RoomMissionDialog missions = dialog(room, RoomMissionDialog.class);
        await("the festival's tab", () -> missions.mViewPager.getCurrentItem() == 2 && "元宵福利".equals(missions.tabTitles[2]));
        TextView claim = RoomEventsTest.missionButton(missions, "活动期间充值100金币");
        assertEquals("领取100/100", claim.getText().toString());
        claim.performClick();
        await("the reward claimed", () -> me.shells == 50
                && RoomEventsTest.missionButton(missions, "活动期间充值100金币").getText().toString().equals("已领取100/100"));
    }
}
