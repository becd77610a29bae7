/*
 * Adapts BasePush to HeytapPushManager, which delivers the registration id asynchronously through
 * mCallBackResultService. init registers only when isSupportPush() is true, and on code 0 the
 * callback caches the id and calls setZone. Tag and alias methods are empty, so setZone does
 * nothing beyond the base behaviour once registered. getRegisterId, isRegister and
 * isSameRegisterId each refresh mRegisterId from HeytapPushManager.getRegisterID() and compare it
 * with the copy kept under OPPO_REGISTER_ID in "share_data".
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.welvidor.natives.ivp.push.BasePush;

import app.core.Logger2;
import app.core.Logger3;
import app.core.SharedPrefs;

public class IvpOppoPush extends BasePush {


    public final String TAG = "Oppo push---";
    /**
     * Holds the last id read from the SDK or delivered to onRegister; onUnRegister clears it when
     * it reports code 0.
     */
    public String mRegisterId = "";

    public IvpOppoPush() {
    }

    private void showResult(String title, String content) {
        Logger2.debug(TAG, "Oppo push==>" + title + ":" + content);
    }

    @Override
    public void unInit(Context contextWrapper) {
        super.unInit(contextWrapper);
        // unRegister runs after the base teardown, and its result arrives through onUnRegister.
        HeytapPushManager.unRegister();
    }

    @Override
    public void addAlias() {

    }

    @Override
    public void addTags(String tagZone, String tagHostId) {

    }

    @Override
    public String getRegisterId() {
        mRegisterId = HeytapPushManager.getRegisterID();
        String registerId = SharedPrefs.getNamed("share_data").getString(OPPO_REGISTER_ID, "");

        // Example: stored "" and SDK id "r1" stores and returns "r1"; an empty SDK id returns the
        // stored value unchanged.
        if (!registerId.equals(mRegisterId)) {
            if (isRegister()) {
                registerId = mRegisterId;
                SharedPrefs.getNamed("share_data").put(OPPO_REGISTER_ID, registerId);
            }
        }

        return registerId;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        type = 3;

        // On devices without push support, registration is skipped and only a debug line is
        // logged; exceptions from register are printed and swallowed.
        if (HeytapPushManager.isSupportPush()) {
            try {
                Logger2.debug(TAG, "==> 调用PushManager.register接口");
                Logger3.info("init");
                // mCallBackResultService is a field initializer, so it already exists when init
                // passes it here.
                HeytapPushManager.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", mCallBackResultService);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger2.debug(TAG, "==> 系统不支持Oppo推送!!!");
        }
    }

    @Override
    public boolean isRegister() {
        mRegisterId = HeytapPushManager.getRegisterID();
        Logger3.info("registerID: " + mRegisterId);
        if (!TextUtils.isEmpty(mRegisterId)) {
            return true;
        } else {
            Logger2.debug(TAG, "==> has not been register!!!");
            return false;
        }
    }

    @Override
    public boolean isSameRegisterId() {
        mRegisterId = HeytapPushManager.getRegisterID();
        String umeng = SharedPrefs.getNamed("share_data").getString(OPPO_REGISTER_ID, "");
        Logger3.info("registerId: " + mRegisterId + ", umeng: " + umeng);
        return umeng.equals(mRegisterId);
    }

    @Override
    public void setZone() {
        // Before registration this returns early; onRegister calls setZone again once an id
        // arrives.
        if (!isRegister()) {
            return;
        }
        super.setZone();
    }

    @Override
    public void removeAlias() {

    }

    @Override
    public void removeTags(String removeTagStr, String removeTagHostId) {

    }

    /**
     * Callbacks from HeytapPushManager; each one logs its result through showResult, and code 0
     * counts as success throughout.
     */
    public ICallBackResultService mCallBackResultService = new ICallBackResultService() {
        /**
         * 注册回调
         */
        @Override
        public void onRegister(int code, String registerId) {
            Logger3.info("code: " + code  + ", " + registerId );

            // On code 0 the delivered id is cached and zone setup runs; any other code is only
            // logged, with registerId reported as the message.
            if (code == 0) {
                mRegisterId = registerId;
                setZone();
                showResult("注册成功", "registerId:" + registerId);
            } else {
                showResult("注册失败", "code=" + code + ",msg=" + registerId);
            }
        }

        /**
         * 注销回调
         */
        @Override
        public void onUnRegister(int code) {
            Logger3.info("code: " + code);
            if (code == 0) {
                mRegisterId = "";
                showResult("注销成功", "code=" + code);
            } else {
                showResult("注销失败", "code=" + code);
            }
        }

        /**
         * 设置推送时间回调
         */
        @Override
        public void onSetPushTime(int code, String result) {
            Logger3.info("code: " + code);
            showResult("SetPushTime", "code=" + code + "," + "result:" + result);
        }

        /**
         * 查询push状态
         */
        @Override
        public void onGetPushStatus(final int code, int status) {
            Logger3.info("code: " + code);
            // Push status counts as normal only when both code and status are 0.
            if (code == 0 && status == 0) {
                showResult("Push状态正常", "code=" + code + "," + "status=" + status);
            } else {
                showResult("Push状态错误", "code=" + code + "," + "status=" + status);
            }
        }

        /**
         * 查询通知栏状态
         */
        @Override
        public void onGetNotificationStatus(final int code, int status) {
            Logger3.info("code: " + code);
            // Same rule as onGetPushStatus: notification status is normal only when code and
            // status are both 0.
            if (code == 0 && status == 0) {
                showResult("通知状态正常", "code=" + code + "," + "status=" + status);
            } else {
                showResult("通知状态错误", "code=" + code + "," + "status=" + status);
            }
        }
    };
}
