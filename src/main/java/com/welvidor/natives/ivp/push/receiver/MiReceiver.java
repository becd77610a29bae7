/*
 * Receives `MiPush` callbacks and keeps the latest registration id, alias, topic, account and
 * message content in instance fields, then always calls the `MiMessageReceiver` method it
 * overrides. A successful register result is reported to `Push` with `updateRegisterIdByNet(2)`,
 * and the zone is reapplied. Failed topic subscribe or unsubscribe commands are resubmitted once,
 * tracked by "command:topic" keys in a static set. A notification click is routed to the Rong
 * handler or the regular one depending on whether its content contains the Rong app key.
 */
package com.welvidor.natives.ivp.push.receiver;

import android.content.Context;
import android.text.TextUtils;

import app.core.Logger2;
import app.core.Logger3;
import app.rongim.RongImManager;

import com.welvidor.natives.ivp.push.Push;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.rong.push.platform.mi.MiMessageReceiver;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 小米推送回调，记录消息、注册和订阅结果
 */
public class MiReceiver extends MiMessageReceiver {

    public String mMessage;
    public long mResultCode = -1L;
    public String mReason;
    public String mCommand;
    public String mUserAccount;
    public String mRegId;
    public String mTopic;
    public String mAlias;

    /**
     * Static and synchronized, so the keys persist across receiver objects and each add or remove
     * is atomic; a present key means its single retry has already been sent.
     */
    private static final Set<String> sRetriedTopics = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger3.i("onCommandResult: " + message.getCommand() + ", result: " + message.getResultCode());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing or short argument lists give null rather than an exception.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // a failed topic call is retried once; the key is dropped at the next result
        String retryKey = command + ":" + cmdArg1;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // The register result is reported to `Push` before the zone is reapplied.
                Push.getInstance().updateRegisterIdByNet(2);
                Push.getInstance().setZone();
            }
        } else if ("set-alias".equals(command)) {
            // Set and unset results both record the argument into `mAlias` on success.
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                sRetriedTopics.remove(retryKey);
                Logger2.debug("PushLog xiaomi set tag success:", cmdArg1);
            } else {
                Logger2.debug("PushLog xiaomi set tag error:", cmdArg1);
                // A failed subscribe is resubmitted once. Its result comes back through this
                // method again.
                if (sRetriedTopics.add(retryKey)) {
                    MiPushClient.subscribe(context, cmdArg1, null);
                } else {
                    sRetriedTopics.remove(retryKey);
                }
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                sRetriedTopics.remove(retryKey);
                Logger2.debug("PushLog xiaomi remove tag success:", cmdArg1);
            } else {
                Logger2.debug("PushLog xiaomi remove tag error:", cmdArg1);
                // Same single-retry rule as subscribe, resubmitting through
                // `MiPushClient.unsubscribe`.
                if (sRetriedTopics.add(retryKey)) {
                    MiPushClient.unsubscribe(context, cmdArg1, null);
                } else {
                    sRetriedTopics.remove(retryKey);
                }
            }
        } else if ("accept-time".equals(command)) {
            // This result is only logged.
            String log = "PushLog" + command;
            Logger3.i(log);
        }
        // The superclass is called for every command, after this class's own handling.
        super.onCommandResult(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger3.i("onNotificationMessageArrived: " + message.getContent());
        mMessage = message.getContent();
        // Only the first non-empty of topic, alias or user account is recorded; the other fields
        // keep their earlier values.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        Logger3.i("xiaomi push: " + mMessage);
        // Content containing the Rong app key goes to the Rong click handler; all other content
        // goes to the app's own handler.
        if (mMessage.contains(RongImManager.getAppKey())) {
            Push.getInstance().clickRongNotification(context, mMessage);
        } else {
            Push.getInstance().clickNotification(context, mMessage);
        }
        super.onNotificationMessageClicked(context, message);
    }


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger3.i("onReceivePassThroughMessage: " + message.getContent());
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger3.i("onReceiveRegisterResult: " + message.getCommand());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only the id is stored here; reporting it to `Push` and setting the zone happen in
        // `onCommandResult`.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            mRegId = cmdArg1;
        }
        super.onReceiveRegisterResult(context, message);
    }
}
