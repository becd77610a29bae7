/*
 * Base activity for a chat room screen that turns room messages into dialogs and recharge
 * requests. Messages arrive through onSendMsg and are queued on a RoomMessageHandler that is
 * created on first use. Its handleMessage handles login prompts, low-balance prompts and recharge
 * itself. It hands a fixed set of other codes to onRoomMsgSwitch, which subclasses override. The
 * low-balance path picks between a first-recharge dialog and a cached charge dialog, based on the
 * session's recharge history, and pending messages are dropped in onDestroy.
 */
package app.chat;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import app.core.Logger2;
import app.util.UserSession;
import app.util2.DialogUtils;
import app.dialog.LiveAlertDialog;

import base.BaseRoomActivity;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import chat.callback.MessageGiftListener;

import androidx.core.content.ContextCompat;

public abstract class BaseChatroomActivity extends BaseRoomActivity implements MessageGiftListener {

    public static final String Tag = "BaseChatroomActivity";

    /**
     * Created on the first onSendMsg call, so it stays null until then; onDestroy checks for that
     * before clearing it.
     */
    public RoomMessageHandler mRoomHandler;

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initEvent() {
        super.initEvent();

    }

    /**
     * Recharges the given room and passes 31 as the second argument to charge, while message 1006
     * passes 21, so the two entry points reach the view model with different values.
     */
    @Override
    public void onBalanceClick(String roomId) {
        rechargeViewModel.charge(roomId, 31);
    }

    /**
     * Passing null to removeCallbacksAndMessages clears every pending message and runnable of this
     * handler, so no queued dialog or recharge runs after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRoomHandler != null) {
            mRoomHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The handler is built with Handler's no-argument constructor, which binds it to the looper of
     * the thread making the first call; later messages are handled on that thread whichever thread
     * sends them.
     */
    @Override
    public void onSendMsg(Message msg) {
        if (mRoomHandler == null) {
            mRoomHandler = new RoomMessageHandler();
        }
        mRoomHandler.sendMessage(msg);
    }

    /**
     * Inner, non-static class so it can reach the activity's dialog and recharge methods; it keeps
     * the activity referenced while messages are queued.
     */
    public class RoomMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.info(Tag, "onRoomMsgSwitch msg.what->" + msg.what
                    + "|arg1->" + msg.arg1 + "|arg2->" + msg.arg2);
            // Codes 1005 and 1006 read the room id with msg.obj.toString(), so senders must set
            // obj to a non-null value; 1004 uses arg1 instead.
            switch (msg.what) {
                case 1004:
                    showLiveLoginPromptDlg(msg.arg1);
                    break;
                case 1005:
                    showBalancePromtDlg(msg.obj.toString());
                    break;
                case 1006:
                    String roomId = msg.obj.toString();
                    rechargeViewModel.charge(roomId, 21);
                    break;
                // forwarded to subclasses; any other message is ignored
                case 1:
                case 1007:
                case 1008:
                case 1009:
                case 1010:
                case 1013:
                case 1014:
                case 1015:
                case 1016:
                case 1017:
                case 1019:
                case 1021:
                case 1022:
                case 1023:
                case 1024:
                case 1026:
                case 1027:
                case 1028:
                case 1029:
                case 1030:
                case 1031:
                case 1035:
                case 1036:
                case 1037:
                case 1038:
                case 1040:
                    onRoomMsgSwitch(msg);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onGetEnterRoomData() {
    }

    /**
     * Hook for subclasses that receives only the codes listed in the handler's forwarding cases;
     * it does nothing here.
     */
    public void onRoomMsgSwitch(Message msg) {
    }

    /**
     * Stores the room id in the inherited mRoomId before showing the dialog.
     */
    @Override
    public void showBalancePromtDlg(String roomId) {
        mRoomId = roomId;
        showBalanceDialog(roomId);
    }

    /**
     * Built anew on each call; the positive button recharges the given room through
     * onBalanceClick, and cancel only dismisses.
     */
    private void showNewUserInsufficientDialog(String roomId) {
        SpanUtils content = new SpanUtils()
                .append("金豆余额不足，请先完成充值。").appendLine()
                .append("首次充值有概率完全免单哦，还有丰厚礼包等你来领。")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.yellow_new_user_insufficient));
        new LiveAlertDialog.Builder(mContext)
                .setMessage(content.create())
                .setNegativeButton(R.string.imi_common_button_cancel, null)
                .setPositiveButton(R.string.recharge_immediately, (arg0, arg1) -> onBalanceClick(roomId))
                .setGravity(Gravity.START)
                .create()
                .show();
    }

    /**
     * Users without a recharge history always get the first-recharge dialog. Otherwise the charge
     * dialog is created once and reused: later calls only reshow it if hidden, and its button
     * keeps the room id captured when it was first built.
     */
    @Override
    public void showBalanceDialog(String roomId) {
        if (!UserSession.hasRecharged()) {
            showNewUserInsufficientDialog(roomId);
            return;
        }
        if (chargeDialog == null) {
            chargeDialog = DialogUtils.showNonCancelableDialog(this,
                    R.string.imi_const_tip_charge,
                    R.string.imi_const_tip_yes, (arg0, arg1) -> onBalanceClick(roomId)
            );
        } else {
            if (!chargeDialog.isShowing()) {
                chargeDialog.show();
            }
        }
    }

    @Override
    public void onSetFastGift(int giftId, int animalePan, int batterSize) {
    }

    public void onKickShut(int kind, String roomId, String id) {

    }
}
