/*
 * Builds a User from a JSON object, and resets the stored User with box id 1 to blank defaults
 * while also replacing the cached CommonData.currentUser.
 */
package app.util;

import com.welvidor.ivp.core.data.User;

import base.CommonData;

import org.json.JSONObject;

import app.core.DatabaseHolder;
import io.objectbox.Box;

public class UserFactory {

    /**
     * Missing keys fall back to "" from optString and to 0 from optInt and optLong. The mobile
     * room id is read from the key "mRoomId", and imToken is always "". The result is not saved to
     * the box.
     */
    public static User parseUser(JSONObject jsonObject) {

        User user = new User();
        user.setAvatarUrl(jsonObject.optString("avatarUrl"));
        user.setGoodnum(jsonObject.optInt("goodnum"));
        user.setHasRecharged(jsonObject.optInt("hasRecharged"));
        user.setImToken("");
        user.setIs2WeekUser(jsonObject.optInt("is2WeekUser"));
        user.setIs3DayUser(jsonObject.optInt("is3DayUser"));
        user.setIsAuthenticated(jsonObject.optInt("isAuthenticated"));
        user.setLevel(jsonObject.optInt("level"));
        user.setMediaUpUrl(jsonObject.optString("mediaUpUrl"));
        user.setMobileNo(jsonObject.optString("mobileNo"));
        user.setMobileRoomId(jsonObject.optString("mRoomId"));
        user.setNickName(jsonObject.optString("nickName"));
        user.setRichLevel(jsonObject.optInt("richLevel"));
        user.setSessionId(jsonObject.optString("sessionId"));
        user.setToken(jsonObject.optString("token"));
        user.setUid(jsonObject.optInt("uid"));
        user.setUserSecretKey(jsonObject.optString("userSecretKey"));
        user.setUploadUrl(jsonObject.optString("uploadUrl"));
        user.setVirtualCurrency(jsonObject.optLong("virtualCurrency"));

        user.setVip(jsonObject.optInt("vip"));
        user.setHide(jsonObject.optInt("hide"));

        return user;
    }

    /**
     * Does nothing, cache included, when no record with id 1 exists. uid becomes -1, the value
     * getUidOrDefault also returns for a uid of 0, and accType becomes 1. Fields not set here,
     * such as hide, uploadUrl, shareHostId and rongAudioToken, keep their stored values.
     */
    public static void clearUser() {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setAvatarUrl("");
        user.setGoodnum(0);
        user.setHasRecharged(0);
        user.setImToken("");
        user.setIs2WeekUser(0);
        user.setIs3DayUser(0);
        user.setIsAuthenticated(0);
        user.setLevel(0);
        user.setMediaUpUrl("");
        user.setMobileNo("");
        user.setMobileRoomId("");
        user.setNickName("");
        user.setRichLevel(0);
        user.setSessionId("");
        user.setToken("");
        user.setUid(-1);
        user.setUserSecretKey("");
        user.setVirtualCurrency(0L);
        user.setConchAmount(0L);

        user.setVip(0);
        user.setAccType(1);
        user.setAccount("");
        user.setOpenId("");
        user.setPassword("");
        user.setRongIMToken("");

        // The object just saved becomes the cache, so CommonData.currentUser matches the box after
        // the reset.
        userBox.put(user);
        CommonData.currentUser = user;
    }

}
