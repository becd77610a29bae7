/*
 * Caches the single stored User, kept in ObjectBox under id 1, in CommonData.currentUser and wraps
 * it with field readers and writers. Readers go through getUser, which fills the cache on first
 * use. Each writer reloads record 1 from the box, changes one or two fields, puts the record back
 * and makes it the new cache, so edits made only to the old cached object are dropped. Writers do
 * nothing when no record 1 exists.
 */
package app.util;

import androidx.annotation.NonNull;

import com.welvidor.ivp.core.data.User;

import base.CommonData;

import app.core.DatabaseHolder;
import io.objectbox.Box;

public class UserSession {

    @NonNull
    public static User getUser() {
        // Loads only while the cache is null. Once it is set, the box is not read again here, and
        // changes written to the box without updating the cache go unseen.
        if (CommonData.currentUser == null) {
            User user = DatabaseHolder.getDatabase().boxFor(User.class).get(1L);
            if (user == null) {
                // With no stored record, an empty User is cached but never saved, and the writers
                // below still find no record and change nothing.
                CommonData.currentUser = new User();
            } else {
                CommonData.currentUser = user;
            }
        }
        return CommonData.currentUser;
    }

    /**
     * A uid of 0 is returned as -1. Any other value, including the -1 set by clearUser, is
     * returned as it is.
     */
    public static int getUidOrDefault() {
        int uid = getUser().getUid();
        return uid == 0 ? -1 : getUser().getUid();
    }

    /**
     * Every writer below follows this pattern: get(1L), set the field, put, then cache the saved
     * object.
     */
    public static void updateVip(int vip) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setVip(vip);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateRichLevel(int richLevel) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setRichLevel(richLevel);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateMobileNo(String mobie) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setMobileNo(mobie);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updatePassword(String password) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setPassword(password);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateNickName(String nickName) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setNickName(nickName);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateAvatarUrl(String avatarUrl) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setAvatarUrl(avatarUrl);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateImToken(String imToken) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setImToken(imToken);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateShareHostId(String shareHostId) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setShareHostId(shareHostId);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    /**
     * Stores 1, the only value hasRecharged treats as true.
     */
    public static void markRecharged() {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setHasRecharged(1);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateHide(int hide) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setHide(hide);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    /**
     * Both fields change in a single put.
     */
    public static void updateReturnInfo(String returnDesc, String returnArray) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setReturnDesc(returnDesc);
        user.setReturnArray(returnArray);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    /**
     * Writes empty strings, not null, to both return fields.
     */
    public static void clearReturnInfo() {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setReturnDesc("");
        user.setReturnArray("");
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateVirtualCurrency(long virtualCurrency) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setVirtualCurrency(virtualCurrency);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateConchAmount(long conchAmount) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setConchAmount(conchAmount);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateRongIMToken(String rongIMToken) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setRongIMToken(rongIMToken);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    public static void updateRongAudioToken(String rongAudioToken) {
        Box userBox = DatabaseHolder.getDatabase().boxFor(User.class);
        User user = (User) userBox.get(1L);
        if (user == null) {
            return;
        }
        user.setRongAudioToken(rongAudioToken);
        userBox.put(user);
        CommonData.currentUser = user;
    }

    /**
     * Only exactly 1 counts, so 0, 2 or -1 all read as false.
     */
    public static boolean hasRecharged() {
        return getUser().getHasRecharged() == 1;
    }

    /**
     * Same rule as hasRecharged: only a stored 1 gives true.
     */
    public static boolean isTwoWeekUser() {
        return getUser().getIs2WeekUser() == 1;
    }

    /**
     * These getters read through getUser, so the first call may load record 1 from the box. With
     * no record, they return the defaults of the empty cached User.
     */
    public static int getVip2() {
        return getUser().getVip();
    }

    public static String getMobileNo2() {
        return getUser().getMobileNo();
    }

    public static String getImToken2() {
        return getUser().getImToken();
    }

    public static String getNickName2() {
        return getUser().getNickName();
    }

    public static String getMobileRoomId2() {
        return getUser().getMobileRoomId();
    }

    public static String getMediaUpUrl2() {
        return getUser().getMediaUpUrl();
    }

    public static String getUserSecretKey2() {
        return getUser().getUserSecretKey();
    }

    public static String getRongIMToken2() {
        return getUser().getRongIMToken();
    }

    public static String getRongAudioToken2() {
        return getUser().getRongAudioToken();
    }

}
