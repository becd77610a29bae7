/*
 * Wraps the `PushClient` SDK behind `BasePush`. `init` checks device support, then initializes the
 * client and turns push on. The registration id is held in memory by `setRegister`, and the alias
 * and zone operations do nothing until it is set. The user's uid is bound as an alias and, once
 * bound, saved in the "share_data" prefs so `removeAlias` can unbind that exact value later. Tags
 * map one-to-one onto topics, and `setZone` keeps the device in only one of the two zone topics.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.Context;
import android.text.TextUtils;

import app.core.Logger2;
import app.core.SharedPrefs;
import app.util.UserSession;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;
import com.vivo.push.PushClient;

public class IvpVivoPush extends BasePush {

    /**
     * Only some logs use this tag; the rest log under "PushLog".
     */
    public final String TAG = "VivoPush--";
    /**
     * Key in the "share_data" prefs holding the last alias the server confirmed as bound;
     * `removeAlias` reads it and deletes it after a successful unbind.
     */
    public final String KEY_VIVO_ALIAS = "key_vivo_alias";
    /**
     * Empty until `setRegister` is called; `isRegister` tests only this field, not the persisted
     * id.
     */
    public String mRegisterId = "";

    public IvpVivoPush() {

    }

    @Override
    public void addAlias() {
        if (!isRegister()) {
            return;
        }

        // A uid of zero or less is treated as not logged in, so no alias is bound.
        if (UserSession.getUidOrDefault() <= 0) {
            Logger2.debug("PushLog", "user is not logined when addAlias()");
            return;
        }
        String alias = String.valueOf(UserSession.getUidOrDefault());
        // On `switchState` 0 the alias is saved, so a later `removeAlias` unbinds this uid even if
        // the session has changed since.
        PushClient.getInstance(context).bindAlias(alias, switchState -> {
            // 每次提交alias会返回一个switchState，开发者可根据此switchState来判断
            if (switchState == 0) {
                // 当switchState为0代表绑定成功
                SharedPrefs.getNamed("share_data").put(KEY_VIVO_ALIAS, alias);
                Logger2.debug("PushLog", "==> bindAlias successful");
            } else {
                // bindAlias失败
                Logger2.debug("PushLog", "==> bindAlias failed with state: " + switchState);
            }
        });
        // This log is written once the bind has been submitted, whatever the callback reports.
        Logger2.debug(TAG, "==> addAlias: " + alias);
    }

    @Override
    public void addTags(String zoneTag, String tagStr) {
        // Each non-empty argument becomes its own topic subscription and a null or empty one is
        // skipped, so callers pass null for the part they don't want.
        if (!TextUtils.isEmpty(zoneTag)) {
            PushClient.getInstance(context).setTopic(zoneTag, state -> {
                int statecode = state;
                if (statecode == 0) {
                    Logger2.debug("PushLog", "==> setTopic zoneTag success");
                } else {
                    Logger2.debug("PushLog", "==> setTopic zoneTag failed with state: " + statecode);
                }
            });
        }
        if (!TextUtils.isEmpty(tagStr)) {
            PushClient.getInstance(context).setTopic(tagStr, state -> {
                int statecode = state;
                if (statecode == 0) {
                    Logger2.debug("PushLog", "==> setTopic tagStr success");
                } else {
                    Logger2.debug("PushLog", "==> setTopic tagStr failed with state: " + statecode);
                }
            });
        }
    }

    @Override
    public void focusHostId(String fanId, boolean add) {
        super.focusHostId(fanId, add);
        if (add) {
            // The followed id gets the "imi" prefix, so fanId "123" becomes topic "imi123";
            // `removeTags` builds the same name, so unfollowing drops that topic.
            addTags(null, "imi" + fanId);
        } else {
            removeTags(null, "imi" + fanId);
        }
    }

    @Override
    public String getRegisterId() {
        // If registered and the stored id differs from the in-memory one, the in-memory id wins
        // and is written back. Example: stored "a" and `mRegisterId` "b" stores and returns "b".
        // When not registered, the stored value is returned unchanged.
        String registerId = SharedPrefs.getDefault().getString(BasePush.VIVO_REGISTER_ID);
        if (!registerId.equals(mRegisterId) && isRegister()) {
            registerId = mRegisterId;
            SharedPrefs.getDefault().put(BasePush.VIVO_REGISTER_ID, registerId);
        }
        return registerId;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // `type` is set before the support check, so it is 4 even when the device is unsupported.
        type = 4;
        // On an unsupported device neither `initialize` nor `turnOnPush` runs.
        if (!PushClient.getInstance(context).isSupport()) {
            Logger2.debug(TAG, "==> 系统不支持Vivo推送!!!");
            return;
        }
        // The client is initialized before push is turned on; state 0 in the callback means it was
        // turned on.
        PushClient.getInstance(context).initialize();
        PushClient.getInstance(context).turnOnPush(state -> {
            if (state == 0) {
                // 推送服务开启成功
                Logger2.debug(TAG, "==> turnOnPush successful");
            } else {
                // 推送服务开启失败
                Logger2.debug("PushLog", "==> turnOnPush failed with state: " + state);
            }
        });
    }

    @Override
    public boolean isRegister() {
        if (!TextUtils.isEmpty(mRegisterId)) {
            return true;
        }
        else{
            Logger2.debug(TAG, "==> has not been registered!!!");
            return  false;
        }

    }

    @Override
    public boolean isSameRegisterId() {
        // True only when the persisted id equals the in-memory one; unlike `getRegisterId`,
        // nothing is written.
        String oldRegisterId = SharedPrefs.getDefault().getString(BasePush.VIVO_REGISTER_ID);
        return oldRegisterId.equals(mRegisterId);
    }

    @Override
    public void removeAlias() {
        if (!isRegister()) {
            return;
        }

        // The "-1" default makes a missing key parse as negative and fall into the not-logged-in
        // branch below.
        String alias = SharedPrefs.getNamed("share_data").getString(KEY_VIVO_ALIAS, "-1");
        // The empty check comes first so an empty string never reaches `parseInt`.
        if (TextUtils.isEmpty(alias) || Integer.parseInt(alias) < 0) {
            Logger2.debug("PushLog", "==> user has not login removeAlias()");
            return;
        }
        // The saved key is removed only on success, so a failed unbind leaves the alias stored for
        // another attempt.
        PushClient.getInstance(context).unBindAlias(alias, switchState -> {
            // 每次提交alias会返回一个switchState，开发者可根据此switchState来判断
            if (switchState == 0) {
                // 当switchState为0代表解绑成功
                SharedPrefs.getNamed("share_data").remove(KEY_VIVO_ALIAS);
                Logger2.debug("PushLog", "==> unBindAlias successful");
            } else {
                // unBindAlias失败
                Logger2.debug("PushLog", "==> unBindAlias failed with state: " + switchState);
            }
        });
    }

    @Override
    public void removeTags(String zoneTag, String tagStr) {
        // Mirrors `addTags`, using `delTopic` on each non-empty argument.
        if (!TextUtils.isEmpty(zoneTag)) {
            PushClient.getInstance(context).delTopic(zoneTag, state -> {
                int statecode = state;
                if (statecode == 0) {
                    Logger2.debug("PushLog", "==> delTopic zoneTag success");
                } else {
                    Logger2.debug("PushLog", "==> delTopic zoneTag failed with state: " + statecode);
                }
            });
        }
        if (!TextUtils.isEmpty(tagStr)) {
            PushClient.getInstance(context).delTopic(tagStr, state -> {
                int statecode = state;
                if (statecode == 0) {
                    Logger2.debug("PushLog", "==> delTopic tagStr success");
                } else {
                    Logger2.debug("PushLog", "==> delTopic tagStr failed with state: " + statecode);
                }
            });
        }
    }

    /**
     * Stores the id as given and always returns true; passing an empty id leaves `isRegister`
     * false.
     */
    public boolean setRegister(String registerId) {
        mRegisterId = registerId;
        return  true;
    }

    @Override
    public void setZone() {
        if (!isRegister()) {
            return;
        }
        // `super.setZone()` runs before `zoneTag` is read, so the topics below use the value as it
        // stands after that call.
        super.setZone();
        addTags(zoneTag, null);
        // Subscribing to one of the two zone resources unsubscribes the other. A zone matching
        // neither is only added.
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))) {
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
        }
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
        }
        Logger2.debug(TAG, "==> setZone: " + zoneTag);
    }

    @Override
    public void unInit(Context context) {
        // Push is only turned off; `mRegisterId` and the saved alias are left as they are.
        super.unInit(context);
        PushClient.getInstance(context).turnOffPush(state -> {
            if (state == 0) {
                // 推送服务暂停成功
                Logger2.debug(TAG, "==> turnOffPush successful");
            } else {
                // 推送服务暂停失败
                Logger2.debug("PushLog", "==> turnOffPush failed with state: " + state);
            }
        });
    }
}
