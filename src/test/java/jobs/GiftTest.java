package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.mob.GiftGridFragment;
import app.chatroom.mob.LiveRoomGiftPanel;
import app.chatroom.popup.GiftPackageDialog;
import app.core.DatabaseHolder;
import app.dialog.ConchExchangeDialog;

import base.CommonData;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.fragment.GiftFragment;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

/**
 * Job 13: in a live room a viewer sends a gift paid from the balance, opens the first-charge pack in the
 * backpack and sends its gifts, the god-wealth gift among them.
 */
public class GiftTest extends JobTest {
    @Test
    public void viewerSendsGiftsFromPanelAndBackpack() throws Exception {
        Store.User viewer = server.store().register("13800000013", "pw13", "viewer13");
        server.credit(viewer.uid, 100);
        // the first-charge reward, claimed as its own screen claims it (ACID 1102), puts a pack into the backpack
        post(1102, new JSONObject().put("uid", viewer.uid).put("pkgId", 1));
        logIn("13800000013", "pw13");
        IvpUserMediaPlayActivity room = (IvpUserMediaPlayActivity) enterFromLiveTab("host2");
        await("the gifts load", () -> room.giftEnabled);
        room.findViewById(R.id.gift_btn).performClick();
        LiveRoomGiftPanel panel = dialog(room, LiveRoomGiftPanel.class);
        // sending before any gift is chosen asks for one
        click(panel.getDialog(), R.id.btn_sendGift);
        assertEquals("请先选择礼物", ShadowToast.getTextOfLatestToast());

        // a rose (price 1) from the gift list
        View rose = cell(panel, "玫瑰");
        // the grid spans the panel, four cells a row
        assertEquals(panel.giftView.getWidth(), ((View) rose.getParent()).getWidth());
        assertEquals(panel.giftView.getWidth() / 4, rose.getWidth());
        rose.performClick();
        click(panel.getDialog(), R.id.btn_sendGift);
        await("the balance pays the rose", () -> viewer.virtualCurrency == 99);
        await("the panel shows the balance", () -> panel.balanceView.getText().toString().equals("99"));
        // each gift's picture, as the server draws it
        await("the rose's picture", () -> ((ImageView) rose.findViewById(R.id.iv_gift)).getDrawable() != null);

        // the backpack: open the pack, then send a rose it gave
        click(panel.getDialog(), R.id.tv_store);
        cell(panel, "首充礼包").performClick();
        click(panel.getDialog(), R.id.btn_sendGift);
        GiftPackageDialog pack = (GiftPackageDialog) ShadowDialog.getLatestDialog();
        click(pack, R.id.btn_getgifts);
        View roses = cell(panel, "玫瑰");
        assertEquals("x5", ((TextView) roses.findViewById(R.id.tv_giftPrice)).getText().toString());
        roses.performClick();
        click(panel.getDialog(), R.id.btn_sendGift);
        await("the backpack gives the rose", () -> viewer.backpack.get(1) == 4);
        // the pack's god of wealth (财神): his time in the room, as the server counts it from the gifts, counts down
        cell(panel, "财神").performClick();
        click(panel.getDialog(), R.id.btn_sendGift);
        await("the god of wealth's time", () -> panel.godWealthLayout.isShown()
                && panel.godWealthTimerView.getText().toString().matches("0[45]:[0-5][0-9]"));
        assertEquals(99, viewer.virtualCurrency);
        assertTrue(viewer.packs.isEmpty());
    }

    /**
     * In a web-type room (host1's, from the Live tab) the gift panel sends a rose paid from the balance, which the
     * room's chat shows; a sports car costing more than is left is refused and the balance prompt shows. The backpack's button
     * reads 使用; its first-charge pack gives roses, a lollipop and the god of wealth: each send lowers the gift's count,
     * a gift sent down to none is refused, and the god of wealth's time then counts down on the panel.
     */
    @Test
    @Config(shadows = LiveRoomTest.ChatPage.class)
    public void webRoomPanelSendsGiftsWithinTheBalance() throws Exception {
        Store.User viewer = server.store().register("13800000131", "pw131", "viewer131");
        server.credit(viewer.uid, 100);
        post(1102, new JSONObject().put("uid", viewer.uid).put("pkgId", 1));
        RoomLayoutInitActivity room = enterWebRoom("13800000131", "pw131", server.store().findByAccount("host1").nickName);
        await("the room and its gifts", () -> room.getRoomData().isReady && CommonData.commonGifts != null && !CommonData.commonGifts.isEmpty());
        room.findViewById(R.id.live_tab_gift).performClick();

        webCell(room, "玫瑰").performClick();
        room.giftPanel.mBtnSend.performClick();
        await("the balance pays the rose", () -> viewer.virtualCurrency == 99);
        await("the panel shows the balance", () -> "99".contentEquals(room.giftPanel.mTvMyGoldBeanNum.getText()));
        // the room chat tells the room of the gift, which its chat page shows
        await("the rose in the room's chat", () -> LiveRoomTest.page(room.mWebViewPublic).contains("viewer131</a>对"));
        // the rose's picture, which the server draws, stands for its name
        assertTrue(LiveRoomTest.page(room.mWebViewPublic).matches("(?s).*说：<img class=\"gift\" src=\"[^\"]*/1\\.png\" alt=\"\" />×1.*"));

        webCell(room, "跑车").performClick();
        room.giftPanel.mBtnSend.performClick();
        await("the balance prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains("余额不足"));
        assertEquals(99, viewer.virtualCurrency);
        ShadowDialog.getLatestDialog().dismiss();

        // the backpack's first-charge pack, opened, gives the god of wealth (财神), whose time in the room counts down
        room.giftPanel.mGiftView.mTvStore.performClick();
        await("the backpack's button", () -> "使用".contentEquals(room.giftPanel.mBtnSend.getText()));
        webCell(room, "首充礼包").performClick();
        room.giftPanel.mBtnSend.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_getgifts);
        // a rose sent from the backpack lowers its count at once; the lollipop, sent down to none, is refused
        webCell(room, "玫瑰").performClick();
        room.giftPanel.mBtnSend.performClick();
        await("the backpack's roses", () -> "x4".contentEquals(((TextView) webCell(room, "玫瑰").findViewById(R.id.tv_giftPrice)).getText()));
        webCell(room, "棒棒糖").performClick();
        room.giftPanel.mBtnSend.performClick();
        await("the lollipop sent", () -> "x0".contentEquals(((TextView) webCell(room, "棒棒糖").findViewById(R.id.tv_giftPrice)).getText()));
        room.giftPanel.mBtnSend.performClick();
        assertEquals("礼物数量不能为0", ShadowToast.getTextOfLatestToast());
        webCell(room, "财神").performClick();
        room.giftPanel.mBtnSend.performClick();
        await("the god of wealth's time", () -> room.giftPanel.mTvGodWealthTimer.isShown()
                && room.giftPanel.mTvGodWealthTimer.getText().toString().matches("0[45]:[0-5][0-9]"));
    }

    /**
     * The web room's gift panel selectors: the receiver's list names the host, and the count's list sends five roses
     * at once. The shells tab's add button exchanges gold for shells, which the tab then shows.
     */
    @Test
    public void webRoomPanelPicksReceiverAndCount() throws Exception {
        Store.User viewer = server.store().register("13800000132", "pw132", "viewer132");
        server.credit(viewer.uid, 600);
        Store.User host = server.store().findByAccount("host3");
        RoomLayoutInitActivity room = enterWebRoom("13800000132", "pw132", host.nickName);
        await("the gifts", () -> CommonData.commonGifts != null && !CommonData.commonGifts.isEmpty());
        room.findViewById(R.id.live_tab_gift).performClick();
        webCell(room, "玫瑰").performClick();

        room.giftPanel.mTvGiftUser.performClick();
        assertEquals(host.nickName, ((TextView) row(room.giftPanel.userMenu.listView, 0)).getText().toString());
        room.giftPanel.mLlGiftNum.performClick();
        View five = row(room.giftPanel.numMenu.listView, 2);
        assertEquals("5 五福临门", ((TextView) five).getText().toString());
        room.giftPanel.numMenu.listView.performItemClick(five, 2, 2);
        assertEquals("5", room.giftPanel.mTvGiftNum.getText().toString());
        room.giftPanel.mBtnSend.performClick();
        await("five roses paid", () -> viewer.virtualCurrency == 595);

        // 500 gold buy 50,000 shells
        room.giftPanel.mGiftView.mTvConch.performClick();
        room.giftPanel.mBtnAdd.performClick();
        click(dialog(room, ConchExchangeDialog.class).getDialog(), R.id.btn_buy_lucky_stone);
        await("the shells in the panel", () -> viewer.shells == 50_000 && "50000".contentEquals(room.giftPanel.mTvMyGoldBeanNum.getText()));
    }

    /** A popup list's row at that position, once the list shows it. */
    private static View row(ListView list, int position) {
        await("row " + position, () -> list.isShown() && list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The web room's gift cell by that name, once the panel's current page holds it. */
    static View webCell(RoomLayoutInitActivity room, String name) {
        View[] found = new View[1];
        await(name + " in the gift panel", () -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                RecyclerView grid = f instanceof GiftFragment && f.requireArguments().getInt(GiftFragment.POS_KEY)
                        == room.giftPanel.mGiftView.mViewPager.getCurrentItem() ? ((GiftFragment) f).mRecyclerView : null;
                for (int i = 0; grid != null && grid.isShown() && i < grid.getChildCount(); i++) {
                    TextView label = grid.getChildAt(i).findViewById(R.id.tv_giftName);
                    if (name.contentEquals(label.getText())) found[0] = grid.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The grid cell of the gift or pack by that name, once the panel's current page shows it. */
    static View cell(LiveRoomGiftPanel panel, String name) {
        View[] found = new View[1];
        await(name + " in the gift panel", () -> {
            for (Fragment f : panel.getChildFragmentManager().getFragments()) {
                GridView grid = f instanceof GiftGridFragment ? ((GiftGridFragment) f).gridView : null;
                // the pager's page on screen, its scroll settled: the pages it keeps beside it are shown too
                boolean onScreen = grid != null && grid.isShown() && f.getView().getLeft() == ((View) f.getView().getParent()).getScrollX();
                for (int i = 0; onScreen && i < grid.getChildCount(); i++) {
                    TextView label = grid.getChildAt(i).findViewById(R.id.tv_giftName);
                    if (label.isShown() && name.contentEquals(label.getText())) {
                        found[0] = grid.getChildAt(i);
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    @After
    public void signOut() {
        DatabaseHolder.getDatabase().boxFor(User.class).removeAll();
        CommonData.currentUser = null;
    }
}
