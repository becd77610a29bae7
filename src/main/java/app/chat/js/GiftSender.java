/*
 * Sends gifts in a chat room and reports results to the host as numbered Message objects through
 * eventListener.onSendMsg. sendSelectedGift copies the chosen gift from sendGiftInfo into the
 * selection fields, checks the user's levels, routes special gifts to dialogs, treasure opening or
 * messages, and otherwise posts a send request; sendGiftTo posts a request for a given gift
 * directly without those checks. Both setters must be called before sendSelectedGift, since its
 * steps dereference userInfo and sendGiftInfo. Successful responses update the room's balances
 * through handleSendGiftResponse.
 */
package app.chat.js;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftUserInfo;
import com.welvidor.natives.ivp.chatroom.entity.SendGiftInfo;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;

import api2.RequestParams;

import app.api.ShowApi;
import app.chat.RoomData;
import app.chatroom.popup.GiftPackageLiveDialog;
import app.chatroom.popup.RedPacketCommandDialog;
import app.chatroom.popup.TreasureRewardDialog2;
import app.core.Logger2;
import app.core.Logger3;
import app.core.ToastUtil;
import app.dialog.NumPickerDialog;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import app.util2.DialogUtils;
import app.util2.LevelFormatter;

import chat.callback.MessageGiftListener;

import http.RtHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftSender {
    public static final String TAG = "GiftUtil";

    public Context context;
    public RoomData roomInfo;
    public GiftUserInfo userInfo;
    public SendGiftInfo sendGiftInfo;
    public MessageGiftListener eventListener;

    /**
     * Selection cache filled by loadSelectedGift; later steps read these fields rather than the
     * gift itself, and sendGiftTo reads selectedGiftId from the last load.
     */
    public GiftInfo currentGift;
    public int selectedGiftId;
    public int selectedCategoryType;
    public int selectedStoreType;
    public int vipLevel;
    public int richLevel;
    public int packageType;

    /**
     * userInfo and sendGiftInfo stay null until their setters are called.
     */
    public GiftSender(Context context, RoomData roomInfo, MessageGiftListener eventListener) {
        this.context = context;
        this.roomInfo = roomInfo;
        this.eventListener = eventListener;
    }

    /**
     * Expects msg.obj to hold the JSON text of a send response; a missing amount or conchAmount
     * key ends the method in the catch, possibly after amount was already stored, so 1010 and the
     * forwarded messages are not posted.
     */
    private void handleSendGiftResponse(Message msg) {
        try {
            JSONObject json = new JSONObject(msg.obj.toString());
            roomInfo.amount = json.getLong("amount");
            roomInfo.conchAmount = json.getLong("conchAmount");
            sendMessage(1010, 0, null);

            // getData returns an empty Bundle when none was attached, so responses with
            // liansongFlag 0 skip this branch.
            if (msg.getData().getSerializable("sendGiftInfo") != null) {
                sendMessageWithBundle(1014, msg.getData());
                SendGiftInfo sendGiftInfo = (SendGiftInfo) msg.getData().get("sendGiftInfo");

                int giftId = sendGiftInfo.getCurrentGift().getGiftId();
                // Ids 8001 to 8004 get an extra 1019 carrying the same bundle; the same range is
                // special-cased in checkSendConditions and the error handler.
                if (giftId >= 8001 && giftId <= 8004) {
                    sendMessageWithBundle(1019, msg.getData());
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * One malformed entry aborts the whole list, so no dialog is shown, 1015 is not posted and
     * the gift selection is not reset.
     */
    private void handleGiftItemList(JSONObject response) {
        try {
            JSONArray arrayPrivacy = response.getJSONArray("list");
            ArrayList<GiftItemInfo> items = new ArrayList<>();
            for (int i = 0; i < arrayPrivacy.length(); i++) {
                JSONObject object = arrayPrivacy.getJSONObject(i);
                GiftItemInfo privacy = new GiftItemInfo();
                privacy.setId(object.getInt("stuffSn"));
                privacy.setName(object.getString("stuffName"));
                privacy.setType(object.getInt("stuffType"));
                privacy.setNum(object.getInt("stuffNums"));
                items.add(privacy);
            }
            new TreasureRewardDialog2(context, items).show();
            sendMessageWithBundle(1015, null);
            GiftSelector.unselectGift();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only to stop the send: a category 6 gift whose store count is zero or less
     * shows a toast. With no current gift the three ids become -1, which sendGiftWithMessage later
     * rejects, but vipLevel, richLevel and packageType keep their previous values.
     */
    private boolean loadSelectedGift() {
        if (sendGiftInfo.getCurrentGift() != null) {
            currentGift = sendGiftInfo.getCurrentGift();
            selectedGiftId = currentGift.getGiftId();
            selectedCategoryType = currentGift.getGiftCategoryType();
            selectedStoreType = currentGift.getStoreType();
            vipLevel = currentGift.getVipLevel();
            richLevel = currentGift.getRichLevel();
            packageType = currentGift.getPackageType();
            if (currentGift.getStoreNum() <= 0 && selectedCategoryType == 6) {
                ToastUtil.show(R.string.imi_toast_gift_zero);
                return true;
            }
        } else {
            selectedGiftId = -1;
            selectedCategoryType = -1;
            selectedStoreType = -1;
        }
        return false;
    }

    /**
     * Requests the treasure's contents with request code 2190 and hands the reply to
     * handleGiftItemList; errors are left to ErrorHandlingObserver.
     */
    private void openTreasure(int treId) {
        HashMap<String, String> requestMap = RequestParams.openTreasureParams(roomInfo.roomType, treId, roomInfo.roomId);
        Logger2.info(TAG, "==> openTreasure:" + requestMap.toString());

        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(requestMap, 2190)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                handleGiftItemList(response);
            }
        });
    }

    /**
     * Returns true when the send must stop, after showing the reason. The checks run in a fixed
     * order, so a user failing both the rich and VIP levels sees only the rich-level dialog. A
     * null current gift passes once the level checks are done.
     */
    private boolean checkSendConditions() {
        if (UserSession.getUser().getRichLevel() < richLevel) {
            DialogUtils.showStringDialog(context, context.getString(R.string.imi_gift_richlevel_to) + LevelFormatter.formatLevel(richLevel)
                    + context.getString(R.string.imi_gift_could_use), R.string.imi_positive_btn_text_known, null);
            return true;
        }

        if (UserSession.getVip2() < vipLevel) {
            DialogUtils.showStringDialog(context, context.getString(R.string.imi_gift_vip_to) + vipLevel
                    + context.getString(R.string.imi_gift_could_use), R.string.imi_positive_btn_text_known, null);
            return true;
        }

        if (sendGiftInfo.getCurrentGift() == null) {
            return false;
        }

        if (sendGiftInfo.getCurrentGift().getGiftCategoryType() == 12) {
            if (!userInfo.isAuthenticated()) {
                DialogUtils.showMessageDialog(context, R.string.imi_gift_super_nova, R.string.imi_positive_btn_text_known, null);
                return true;
            }
        }

        // Guard levels other than 2 or 3 still block the send, just without a dialog: with
        // guardLevel 1 and a required level of 4, the method returns true silently.
        if (roomInfo.guardLevel < sendGiftInfo.getCurrentGift().getDeamonLevel()) {
            if (sendGiftInfo.getCurrentGift().getDeamonLevel() == 2) {
                DialogUtils.showMessageDialog(context, R.string.imi_gift_guard_need_silver, R.string.imi_positive_btn_text_known, null);
            } else if (sendGiftInfo.getCurrentGift().getDeamonLevel() == 3) {
                DialogUtils.showMessageDialog(context, R.string.imi_gift_guard_need_gold, R.string.imi_positive_btn_text_known, null);
            }
            return true;
        }

        // For ids 8001 to 8004 the count is forced to 1 and 1021 is posted, yet the method returns
        // false so the send goes ahead.
        if (selectedGiftId >= 8001 && selectedGiftId <= 8004) {
            sendGiftInfo.setCurrentSelectedNum("1");
            sendMessage(1021, 1, null);
        }
        return false;
    }

    /**
     * Called only for category 6 gifts; returns true when it handled the gift itself and the
     * normal send must be skipped. The branches are tried in order, so a treasure gift is opened
     * even if its package or store type would match a later branch.
     */
    private boolean handleSpecialGift() {
        Logger2.info(TAG, "mSelectedGiftId: " + selectedGiftId);
        Logger2.info(TAG, "mSelectedPackageType: " + packageType);
        Logger2.info(TAG, "mSelectedUseType: " + selectedStoreType);

        if (currentGift.getIsTreasure()) {
            openTreasure(currentGift.getTreasureId());
            return true;
        } else if (packageType == 11 || packageType == 12) {
            // Package types 11 and 12 need VIP level 5 or more to open the count picker; below
            // that only a notice is shown.
            if (UserSession.getVip2() < 5) {
                DialogUtils.showOkDialog(context, context.getString(R.string.imi_good_num_limit));
                return true;
            } else {
                NumPickerDialog pNumPickerDlg = new NumPickerDialog(context, R.style.imi_GiftStarDialog, selectedGiftId);
                pNumPickerDlg.show();
                return true;
            }
        } else if (selectedGiftId >= 1934 && selectedGiftId <= 1941) {
            sendMessage(1037, 0, null);
            return true;
        } else if (selectedStoreType == 1 || selectedStoreType == 6 || selectedStoreType == 7) {
            DialogUtils.showMessageDialog(context, R.string.imi_gift_computer_only, R.string.imi_positive_btn_text_known, null);
            return true;
        } else if (selectedStoreType == 4 && selectedGiftId == 4001) {
            DialogUtils.showMessageDialog(context, R.string.imi_seal_message, R.string.imi_positive_btn_text_known,
                    (dialog, which) -> sendMessage(1, 0, null));
            return true;
        } else if ((selectedStoreType == 5) && selectedGiftId == 5001) {
            DialogUtils.showMessageDialog(context, R.string.imi_flyscreen_message, R.string.imi_positive_btn_text_known, (dialog, which) -> {
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = 0;
                sendMessage(2, 0, null);
            });
            return true;
        } else if (selectedStoreType == 9) {
            // An authenticated user falls out of the chain with false, so store type 9 then goes
            // through the normal send.
            if (!userInfo.isAuthenticated()) {
                DialogUtils.showMessageDialog(context, R.string.imi_gift_super_nova, R.string.imi_positive_btn_text_known, null);
                return true;
            }
        } else if (selectedStoreType == 11) {
            if (currentGift == null) {
                return true;
            }
            // The package dialog is given the gift's items and eventListener, and no request is
            // made here.
            Dialog giftPackageDialog = new GiftPackageLiveDialog(context, currentGift.getItems(), currentGift.getGiftId(), currentGift.getPackageType(), eventListener);
            for (GiftItemInfo info : currentGift.getItems()) {
                Logger3.i(info.toString());
            }
            giftPackageDialog.show();
            return true;
        } else if (selectedStoreType == 13 && selectedGiftId == 9999) {
            sendMessage(1040, 0, null);
            return true;
        }
        return false;
    }

    private void sendGift() {
        sendGiftWithMessage("");
    }

    /**
     * Rejects a user id of zero or less and an unloaded selection before parsing the count; a
     * count string that is not a number throws NumberFormatException out of this method.
     */
    private void sendGiftWithMessage(String cheerMessage) {
        if (userInfo.getUserId() <= 0) {
            ToastUtil.show(R.string.imi_const_tip_choosegift);
            return;
        }

        if (selectedGiftId == -1) {
            ToastUtil.show(R.string.imi_const_tip_choosegiftFirst);
            return;
        }

        String sNum = sendGiftInfo.getCurrentSelectedNum();
        int num = Integer.parseInt(sNum);
        // liansongFlag is 1 for every category 6 gift and for ids 1921 and 2418; for example gift
        // 2418 in category 3 still gets 1, which makes the response carry the sendGiftInfo bundle.
        int liansongFlag = selectedCategoryType == 6 || selectedGiftId == 1921 || selectedGiftId == 2418 ? 1 : 0;
        // The listener is told about the send before the request is made, so it hears of it even
        // if the request later fails.
        eventListener.onSetFastGift(selectedGiftId, num, liansongFlag);
        requestSendGift(selectedGiftId, num, liansongFlag, 0, 1, cheerMessage, false);
    }

    /**
     * Posts request 1006 and, on success, wraps the response JSON string in a Message for
     * handleSendGiftResponse; a SendGiftInfo is attached only when liansongFlag is 1.
     */
    private void requestSendGift(int giftId, int num, int liansongFlag, int luckGiftState, int time, String cheerMessage, boolean fromDialog) {
        HashMap<String, String> requestMap = RequestParams.sendGiftParams(roomInfo.roomType, roomInfo.roomId,
                giftId, userInfo.getUserId(), 1, num, 1, liansongFlag, luckGiftState, time, cheerMessage);
        Logger2.error(TAG, "==> reqSendGift:" + requestMap.toString());

        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(requestMap, 1006)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                String result = response.toString();
                Message m = new Message();
                m.obj = result;

                if (liansongFlag == 1) {
                    // Requests from sendGiftTo build a fresh SendGiftInfo holding only the id,
                    // count and page -1, since the shared field may describe a different gift;
                    // other requests attach the shared sendGiftInfo itself.
                    if (fromDialog) {
                        Bundle bundle = new Bundle();
                        SendGiftInfo sendGiftInfo = new SendGiftInfo();
                        GiftInfo giftInfo = new GiftInfo();
                        giftInfo.setGiftId(giftId);
                        sendGiftInfo.setCurrentGift(giftInfo);
                        sendGiftInfo.setCurrentSelectedNum(num + "");
                        sendGiftInfo.setPageIndex(-1);
                        // Only sendGiftTo with fromLiansong passes a time above 1, namely 3.
                        if (time > 1) {
                            sendGiftInfo.setLiansongTime(time);
                        }
                        bundle.putSerializable("sendGiftInfo", sendGiftInfo);
                        m.setData(bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sendGiftInfo", sendGiftInfo);
                        m.setData(bundle);
                    }
                }
                // Gift 1522 gets 1038 posted before the balances are handled.
                if (giftId == 1522) {
                    sendMessageWithBundle(1038, null);
                }
                handleSendGiftResponse(m);
                Logger2.info(TAG, "==> fast send gift Success:" + result);
            }

            @Override
            public void onResultError(ApiException e) {
                // Code 2001 shows a toast only for ids 8001 to 8004 and is otherwise ignored;
                // 10062 posts 1005 with the room id; any code not listed falls to the superclass
                // handling.
                switch (e.getCode()) {
                    case 2001:
                        if (giftId >= 8001 && giftId <= 8004) {
                            ToastUtil.show(R.string.imi_godwealthcancel);
                        }
                        break;
                    case 10062:
                        sendMessage(1005, 0, roomInfo.roomId);
                        break;
                    case 10064:
                        ToastUtil.show(R.string.imi_const_tip_sendgift_notself);
                        break;
                    default:
                        super.onResultError(e);
                        break;
                }
            }
        });
    }

    /**
     * Numbered notices from this class reach the host here or in sendMessageWithBundle, both
     * through eventListener.onSendMsg.
     */
    private void sendMessage(int what, int arg1, Object obj) {
        Message m = new Message();
        m.what = what;
        m.arg1 = arg1;
        m.obj = obj;
        eventListener.onSendMsg(m);
    }

    private void sendMessageWithBundle(int what, Bundle bundle) {
        Message m = new Message();
        m.what = what;
        m.setData(bundle);
        eventListener.onSendMsg(m);
    }

    /**
     * Skips loading and condition checks. fromLiansong turns luckGiftState on and time to 3, but
     * only for the direct request; the RedPacketCommandDialog path always sends 0 and 1. That path
     * is chosen by selectedGiftId from the last loadSelectedGift, not by the giftId argument.
     */
    public void sendGiftTo(final int giftId, final int num, final int liansongFlag, boolean fromLiansong) {
        int luckyGift = 0;
        int luckyTime = 1;

        if (fromLiansong) {
            luckyGift = 1;
            luckyTime = 3;
        }

        if (userInfo == null) {
            return;
        }

        if (selectedGiftId == 1957) {
            Logger2.debug(TAG, "mSelectedGiftId == 1957");
            new RedPacketCommandDialog(context, roomInfo.draftSubtitle,
                    new RedPacketCommandDialog.RedPacketCommandListener() {
                        @Override
                        public void onSend(String draft) {
                            requestSendGift(giftId, num, liansongFlag, 0, 1, draft, true);
                        }

                        @Override
                        public void onTypeNormal() {
                            requestSendGift(giftId, num, liansongFlag, 0, 1, "", true);
                        }
                    }).show();
        } else {
            requestSendGift(giftId, num, liansongFlag, luckyGift, luckyTime, "", true);
        }
    }

    /**
     * Runs the steps in order: load the selection, check conditions, then branch on the gift; each
     * step that returns true has already shown its reason and ends the send. Gift 1957 waits for
     * the RedPacketCommandDialog, whose choice decides whether a cheer message is sent.
     */
    public void sendSelectedGift() {
        if (roomInfo.roomType <= 0) {
            sendMessage(1004, 2333, null);
            return;
        }

        if (loadSelectedGift()) {
            return;
        }

        if (checkSendConditions()) {
            return;
        }

        if (selectedGiftId == 1957) {
            Logger2.debug(TAG, "mSelectedGiftId == 1957");
            new RedPacketCommandDialog(context, roomInfo.draftSubtitle,
                    new RedPacketCommandDialog.RedPacketCommandListener() {
                        @Override
                        public void onSend(String draft) {
                            sendGiftWithMessage(draft);
                        }

                        @Override
                        public void onTypeNormal() {
                            sendGift();
                        }
                    }).show();
            return;
        } else if (selectedGiftId == 1969) {
            sendGift();
            return;
        } else if (selectedCategoryType == 6) {
            if (handleSpecialGift()) {
                return;
            }
        }

        sendGift();
    }

    public void setUserInfo(GiftUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setSendGiftInfo(SendGiftInfo sendGiftInfo) {
        this.sendGiftInfo = sendGiftInfo;
    }
}
