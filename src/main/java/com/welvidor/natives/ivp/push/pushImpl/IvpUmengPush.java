/*
 * Adapts BasePush to PushAgent. init obtains the agent, installs a click handler that turns a
 * message's extra map into a NotificationBean for Push, and registers the device. A successful
 * registration asks Push to refresh the id, then binds the logged-in user id as an alias. Zone and
 * host ids become tags. The alias user id is kept under KEY_UMENG_ALIAS in "share_data", so
 * removeAlias can delete that same alias later. Every other method calls pushAgent, so init must
 * run first.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.Context;
import android.text.TextUtils;

import app.util.UserSession;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;
import com.welvidor.natives.ivp.push.NotificationBean;
import com.welvidor.natives.ivp.push.Push;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import app.core.Logger2;
import app.core.SharedPrefs;

public class IvpUmengPush extends BasePush {

    /**
     * Preference key for the user id bound as the alias; addAlias's callback writes it and
     * removeAlias's callback removes it.
     */
    public final String KEY_UMENG_ALIAS = "key_umeng_alias";
    public PushAgent pushAgent;


    @Override
    public void addAlias() {
        // Returns silently until the agent has a registration id.
        if (!isRegister()) {
            return;
        }
        // Only a user id above 0 is bound; the alias type string is passed as it stands, and the
        // id is saved whether or not isSuccess is true.
        if (UserSession.getUidOrDefault() > 0) {
            pushAgent.addAlias(String.valueOf(UserSession.getUidOrDefault()), "SINA_WEIBO", (isSuccess, message) -> {
                SharedPrefs.getNamed("share_data").put(KEY_UMENG_ALIAS, UserSession.getUidOrDefault());
                Logger2.debug("PushLog", "umeng addAlias isSuccess:" + isSuccess + " userid = " + UserSession.getUidOrDefault() + " message:" + message);
            });
        } else {
            Logger2.debug("PushLog", "user has not login addAlias()");
        }
    }

    @Override
    public void addTags(String tagZone, String tagHostId) {
        // Tags are added in one call per non-empty argument, and the callbacks only log.
        if (!TextUtils.isEmpty(tagZone)) {
            pushAgent.getTagManager().addTags((isSuccess, s) -> {
                Logger2.debug("PushLog", "umeng set zone success:" + tagZone);
            }, tagZone);
        }
        if (!TextUtils.isEmpty(tagHostId)) {
            pushAgent.getTagManager().addTags((isSuccess, s) -> {
                Logger2.debug("PushLog", "umeng set hostid success:" + tagHostId);
            }, tagHostId);
        }
    }

    @Override
    public void focusHostId(String hostId, boolean isOpen) {
        super.focusHostId(hostId, isOpen);

        // Opening adds the host tag and closing deletes it; the null zone argument leaves zone
        // tags untouched.
        if (isOpen) {
            addTags(null, hostId);
        } else {
            removeTags(null, hostId);
        }
    }

    /**
     * Turns a null or empty value into "0".
     */
    private String getNotNullCount(String roomid) {
        if (TextUtils.isEmpty(roomid)) {
            roomid = "0";
        }
        return roomid;
    }

    public NotificationBean getNotification(UMessage msg) {
        NotificationBean notificationBean = new NotificationBean();
        // Missing text extras become "" through getNotNullStr, so the bean gets no nulls for these
        // fields.
        notificationBean.setTitle(getNotNullStr(msg.extra.get("title")));// 消息标题
        notificationBean.setRoomType(getNotNullStr(msg.extra.get("type")));// 消息类型

        // Only the "host" and "activity" room types fill more fields; any other type yields a bean
        // with just a title and room type.
        if ("host".equals(notificationBean.getRoomType())) {
            // 如果房间id里面包含字符串“-9-” 则type=9; 否则type=1
            notificationBean.setRoomid(getNotNullCount(msg.extra.get("roomid")));
            // Example: roomid "123-9-45" contains "-9-", so type becomes "9", and uid, roomPeople,
            // nickName, imgUrl and mediaUrl come from their own extras.
            if (notificationBean.getRoomid().contains("-9-")) {
                notificationBean.setType("9");
                notificationBean.setUid(getNotNullCount(msg.extra.get("uid")));
                notificationBean.setRoomPeople(getNotNullCount(msg.extra.get("roomPeople")));
                notificationBean.setNickName(getNotNullStr(msg.extra.get("nickName")));
                notificationBean.setImgUrl(getNotNullStr(msg.extra.get("imgUrl")));
                notificationBean.setMediaUrl(getNotNullStr(msg.extra.get("mediaUrl")));
            } else {
                notificationBean.setType("1");
                // 通过roomid去截取uid
                String roomid = notificationBean.getRoomid();
                // Example: roomid "123-45" gives uid "123"; a roomid without a dash, such as the
                // "0" default, becomes the uid whole.
                int dash = roomid.indexOf("-");
                notificationBean.setUid(getNotNullStr(dash >= 0 ? roomid.substring(0, dash) : roomid));
                notificationBean.setRoomPeople("0");
                Logger2.debug("PushLog", "notificationBean.getUid():" + notificationBean.getUid());
            }

        } else if ("activity".equals(notificationBean.getRoomType())) {// 活动页面
            notificationBean.setUrl(getNotNullStr(msg.extra.get("url")));
        }

        return notificationBean;
    }

    private String getNotNullStr(String s) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        return s;
    }

    @Override
    public String getRegisterId() {
        String registerId = SharedPrefs.getNamed("share_data").getString(UMENG_REGISTER_ID);

        // Example: stored "a" and agent id "b" with "b" non-empty stores and returns "b"; an empty
        // agent id leaves "a" as the result.
        if (!registerId.equals(pushAgent.getRegistrationId())) {
            if (isRegister()) {
                registerId = pushAgent.getRegistrationId();
                SharedPrefs.getNamed("share_data").put(UMENG_REGISTER_ID, registerId);
            }
        }

        return registerId;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        type = 1;
        pushAgent = PushAgent.getInstance(context);
        // Package name derived from the R class. For example, "com.welvidor.natives.ivp.R"
        // becomes "com.welvidor.natives.ivp".
        pushAgent.setResourcePackageName(R.class.getName().replace(".R", ""));
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Each custom-action click is converted by getNotification and handed to the Push
                // singleton.
                Push.getInstance().clickNotification(context, IvpUmengPush.this.getNotification(msg));
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);
        //注册推送服务，每次调用register方法都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger2.debug("PushLog", "-------------------------umeng register onSuccess:" + deviceToken);
                // The 1 passed here is the same value init assigns to type; addAlias then runs,
                // now that the agent has an id.
                Push.getInstance().updateRegisterIdByNet(1);
                addAlias();
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger2.debug("PushLog", "-------------------------umeng register onFailure:---------" + s + "--------------" + s1);
            }
        });
    }

    @Override
    public boolean isRegister() {
        // Registration is judged only by the agent's current registration id being non-empty.
        if (!TextUtils.isEmpty(pushAgent.getRegistrationId())) {
            return true;
        } else {
            Logger2.debug("PushLog", "has not been register");
            return false;
        }
    }

    @Override
    public boolean isSameRegisterId() {
        String umeng = SharedPrefs.getNamed("share_data").getString(UMENG_REGISTER_ID);
        return pushAgent.getRegistrationId().equals(umeng);
    }

    @Override
    public void removeAlias() {
        if (!isRegister()) {
            return;
        }
        // The stored id defaults to -1, so nothing is deleted unless addAlias stored one earlier;
        // the key is removed whether or not the deletion succeeds.
        int userId = SharedPrefs.getNamed("share_data").getInt(KEY_UMENG_ALIAS, -1);
        if (userId >= 0) {
            pushAgent.deleteAlias(String.valueOf(userId), "SINA_WEIBO", (isSuccess, message) -> {
                SharedPrefs.getNamed("share_data").remove(KEY_UMENG_ALIAS);
                Logger2.debug("PushLog", "umeng remove alias isSuccess:" + isSuccess + " userid = " + userId + ", message:" + message);
            });
        } else {
            Logger2.debug("PushLog", "user has not login removeAlias()");
        }
    }

    @Override
    public void removeTags(String removeTagStr, String removeTagHostId) {
        if (!TextUtils.isEmpty(removeTagStr)) {
            // Each non-empty argument is deleted in its own call, so zone and host tags are
            // handled separately.
            pushAgent.getTagManager().deleteTags((isSuccess, s) -> {
                Logger2.debug("PushLog", "umeng remove zoneTag success:" + removeTagStr);
            }, removeTagStr);
        }

        if (!TextUtils.isEmpty(removeTagHostId)) {
            pushAgent.getTagManager().deleteTags((isSuccess, s) -> {
                Logger2.debug("PushLog", "umeng remove removeTagStr success:" + removeTagHostId);
            }, removeTagHostId);
        }
    }

    @Override
    public void setZone() {
        // Tags are not changed until the agent holds a registration id.
        if (!isRegister()) {
            return;
        }
        super.setZone();

        addTags(zoneTag, null);

        // The chosen zone is added and the other two of the three zones are removed; a zoneTag
        // that matches none of them is only added.
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))) {
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
            removeTags(context.getResources().getString(R.string.imi_zone_3), null);
        }

        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
            removeTags(context.getResources().getString(R.string.imi_zone_3), null);
        }

        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_3))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
        }
    }
}
