/*
 * Turns one User into the write calls of the ObjectBox native cursor. The store gets a UserCursor
 * from Factory, which User_ hands out as its cursor factory, inside a transaction. put reads the
 * fields straight off the entity and sends them in batches to the native handle held by the base
 * class, each value tagged with a numeric property id copied from User_. The first batch opens the
 * record and the last commits it and returns the id, which put writes back into the entity. getId
 * reads the id through the getter User_ shares, so both classes stay tied to the same id field.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Writes User objects to the store, each value under the property id User_ gives it.
 */
public final class UserCursor extends Cursor<User> {
    /**
     * The same getter object User_ exposes, so this cursor and the entity info read ids the same
     * way; getId only delegates to it.
     */
    public static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    /**
     * Each constant copies a property's model id from User_ when this class loads, so it always
     * mirrors User_ and put need not touch the Property objects on every write.
     */
    public static final int __ID_account = User_.account.id;
    public static final int __ID_accType = User_.accType.id;
    public static final int __ID_avatarUrl = User_.avatarUrl.id;
    public static final int __ID_charmLevel = User_.charmLevel.id;
    public static final int __ID_firstChargeTimes = User_.firstChargeTimes.id;
    public static final int __ID_followerUser = User_.followerUser.id;
    public static final int __ID_goodnum = User_.goodnum.id;
    public static final int __ID_guajiTimes = User_.guajiTimes.id;
    public static final int __ID_hasRecharged = User_.hasRecharged.id;
    public static final int __ID_imToken = User_.imToken.id;
    public static final int __ID_is2WeekUser = User_.is2WeekUser.id;
    public static final int __ID_is3DayUser = User_.is3DayUser.id;
    public static final int __ID_isAuthenticated = User_.isAuthenticated.id;
    public static final int __ID_isNewer = User_.isNewer.id;
    public static final int __ID_level = User_.level.id;
    public static final int __ID_liveHostNum = User_.liveHostNum.id;
    public static final int __ID_mediaUpUrl = User_.mediaUpUrl.id;
    public static final int __ID_mobileNo = User_.mobileNo.id;
    public static final int __ID_mobileRoomId = User_.mobileRoomId.id;
    public static final int __ID_myUrl = User_.myUrl.id;
    public static final int __ID_nickName = User_.nickName.id;
    public static final int __ID_openId = User_.openId.id;
    public static final int __ID_password = User_.password.id;
    public static final int __ID_richLevel = User_.richLevel.id;
    public static final int __ID_sessionId = User_.sessionId.id;
    public static final int __ID_shareEmceeId = User_.shareEmceeId.id;
    public static final int __ID_token = User_.token.id;
    public static final int __ID_type = User_.type.id;
    public static final int __ID_uid = User_.uid.id;
    public static final int __ID_uploadUrl = User_.uploadUrl.id;
    public static final int __ID_userSecretKey = User_.userSecretKey.id;
    public static final int __ID_vip = User_.vip.id;
    public static final int __ID_virtualCurrency = User_.virtualCurrency.id;
    public static final int __ID_wxToken = User_.wxToken.id;
    public static final int __ID_hide = User_.hide.id;
    public static final int __ID_returnDesc = User_.returnDesc.id;
    public static final int __ID_returnArray = User_.returnArray.id;
    public static final int __ID_shareHostId = User_.shareHostId.id;
    public static final int __ID_rongIMToken = User_.rongIMToken.id;
    public static final int __ID_conchAmount = User_.conchAmount.id;
    public static final int __ID_rongAudioToken = User_.rongAudioToken.id;

    /**
     * The store supplies tx and the native cursor handle when it opens a cursor through Factory;
     * User_.__INSTANCE tells the base class which entity's properties this cursor writes.
     */
    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(User entity) {
        // Each string is paired with an id that is 0 when the value is null, and an id of 0 leaves
        // that slot unwritten, so a null string is stored as absent rather than as empty text.
        // Example: a null nickName gives __id_nickName 0, and the fourth slot of the second batch
        // carries nothing.
        String account = entity.account;
        int __id_account = account != null ? __ID_account : 0;
        String avatarUrl = entity.avatarUrl;
        int __id_avatarUrl = avatarUrl != null ? __ID_avatarUrl : 0;
        String imToken = entity.imToken;
        int __id_imToken = imToken != null ? __ID_imToken : 0;
        String mediaUpUrl = entity.mediaUpUrl;
        int __id_mediaUpUrl = mediaUpUrl != null ? __ID_mediaUpUrl : 0;
        String mobileNo = entity.mobileNo;
        int __id_mobileNo = mobileNo != null ? __ID_mobileNo : 0;
        String mobileRoomId = entity.mobileRoomId;
        int __id_mobileRoomId = mobileRoomId != null ? __ID_mobileRoomId : 0;
        String myUrl = entity.myUrl;
        int __id_myUrl = myUrl != null ? __ID_myUrl : 0;
        String nickName = entity.nickName;
        int __id_nickName = nickName != null ? __ID_nickName : 0;
        String openId = entity.openId;
        int __id_openId = openId != null ? __ID_openId : 0;
        String password = entity.password;
        int __id_password = password != null ? __ID_password : 0;
        String sessionId = entity.sessionId;
        int __id_sessionId = sessionId != null ? __ID_sessionId : 0;
        String shareEmceeId = entity.shareEmceeId;
        int __id_shareEmceeId = shareEmceeId != null ? __ID_shareEmceeId : 0;
        String token = entity.token;
        int __id_token = token != null ? __ID_token : 0;
        String uploadUrl = entity.uploadUrl;
        int __id_uploadUrl = uploadUrl != null ? __ID_uploadUrl : 0;
        String userSecretKey = entity.userSecretKey;
        int __id_userSecretKey = userSecretKey != null ? __ID_userSecretKey : 0;
        String wxToken = entity.wxToken;
        int __id_wxToken = wxToken != null ? __ID_wxToken : 0;
        String returnDesc = entity.returnDesc;
        int __id_returnDesc = returnDesc != null ? __ID_returnDesc : 0;
        String returnArray = entity.returnArray;
        int __id_returnArray = returnArray != null ? __ID_returnArray : 0;
        String shareHostId = entity.shareHostId;
        int __id_shareHostId = shareHostId != null ? __ID_shareHostId : 0;
        String rongIMToken = entity.rongIMToken;
        int __id_rongIMToken = rongIMToken != null ? __ID_rongIMToken : 0;
        String rongAudioToken = entity.rongAudioToken;
        int __id_rongAudioToken = rongAudioToken != null ? __ID_rongAudioToken : 0;
        // Strings go four per call. PUT_FLAG_FIRST starts a new record, so this call has to come
        // before every other collect. The 0 key is read only by the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id_account, account, __id_avatarUrl, avatarUrl, __id_imToken, imToken, __id_mediaUpUrl, mediaUpUrl);
        collect400000(cursor, 0, 0, __id_mobileNo, mobileNo, __id_mobileRoomId, mobileRoomId, __id_myUrl, myUrl, __id_nickName, nickName);
        collect400000(cursor, 0, 0, __id_openId, openId, __id_password, password, __id_sessionId, sessionId, __id_shareEmceeId, shareEmceeId);
        collect400000(cursor, 0, 0, __id_token, token, __id_uploadUrl, uploadUrl, __id_userSecretKey, userSecretKey, __id_wxToken, wxToken);
        collect400000(cursor, 0, 0, __id_returnDesc, returnDesc, __id_returnArray, returnArray, __id_shareHostId, shareHostId, __id_rongIMToken, rongIMToken);
        // The int fields have no null case and go into long-valued slots four per call, always
        // with their real ids, so a value of 0 is still stored as 0.
        collect004000(cursor, 0, 0, __ID_accType, entity.accType, __ID_charmLevel, entity.charmLevel, __ID_firstChargeTimes, entity.firstChargeTimes, __ID_followerUser, entity.followerUser);
        collect004000(cursor, 0, 0, __ID_goodnum, entity.goodnum, __ID_guajiTimes, entity.guajiTimes, __ID_hasRecharged, entity.hasRecharged, __ID_is2WeekUser, entity.is2WeekUser);
        collect004000(cursor, 0, 0, __ID_is3DayUser, entity.is3DayUser, __ID_isAuthenticated, entity.isAuthenticated, __ID_isNewer, entity.isNewer, __ID_level, entity.level);
        collect004000(cursor, 0, 0, __ID_liveHostNum, entity.liveHostNum, __ID_richLevel, entity.richLevel, __ID_type, entity.type, __ID_uid, entity.uid);
        // The completing call carries the one leftover string, the two long fields and the vip and
        // hide ints; its unused string, byte-array, long, int, float and double slots get id 0.
        // PUT_FLAG_COMPLETE commits the record under entity.id. An id of 0 makes the store assign
        // a new one, so a fresh User comes back with its new id, while a nonzero id overwrites
        // that record.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id_rongAudioToken, rongAudioToken, 0, null, 0, null, 0, null, __ID_virtualCurrency, entity.virtualCurrency, __ID_conchAmount, entity.conchAmount, 0, 0, __ID_vip, entity.vip, __ID_hide, entity.hide, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back makes a later put of the same object update this record
        // instead of inserting another.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * The store calls createCursor whenever it needs a User cursor; the factory only wraps the
     * handle and transaction it is given.
     */
    @Internal
    public static final class Factory implements CursorFactory<User> {
        public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserCursor(tx, cursor, boxStore);
        }
    }
}
