/*
 * Tracks which gift the user has picked in a live room, checks whether it may be sent, and talks
 * to the server through RtHttpClient, reporting every outcome back as an android Message passed to
 * MessageGiftListener.onSendMsg with a numeric what code. trySendGift is the main entry:
 * checkSelectedGiftStock first copies fields from mSelectedGift into the m* fields, and the later
 * checks and sendGift read only those copies, so setSelectedGift and setGiftNum must be called
 * before it. Package, treasure and stuff entries are parsed into the shared static
 * CommonData.extraGifts list. Opening a treasure shows a reward dialog and then reloads that list.
 */
package app.analytics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

import java.util.ArrayList;
import java.util.HashMap;

import http.RtHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.Logger2;
import app.core.ToastUtil;

import api2.RequestParams;

import app.network2.ErrorHandlingObserver;

import app.util2.LevelFormatter;
import app.util2.DialogUtils2;

import app.dialog.NumDialog;

import chat.callback.MessageGiftListener;

import app.chatroom.popup.TreasureRewardDialog;
import app.chatroom.popup.GiftPackageDialog;

import app.util.UserSession;
import app.api.ShowApi;

public class LiveRoomGiftUtil {
    /**
     * Log tag passed to every Logger2 call in this class.
     */
    public static final String TAG = "LiveRoomGiftUtil";

    /**
     * Null means nothing is selected; checkSelectedGiftStock then sets the id, category and use
     * type copies to -1.
     */
    public GiftInfo mSelectedGift; // 当前选中的礼物
    /**
     * Copied from mSelectedGift by checkSelectedGiftStock; -1 when no gift is selected, which
     * sendGift rejects with a toast. Ids 8001 to 8004 get special handling in several places.
     */
    public int mSelectedGiftId;
    /**
     * Copy of the gift's store type, filled from useType when parsed; handleSpecialGiftSend
     * branches on it.
     */
    public int mSelectedUseType;

    public int mSelectedPackageType;
    /**
     * Set through setGiftNum; sendGift refuses to send while it is zero or less. It goes into the
     * request as its own parameter beside the count, and for category 12 or use type 9 it must
     * equal the room's host id.
     */
    public int mGiftNum;
    /**
     * Starts at 0 and is written only in the category 6 branch of trySendGift; trySendGift
     * computes a resend flag only when the selected id differs from it.
     */
    public int mLastGifGiftId;
    /**
     * Supplies uid, room id, host id and secret key for requests; its amount is overwritten from
     * server responses.
     */
    public EnterRoomData mRoomInfo;
    public Context mContext;
    /**
     * Category 6 is the value parseGiftList gives every package, treasure and stuff entry; it
     * turns on the stock check, the special-send handling and the limited flag in sendGift.
     */
    public int mGiftCategoryType;

    /**
     * Required levels copied from the gift; they are refreshed only when a gift is selected, so a
     * null selection keeps the previous values.
     */
    public int mVipLevel;
    public int mRichLevel;
    /**
     * Package type given to treasure and stuff entries, and arg1 in one message.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Receives every message this class produces, so it must not be null before any request
     * completes.
     */
    public MessageGiftListener mMessageGiftListener;

    /**
     * Only stores the references; nothing is requested until a method is called.
     */
    public LiveRoomGiftUtil(Context context, EnterRoomData uEnterRoomResultData,
            MessageGiftListener messageToActivityListener) {
        mContext = context;
        mRoomInfo = uEnterRoomResultData;
        mMessageGiftListener = messageToActivityListener;
    }

    /**
     * Builds the message and hands it straight to the listener on the calling thread instead of
     * posting it to a Handler queue.
     */
    public void sendMessage(int what, int arg1, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        mMessageGiftListener.onSendMsg(msg);
    }
    /**
     * Used only for the what code 1014, whose bundle carries the sent gift and count.
     */
    public void sendMessageWithBundle(int what, Bundle bundle) {
        Message msg = new Message();
        msg.what = what;
        msg.setData(bundle);
        mMessageGiftListener.onSendMsg(msg);
    }

    public void setSelectedGift(GiftInfo uGiftInfo) {
        mSelectedGift = uGiftInfo;
    }

    public void setGiftNum(int giftNum) {
        mGiftNum = giftNum;
    }

    /**
     * Sends with the resend flag set and skips every check in trySendGift, relying on the id,
     * category and count left by an earlier trySendGift.
     */
    public void sendGiftNum(int giftNum) {
        sendGift(giftNum, true);
    }

    /**
     * 查询礼物是否限时
     */
    public void queryGiftLimit() {
        // Asks the server with request code 2178 for the room user; message 1033 is posted only
        // when isLimited is 1, while 1034 is always posted with the amount, 0 when the field is
        // missing because optInt defaults to 0.
        RtHttpClient.getInstance()
                .request(ShowApi.fetchShowDetail(
                        RequestParams.roomUserParams(mRoomInfo.getUid(), mRoomInfo.getRoomId()), 2178))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        int isLimited = json.optInt("isLimited");
                        if (isLimited == 1) {
                            sendMessage(1033, isLimited, null);
                        }
                        int amount = json.optInt("amount");
                        sendMessage(1034, amount, null);
                    }
                });
    }

    public GiftInfo getSelectedGift() {
        return mSelectedGift;
    }

    /**
     * 查询礼物限时状态
     */
    public void queryGiftLimitStatus() {
        // Request code 2179; 1033 is posted only when isLimited is 0, which also happens when the
        // field is absent, since optInt returns 0.
        RtHttpClient.getInstance()
                .request(ShowApi.fetchShowDetail(
                        RequestParams.roomUserParams(mRoomInfo.getUid(), mRoomInfo.getRoomId()), 2179))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {

                        int isLimited = json.optInt("isLimited");
                        if(isLimited == 0 ){
                            sendMessage(1033,isLimited, null);
                        }
                    }
                });
    }


    /**
     * The list is created first because parseGiftList returns early when it is null. On success
     * the nested "data" object is parsed as a full list, a toast is shown, the room amount is
     * updated and 1010 is posted.
     */
    public void openGiftPackage(int id) {
        if (CommonData.extraGifts == null) {
            CommonData.extraGifts = new ArrayList<>();
        }
        HashMap<String, Object> params = RequestParams.openPackageParams(UserSession.getUidOrDefault(), id);
        RtHttpClient.getInstance().request(ShowApi.fetchRoomInfo(params, 1102))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        JSONObject data = object.optJSONObject("data");
                        applyGiftList(LiveRoomGiftUtil.this, data);
                        ToastUtil.showToast(getContext(LiveRoomGiftUtil.this)
                                .getString(R.string.imi_toast_giftpackage_put));
                        mRoomInfo.setAmount(object.optLong("amount"));
                        sendMessage(1010, 0, null);
                    }
                });
    }

    /**
     * Same list initialization as openGiftPackage; here the whole response of request 1101 is
     * parsed as the list.
     */
    public void loadGiftList() {
        if (CommonData.extraGifts == null) {
            CommonData.extraGifts = new ArrayList<>();
        }
        HashMap<String, Object> params = RequestParams.packageListParams(UserSession.getUidOrDefault());
        RtHttpClient.getInstance().request(ShowApi.fetchShowDetail(params, 1101))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        applyGiftList(LiveRoomGiftUtil.this, json);
                    }
                });
    }

    /**
     * Clears CommonData.extraGifts and rebuilds it in three passes: treasures, then packages, then
     * stuff, all with category 6. A missing required key throws JSONException, which is caught at
     * the end, leaving the list partly filled and skipping message 1009.
     */
    private void parseGiftList(JSONObject json) {
        try {
            if (CommonData.extraGifts == null) {
                return;
            }
            CommonData.extraGifts.clear();
            JSONArray array = json.getJSONArray("treasureList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GiftInfo info = new GiftInfo();
                // Treasures always have a store count of 1; giftId comes from treasureId, while
                // the id field becomes the treasure id that openTreasureBox later sends.
                info.setIsTreasure(true);
                info.setGiftId(object.getInt("treasureId"));
                info.setStoreNum(1);
                info.setTreasureId(object.getInt("id"));
                info.setGiftName(object.getString("treasureName"));
                info.setGiftCategoryType(6);
                info.setPackageType(DEFAULT_VALUE);
                CommonData.extraGifts.add(info);
            }

            // Packages always have a store count of 1, and their store type comes from useType, so
            // use type 11 routes them to GiftPackageDialog.
            array = json.getJSONArray("packageList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GiftInfo info = new GiftInfo();
                info.setGiftId(object.getInt("packageId"));
                info.setGiftName(object.getString("packageName"));
                info.setStoreNum(1);
                info.setStoreType(object.getInt("useType"));
                info.setGiftCategoryType(6);
                int level = object.optInt("vipLevel");
                info.setVipLevel(level);
                level = object.optInt("richLevel");
                info.setRichLevel(level);
                int packageType = object.getInt("packageType");
                info.setPackageType(packageType);
                // Any positive package type gets an image name: 1001 to 1003 and 2001 to 2002 map
                // to the gradLevel files, and any other positive value, for example 7, gets
                // giftPackage1.png. Zero or a negative value gets an empty name.
                if (packageType > 0) {
                    if (packageType == 1001) {
                        info.setFileName("gradlevel1.png");
                    } else if (packageType == 1002) {
                        info.setFileName("gradLevel2.png");
                    } else if (packageType == 1003) {
                        info.setFileName("gradLevel3.png");
                    } else if (packageType == 2001) {
                        info.setFileName("gradLevel4.png");
                    } else if (packageType == 2002) {
                        info.setFileName("gradLevel5.png");
                    } else if (packageType == Integer.valueOf("1")
                            || packageType == Integer.valueOf("2")
                            || packageType == Integer.valueOf("3")) {
                        info.setFileName("giftPackage1.png");
                    } else {
                        info.setFileName("giftPackage1.png");
                    }
                } else {
                    info.setFileName("");
                }
                Logger2.debug(TAG, "packageType>>" + packageType + "||id>>" + info.getGiftId()
                        + "||fileName>>" + info.getFileName());
                // A package without a detail array is logged and left out of the list entirely,
                // because continue skips the add below.
                JSONArray detailArray = null;
                try {
                    detailArray = object.getJSONArray("detail");
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }
                ArrayList<GiftItemInfo> items = new ArrayList<GiftItemInfo>();
                for (int j = 0; j < detailArray.length(); j++) {
                    JSONObject detail = detailArray.getJSONObject(j);
                    GiftItemInfo item = new GiftItemInfo();
                    item.setId(detail.getInt("stuffSn"));
                    item.setName(detail.getString("stuffName"));
                    item.setType(detail.getInt("stuffType"));
                    item.setNum(detail.getInt("stuffNums"));
                    // The variable is reused for the detail item's own package type; the parent's
                    // was already stored on info.
                    packageType = detail.getInt("packageType");
                    item.setPackageType(packageType);
                    if (packageType > 0) {
                        if (packageType == 1001) {
                            item.setFileName("gradlevel1.png");
                        } else if (packageType == 1002) {
                            item.setFileName("gradLevel2.png");
                        } else if (packageType == 1003) {
                            item.setFileName("gradLevel3.png");
                        } else if (packageType == 2001) {
                            item.setFileName("gradLevel4.png");
                        } else if (packageType == 2002) {
                            item.setFileName("gradLevel5.png");
                        } else if (packageType == Integer.valueOf("1")
                                || packageType == Integer.valueOf("2")
                                || packageType == Integer.valueOf("3")) {
                            item.setFileName("giftPackage1.png");
                        } else {
                            item.setFileName("giftPackage1.png");
                        }
                    } else {
                        item.setFileName("");
                    }
                    Logger2.debug(TAG, "pType" + packageType + "||id>>" + item.getId() + "||fileName>>"
                            + item.getFileName());
                    items.add(item);
                }
                info.setItems(items);
                CommonData.extraGifts.add(info);
            }
            // Stuff entries take their store count from stuffNums, so a count of 0 makes
            // checkSelectedGiftStock block sending.
            array = json.getJSONArray("stuffList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GiftInfo info = new GiftInfo();
                info.setGiftId(object.getInt("stuffSn"));
                info.setGiftName(object.getString("name"));
                info.setStoreNum(object.getInt("stuffNums"));
                info.setStoreType(object.getInt("useType"));
                info.setGiftCategoryType(6);
                info.setPackageType(DEFAULT_VALUE);
                int level = object.optInt("vipLevel");
                info.setVipLevel(level);
                level = object.optInt("richLevel");
                info.setRichLevel(level);
                CommonData.extraGifts.add(info);
            }

            // Posted only when all three arrays parsed without an exception.
            sendMessage(1009, 0, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the "list" array of an opened treasure into reward items, shows them, then reloads the
     * package list so the opened treasure and new items are reflected. A parse error shows no
     * dialog and skips the reload.
     */
    private void showStuffDialog(JSONObject json) {
        try {
            JSONArray array = json.getJSONArray("list");
            ArrayList<GiftItemInfo> items = new ArrayList<GiftItemInfo>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject detail = array.getJSONObject(i);
                GiftItemInfo item = new GiftItemInfo();
                item.setId(detail.getInt("stuffSn"));
                item.setName(detail.getString("stuffName"));
                item.setType(detail.getInt("stuffType"));
                item.setNum(detail.getInt("stuffNums"));
                items.add(item);
            }
            new TreasureRewardDialog(mContext, items).show();
            loadGiftList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true to stop the send. For example, a stuff entry with stuffNums 0 and category 6
     * shows the zero-stock toast and returns true. With no selection it sets three fields to -1
     * and returns false, leaving the rejection to sendGift.
     */
    private boolean checkSelectedGiftStock() {
        if (null != mSelectedGift) {
            mSelectedGiftId = mSelectedGift.getGiftId();
            mGiftCategoryType = mSelectedGift.getGiftCategoryType();
            mSelectedUseType = mSelectedGift.getStoreType();
            mVipLevel = mSelectedGift.getVipLevel();
            mRichLevel = mSelectedGift.getRichLevel();
            mSelectedPackageType = mSelectedGift.getPackageType();
            if (mSelectedGift.getStoreNum() <= 0 && mGiftCategoryType == 6) {
                ToastUtil.showToast(mContext.getString(R.string.imi_toast_gift_zero));
                return true;
            }
        } else {
            mSelectedGiftId = -1;
            mGiftCategoryType = -1;
            mSelectedUseType = -1;
        }
        return false;
    }

    /**
     * Request code 2190 with room uid, treasure id and room id; the response is shown by
     * showStuffDialog.
     */
    private void openTreasureBox(int id) {
        HashMap<String, Object> params = RequestParams.treasureParams(mRoomInfo.getUid(), id, mRoomInfo.getRoomId());
        Logger2.info(TAG, "==> openTreasure:" + params.toString());
        RtHttpClient.getInstance()
                .request(ShowApi.fetchShowDetail(params, 2190))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        applyStuffList(LiveRoomGiftUtil.this, object);
                    }
                });
    }

    /**
     * Returns true when the user may not send. The user's rich level and VIP level are compared
     * with the gift's required levels, and each shortfall shows an alert naming the level needed.
     */
    private boolean checkSendPermission() {
        if (UserSession.getUser().getRichLevel() < mRichLevel) {
            DialogUtils2.showMessageAlert(mContext,
                    mContext.getString(R.string.imi_gift_richlevel_to) + LevelFormatter.formatRichLevel(mRichLevel)
                            + mContext.getString(R.string.imi_gift_could_use),
                    R.string.imi_positive_btn_text_known, null);
            return true;
        }
        if (UserSession.getVip2() < mVipLevel) {
            DialogUtils2.showMessageAlert(mContext,
                    mContext.getString(R.string.imi_gift_vip_to) + mVipLevel
                            + mContext.getString(R.string.imi_gift_could_use),
                    R.string.imi_positive_btn_text_known, null);
            return true;
        }
        // 超新星礼物情况是另一种情况
        if (mGiftCategoryType == 12) {
            if (mGiftNum != mRoomInfo.getHostId()) {
                DialogUtils2.showTipDialog(mContext, R.string.imi_gift_super_nova,
                        R.string.imi_positive_btn_text_known, null);
                return true;
            }
        }
        // Ids 8001 to 8004 post message 1021 with arg1 1 but do not block sending.
        if (mSelectedGiftId >= 8001 && mSelectedGiftId <= 8004) {
            sendMessage(1021, 1, null);
        }
        return false;
    }

    /**
     * Reached only for category 6, which is set only from a non-null gift, so mSelectedGift can be
     * read here. Returns true when the gift was handled or refused, and nothing is then sent
     * through sendGift.
     */
    private boolean handleSpecialGiftSend() {
        Logger2.info(TAG, "mSelectedGiftId: " + mSelectedGiftId);
        Logger2.info(TAG, "mSelectedPackageType: " + mSelectedPackageType);
        Logger2.info(TAG, "mSelectedUseType: " + mSelectedUseType);
        if (mSelectedGift.getIsTreasure()) {
            openTreasureBox(mSelectedGift.getTreasureId());
            return true;
        }
        // Package types 11 and 12 need VIP level 5 or more; otherwise a NumDialog is opened
        // instead of sending.
        if (mSelectedPackageType == 11 || mSelectedPackageType == 12) {
            if (UserSession.getVip2() <5){
                DialogUtils2.showOkDialog(mContext, mContext.getString(R.string.imi_good_num_limit));
                return true;
            }
            new NumDialog(mContext, R.style.imi_GiftStarDialog, mSelectedGiftId).show();
            return true;
        } else if (mSelectedGiftId >= 1934 && mSelectedGiftId <= 1941) {
            DialogUtils2.showTipDialog(mContext, R.string.imi_gift_not_support_in_live_room,
                    R.string.imi_positive_btn_text_known, null);
            return true;
        }
        // Id 1957 skips every use-type branch below and falls through to false, so it is sent
        // normally.
        if (mSelectedGiftId == 1957) {
            Logger2.debug(TAG, "mSelectedGiftId == 1957");
        }
        else if (mSelectedUseType == 1 || mSelectedUseType == 6 || mSelectedUseType == 7) {
            DialogUtils2.showTipDialog(mContext, R.string.imi_gift_computer_only,
                    R.string.imi_positive_btn_text_known, null);
            return true;
        } else if (mSelectedUseType == 4 && mSelectedGiftId == 4001) {
            DialogUtils2.showTipDialog(mContext, R.string.imi_mob_live_seal_message,
                    R.string.imi_positive_btn_text_known, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendMessage(1, 0, null);
                        }
                    });
            return true;
        } else if (mSelectedUseType == 5 && mSelectedGiftId == 5001) {
            DialogUtils2.showTipDialog(mContext, R.string.imi_flyscreen_message,
                    R.string.imi_positive_btn_text_known, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.arg1 = DEFAULT_VALUE;
                            sendMessage(2, 0, null);
                        }
                    });
            return true;
        } else if (mSelectedUseType == 9) {
            if (mGiftNum != mRoomInfo.getHostId()) {
                DialogUtils2.showTipDialog(mContext, R.string.imi_gift_super_nova,
                        R.string.imi_positive_btn_text_known, null);
                return true;
            }
        } else if (mSelectedUseType == 11) {
            if (null == mSelectedGift) {
                return true;
            }
            new GiftPackageDialog(mContext, mSelectedGift.getItems(), mSelectedGift.getGiftId(),
                    mSelectedGift.getPackageType(), mMessageGiftListener).show();
            return true;
        }
        return false;
    }

    /**
     * num is the count sent beside mGiftNum, and resend becomes 1 or 0 in the request.
     * onSetFastGift is called before the request, whatever its outcome.
     */
    private void sendGift(int num, boolean resend) {
        if (mGiftNum <= 0) {
            ToastUtil.showToast(mContext.getString(R.string.imi_const_tip_choosegift));
            return;
        }
        if (mSelectedGiftId == -1) {
            ToastUtil.showToast(mContext.getString(R.string.imi_const_tip_choosegiftFirst));
            return;
        }

        int isLimited = 0;
        // Category 6 gifts and id 1921 are sent as limited, which also decides whether the success
        // message carries the gift bundle.
        if (mGiftCategoryType == 6 || mSelectedGiftId == 1921) {
            isLimited = 1;
        }
        mMessageGiftListener.onSetFastGift(mSelectedGiftId, num, isLimited);
        // Captured now so that a selection changed before the response arrives does not alter the
        // bundle.
        final boolean attachSentGift = isLimited == 1;
        final GiftInfo sentGift = mSelectedGift;
        HashMap<String, Object> params = RequestParams.sendGiftParams(mRoomInfo.getUid(), mRoomInfo.getRoomId(),
                mSelectedGiftId, mGiftNum, 1, num, 1, isLimited, resend ? 1 : 0, 1);
        Logger2.error(TAG, "==> realSendGift:" + params.toString());
        RtHttpClient.getInstance().request(ShowApi.fetchRoomInfo(params, 1006))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException exception) {
                        final int code = exception.getCode();
                        // Code 2001 shows a toast only when the currently selected id, read at
                        // response time, is 8001 to 8004; other ids show nothing.
                        if (code == 2001) {
                            if (getGiftId3(LiveRoomGiftUtil.this) >= 8001
                                    && getGiftId3(LiveRoomGiftUtil.this) <= 8004) {
                                ToastUtil.showToast(getContext(LiveRoomGiftUtil.this)
                                        .getString(R.string.imi_godwealthcancel));
                            }
                        } else if (code == 10062) {
                            // Code 10062 posts 1005 with the room id as obj.
                            sendMessage(1005, 0,
                                    getRoomData(LiveRoomGiftUtil.this).getRoomId());
                        } else if (code == 10064) {
                            ToastUtil.showToast(getContext(LiveRoomGiftUtil.this)
                                    .getString(R.string.imi_const_tip_sendgift_notself));
                        } else {
                            // Any other code gets the observer's default error handling.
                            super.onResultError(exception);
                        }
                    }

                    @Override
                    public void onNext(JSONObject json) {
                        String result = json.toString();
                        Message msg = new Message();
                        msg.obj = result;
                        // The category, gift id and gift info are those captured when the request
                        // was sent.
                        if (attachSentGift) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("sendGiftInfo", sentGift);
                            bundle.putSerializable("sendGiftNum", num);
                            msg.setData(bundle);
                        }
                        LiveRoomGiftUtil.dispatchSendGiftResult(LiveRoomGiftUtil.this, msg);
                        Logger2.info(TAG, "==> send gift Success:" + result);
                    }
                });
    }

    /**
     * 发送礼物
     *
     * @param num 赠送数量
     * @return 当前赠送的礼物是否可连发
     */
    public boolean trySendGift(int num) {
        // A room uid of zero or less posts 1004 with arg1 2333 and sends nothing.
        if (mRoomInfo.getUid() <= 0) {
            sendMessage(1004, 2333, null);
            return false;
        }

        // Runs first because it fills the fields read by every later check and by sendGift.
        if (checkSelectedGiftStock()) {
            return false;
        }
        if (mGiftCategoryType == 6) {
            if (handleSpecialGiftSend()) {
                return false;
            }
        }
        if (checkSendPermission()) {
            return false;
        }

        // 构建请求
        boolean resend = false;
        // Ids 8001 to 8004 are always sent one at a time.
        if (mSelectedGiftId >= 8001 && mSelectedGiftId <= 8004) {
            num = 1;
        }
        // Example for a category 6 gift 500 with mLastGifGiftId 0 and gif type not 1: resend
        // starts true, then is reset to false and allGifts is searched. If found with gif type 1,
        // mLastGifGiftId becomes 500 and resend stays false; if found otherwise, resend is true;
        // if not found, the last index sets mLastGifGiftId to 500. An empty allGifts leaves resend
        // false. Other categories keep resend true.
        if (mLastGifGiftId != mSelectedGiftId && mSelectedGift != null && mSelectedGift.getGiftGifType() != 1) {
            resend = true;
            if (mGiftCategoryType == 6) {// 背包礼物
                // 背包礼物没有找到，则不能连发
                resend = false;
                for (int i = 0; i < CommonData.allGifts.size(); i++) {
                    if (CommonData.allGifts.get(i).getGiftId() == mSelectedGiftId) {
                        if (CommonData.allGifts.get(i).getGiftGifType() == 1) {
                            mLastGifGiftId = mSelectedGiftId;
                        } else {
                            resend = true;
                        }
                        break;
                    } else {
                        if (i == CommonData.allGifts.size() - 1) {
                            mLastGifGiftId = mSelectedGiftId;
                        }
                    }
                }
            }
        }
        // The gift is sent either way; the return value only tells the caller whether repeated
        // sending is allowed.
        sendGift(num, resend);
        return resend;
    }

    /**
     * These static helpers forward to instance members so the anonymous observers can reach them.
     */
    public static void applyGiftList(LiveRoomGiftUtil liveRoomGiftUtil, JSONObject json) {
        liveRoomGiftUtil.parseGiftList(json);
    }

    public static int getGiftCategoryType(LiveRoomGiftUtil liveRoomGiftUtil) {
        return liveRoomGiftUtil.mGiftCategoryType;
    }

    public static int getGiftId3(LiveRoomGiftUtil liveRoomGiftUtil) {
        return liveRoomGiftUtil.mSelectedGiftId;
    }

    public static GiftInfo getGiftInfo(LiveRoomGiftUtil liveRoomGiftUtil) {
        return liveRoomGiftUtil.mSelectedGift;
    }

    public static void dispatchSendGiftResult(LiveRoomGiftUtil liveRoomGiftUtil, Message msg) {
        liveRoomGiftUtil.handleSendGiftResult(msg);
    }

    /**
     * Updates the room amount from the response and posts 1010. Android's getData returns an empty
     * bundle when none was set, so unlimited sends skip the 1014 message. A missing amount throws
     * and skips everything after it.
     */
    private void handleSendGiftResult(Message msg) {
        try {
            JSONObject responseJson = new JSONObject(msg.obj.toString());
            mRoomInfo.setAmount(responseJson.getLong("amount"));
            sendMessage(1010, 0, null);
            if (null != msg.getData().getSerializable("sendGiftInfo")) {
                sendMessageWithBundle(1014, msg.getData());
                // After a successful send of ids 8001 to 8004 the room's count is refreshed
                // through queryGodWealth.
                if (((GiftInfo)msg.getData().get("sendGiftInfo")).getGiftId() >= 8001
                        && ((GiftInfo)msg.getData().get("sendGiftInfo")).getGiftId() <= 8004) {
                    queryGodWealth();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Context getContext(LiveRoomGiftUtil liveRoomGiftUtil) {
        return liveRoomGiftUtil.mContext;
    }

    public static EnterRoomData getRoomData(LiveRoomGiftUtil liveRoomGiftUtil) {
        return liveRoomGiftUtil.mRoomInfo;
    }

    /**
     * 获取神豪个数
     */
    public void queryGodWealth() {
        // Request code 2124 with room id, uid and the user secret key; posts 1019 with the count,
        // 0 when the field is missing.
        RtHttpClient.getInstance().request(
                        ShowApi.fetchShowDetail(RequestParams
                                .godWealthParams(mRoomInfo.getRoomId(), mRoomInfo.getUid(), mRoomInfo.getUserSecretKey()), 2124))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        int userGodWealth = json.optInt("userGodWealth");// 直播间神豪个数
                        sendMessage(1019, userGodWealth, null);
                    }

                });
    }

    /**
     * Used by openTreasureBox's observer to show the rewards and reload the package list.
     */
    public static void applyStuffList(LiveRoomGiftUtil liveRoomGiftUtil, JSONObject json) {
        liveRoomGiftUtil.showStuffDialog(json);
    }

}
