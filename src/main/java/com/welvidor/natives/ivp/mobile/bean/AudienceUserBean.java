/*
 * Holds one audience member of a live room: id, avatar, nickname, entry time and a sort rank. The
 * two parseFromEnterMsg factories build it from an enter-room message, either a UserMsgBean or raw
 * JSON, resolving the avatar URL and deriving the rank from a URL-encoded, pipe-separated msg
 * string through LevelFormatter.calcSort. The constructor stamps the entry time, which isNewEnter
 * compares against the clock.
 */
package com.welvidor.natives.ivp.mobile.bean;

import android.text.TextUtils;

import api2.UrlBuilder;

import app.util2.LevelFormatter;

import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;

import java.net.URLDecoder;

import org.json.JSONObject;

public class AudienceUserBean {
    public int uid;
    public String avatarUrl;
    /**
     * Milliseconds since the epoch, set to the creation time unless setEnterTime overrides it.
     */
    public long enterTime;
    public String nickName;
    public int sort;

    public AudienceUserBean(){
        enterTime = System.currentTimeMillis();
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * True for 35 000 ms after entry: an entry 20 s ago gives 20 000 < 35 000, so true, while one
     * 40 s ago gives false.
     */
    public boolean isNewEnter() {
        return (System.currentTimeMillis() - enterTime) < 35 * 1000;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public static AudienceUserBean parseFromEnterMsg(EnterRoomData.UserMsgBean userMsgBean) {
        AudienceUserBean user = new AudienceUserBean();
        user.setUid(userMsgBean.getFi());
        user.setAvatarUrl(UrlBuilder.resolveUrl(userMsgBean.getAvatar()));
        int watch = userMsgBean.getWatch();
        String msg = userMsgBean.getMsg() == null ? null : URLDecoder.decode(userMsgBean.getMsg());
        if (!TextUtils.isEmpty(msg)) {
            // The decoded msg must have at least seven '|'-separated fields: 0 vip level, 1 rich
            // level, 2 role, 3 reg and 6 car, with fields 4 and 5 not read. For example
            // "3|5|a|1|x|y|2" gives viplev 3, rich 5, role "a", reg 1, car 2. Fewer fields or a
            // non-numeric value throws here, and this overload lets the exception reach the
            // caller.
            String msgInfos[] = msg.split("\\|");
            int viplev = Integer.parseInt(msgInfos[0]);
            int rich = Integer.parseInt(msgInfos[1]);
            String sRole = msgInfos[2];
            int reg = Integer.parseInt(msgInfos[3]);
            int car = Integer.parseInt(msgInfos[6]);
            int rank = LevelFormatter
                    .calcSort(sRole, user.getUid(), viplev, rich, car,
                            watch, reg);
            user.setSort(rank);
        }
        return user;
    }

    public static AudienceUserBean parseFromEnterMsg(JSONObject jsonObject) {
        try {
            AudienceUserBean user = new AudienceUserBean();
            user.setUid(jsonObject.optInt("fi"));
            user.setAvatarUrl(UrlBuilder.resolveUrl(jsonObject.optString("avatar")));
            int watch = jsonObject.optInt("watch");
            // optString yields an empty string when msg is absent, so the sort stays 0; any parse
            // failure below is caught and the method returns null instead of a user.
            String msg = URLDecoder.decode(jsonObject.optString("msg"));
            if (!TextUtils.isEmpty(msg)) {
                String msgInfos[] = msg.split("\\|");
                int viplev = Integer.parseInt(msgInfos[0]);
                int rich = Integer.parseInt(msgInfos[1]);
                String sRole = msgInfos[2];
                int reg = Integer.parseInt(msgInfos[3]);
                int car = Integer.parseInt(msgInfos[6]);
                int rank = LevelFormatter
                        .calcSort(sRole, user.getUid(), viplev, rich, car,
                                watch, reg);
                user.setSort(rank);
            }
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
