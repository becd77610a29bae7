/*
 * Drives a user's profile screen under Robolectric against the stub server. Each test seeds users,
 * follow links or gallery photos in the server's store, then signs in and opens a profile through
 * openProfile. It taps the profile's items and takes the activity each tap starts through
 * startNext. Checks read the profile's data binding, the opened list's followList, adapters and
 * rows, and the toasts and dialogs shown. drawn gives a ListView a fixed size and layout, so its
 * rows exist as children that can be read and tapped.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.databinding2.ActivityGalleryBinding;
import app.databinding2.ActivityProfileBinding;
import app.login.LoginViewModel;
import app.util.UserSession;
import app.util2.AppConfig;
import com.smallmike.weimai.R;
import com.welvidor.natives.ivp.follow.IvpFollowActivity;
import com.welvidor.natives.ivp.profile.GalleryActivity;
import com.welvidor.natives.ivp.profile.ProfileActivity;
import com.welvidor.natives.ivp.profile.ProfileInfoItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

/** Job 23: a signed-in fan opens a host's profile and, from it, the host's fans list, gallery and following list. */
public class ProfileTest extends JobTest {
    @Test
    public void hostProfileShowsItsFansList() {
        Store.User me = server.store().register("13800138023", "pw2323", "小红");
        Store.User host = server.store().findByAccount("host1");
        // me follows host, so the host's fans item should count exactly one fan and its fans list
        // should hold only 小红.
        server.store().follow(me, host.uid);
        ProfileActivity profile = openProfile(me, "pw2323", host).get();
        ProfileInfoItem fansItem = ((ActivityProfileBinding) profile.binding).infoJob;
        // Joins the item's type and detail texts with a space; with the one follower seeded above
        // this reads "粉丝 1".
        assertEquals("粉丝 1", fansItem.getBinding().infoType.getText() + " " + fansItem.getBinding().infoDetail.getText());
        // host1 is the first signed host of the family 星光家族: the profile shows its family
        assertEquals(View.VISIBLE, ((ActivityProfileBinding) profile.binding).recyclerPhotos.getVisibility());
        fansItem.performClick();
        IvpFollowActivity fans = (IvpFollowActivity) startNext("the fans list");
        await("the fans' rows", () -> fans.followList.size() == 1);
        assertEquals("小红", fans.followList.get(0).getNickName());
    }

    @Test
    public void hostProfileShowsItsGalleryAndFollowingList() {
        Store.User me = server.store().register("13800138123", "pw2323", "小蓝");
        Store.User host = server.store().findByAccount("host2");
        // Two photo URLs under the stub server's API base, so both the profile's preview and the
        // gallery screen are expected to count 2 items.
        host.gallery.add(server.apiBase() + "cdn/photo1.jpg");
        host.gallery.add(server.apiBase() + "cdn/photo2.jpg");
        // Here the host follows me, so the host's following list should hold one row, 小蓝.
        server.store().follow(host, me.uid);
        ProfileActivity profile = openProfile(me, "pw2323", host).get();
        ActivityProfileBinding binding = (ActivityProfileBinding) profile.binding;
        await("the gallery preview", () -> binding.recyclerGifts.getAdapter() != null && binding.recyclerGifts.getAdapter().getItemCount() == 2);
        // In this screen a tap on textCity starts the gallery, and a tap on infoHobby below starts
        // the following list.
        binding.textCity.performClick();
        GalleryActivity gallery = (GalleryActivity) startNext("the gallery");
        assertEquals(2, ((ActivityGalleryBinding) gallery.binding).recyclerView.getAdapter().getItemCount());

        binding.infoHobby.performClick();
        IvpFollowActivity following = (IvpFollowActivity) startNext("the following list");
        await("the following list's rows", () -> following.followList.size() == 1);
        assertEquals("小蓝", following.followList.get(0).getNickName());
    }

    @Test
    public void followingListUnfollowsTwoRowsTappedBeforeTheReplies() {
        Store.User me = server.store().register("13800138323", "pw2323", "小紫");
        Store.User owner = server.store().register("13800138324", "pw2324", "小橙");
        // Both owner and me follow each of the three accounts, so owner's following list has three
        // rows, each one that me already follows.
        for (int i = 0; i < 3; i++) {
            Store.User followed = server.store().register("1380013833" + i, "pw2325", "小橙的关注" + i);
            server.store().follow(owner, followed.uid);
            server.store().follow(me, followed.uid);
        }
        ProfileActivity profile = openProfile(me, "pw2323", owner).get();
        ((ActivityProfileBinding) profile.binding).infoHobby.performClick();
        IvpFollowActivity following = (IvpFollowActivity) startNext("the following list");
        await("the following list's rows", () -> following.followList.size() == 3);
        // Without a measure and layout the ListView has no row children, and getChildAt would find
        // nothing to tap.
        ListView list = drawn(following.listView);
        // 取消关注 (the button around the text) on the second and third rows (the header is the first child), before a reply
        int toasts = ShadowToast.shownToastCount();
        ((View) list.getChildAt(2).findViewWithTag("tv_attention").getParent()).performClick();
        ((View) list.getChildAt(3).findViewWithTag("tv_attention").getParent()).performClick();
        // Two more toasts than were counted before the taps means both unfollow replies came back,
        // whatever their order.
        await("both replies", () -> ShadowToast.shownToastCount() == toasts + 2);
        // Lays the list out again so the children show the rows as the replies changed them.
        drawn(list);
        // Child 1, the first followed row, was not tapped and still offers 取消关注; children 2 and 3
        // each turned back to 关注 although both taps went out before either reply.
        assertEquals("取消关注", ((TextView) list.getChildAt(1).findViewWithTag("tv_attention")).getText().toString());
        assertEquals("关注", ((TextView) list.getChildAt(2).findViewWithTag("tv_attention")).getText().toString());
        assertEquals("关注", ((TextView) list.getChildAt(3).findViewWithTag("tv_attention")).getText().toString());
    }

    @Test
    public void canceledUnfollowConfirmationStaysClosedWhenTheProfileIsRebuilt() {
        Store.User me = server.store().register("13800138423", "pw2323", "小青");
        Store.User host = server.store().findByAccount("host3");
        server.store().follow(me, host.uid);
        // Keeps the controller, not just the activity, because the test calls recreate on it
        // later.
        ActivityController<ProfileActivity> profile = openProfile(me, "pw2323", host);
        // 关注 on a followed host asks first whether to unfollow; the user cancels
        ((ActivityProfileBinding) profile.get().binding).textAge.performClick();
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals("确认要取消关注Ta吗？", ((TextView) confirmation.findViewById(R.id.tv_message)).getText().toString());
        // Cancels the confirmation, so the host stays followed.
        click(confirmation, R.id.btn_negativeButton);
        // the screen rebuilt (a rotation) asks nothing
        profile.recreate();
        // After recreate, profile.get() returns the new activity; waiting for its title means it
        // has loaded before the latest dialog is checked.
        await("the profile", () -> host.nickName.equals(String.valueOf(profile.get().getTitle())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Signs in as me, then opens the owner's profile as ProfileActivity.launcher.start opens it. */
    private ActivityController<ProfileActivity> openProfile(Store.User me, String password, Store.User owner) {
        // Logs in through the app's own view model with the registered account and the divide type
        // AppConfig reports.
        new LoginViewModel().loginWithPassword(me.account, password, AppConfig.getDivideType());
        // Waits for both the uid and the nickname, so the session holds me's user before the
        // profile asks the server for anything.
        await("login", () -> UserSession.getUser().getUid() == me.uid && me.nickName.equals(UserSession.getUser().getNickName()));
        // The owner is passed by uid and nickname as intent extras.
        Intent intent = new Intent(app(), ProfileActivity.class).putExtra("userId", owner.uid).putExtra("nickname", owner.nickName);
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        // The title becomes the owner's nickname once the profile is shown; the tests tap its
        // items only after this wait.
        await("the profile", () -> owner.nickName.equals(String.valueOf(profile.get().getTitle())));
        return profile;
    }

    private static ListView drawn(ListView list) {
        // Exact specs at 1080 by 1920 give the list a fixed size, so it creates the rows that fit;
        // the same list is returned for chaining.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
