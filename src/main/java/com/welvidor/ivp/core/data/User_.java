/*
 * Holds the schema the object store uses for User: one Property per stored field, the id getter,
 * and the cursor factory that builds UserCursor. Each Property is built with the single __INSTANCE
 * as its owner. The store reads types, names and ids from here, and UserCursor copies the numeric
 * ids into its own constants. The interface getters only return static fields, and the order of
 * __ALL_PROPERTIES follows the ordinal given to each Property.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Describes how User is stored; the property ids match the entity "User" in MyObjectBox.
 */
public final class User_ implements EntityInfo<User> {

    /**
     * Declared before every Property because each one passes it as its owner. Static fields
     * initialise in text order, so moving this line below them would hand them null.
     */
    public static final User_ __INSTANCE = new User_();

    /**
     * The arguments are owner, ordinal, model property id, Java type and name. For id, true marks
     * it as the key property and the last string is its name in the database. Ordinals run from 0
     * to 41 down the class; the model ids do not follow them.
     */
    public static final Property<User> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The third number is the id UserCursor writes this field under, and stored values are found
     * again by that id. Here the ordinal is 1 but the model id is 37.
     */
    public static final Property<User> account = new Property<>(__INSTANCE, 1, 37, String.class, "account");

    /**
     * Int fields like this one are written through UserCursor's long-valued slots. Apart from id,
     * only virtualCurrency and conchAmount are declared long.
     */
    public static final Property<User> accType = new Property<>(__INSTANCE, 2, 2, int.class, "accType");

    public static final Property<User> avatarUrl = new Property<>(__INSTANCE, 3, 3, String.class, "avatarUrl");

    public static final Property<User> charmLevel = new Property<>(__INSTANCE, 4, 4, int.class, "charmLevel");

    public static final Property<User> firstChargeTimes = new Property<>(__INSTANCE, 5, 7, int.class, "firstChargeTimes");

    public static final Property<User> followerUser = new Property<>(__INSTANCE, 6, 8, int.class, "followerUser");

    public static final Property<User> goodnum = new Property<>(__INSTANCE, 7, 9, int.class, "goodnum");

    public static final Property<User> guajiTimes = new Property<>(__INSTANCE, 8, 10, int.class, "guajiTimes");

    public static final Property<User> hasRecharged = new Property<>(__INSTANCE, 9, 11, int.class, "hasRecharged");

    public static final Property<User> imToken = new Property<>(__INSTANCE, 10, 38, String.class, "imToken");

    public static final Property<User> is2WeekUser = new Property<>(__INSTANCE, 11, 12, int.class, "is2WeekUser");

    public static final Property<User> is3DayUser = new Property<>(__INSTANCE, 12, 13, int.class, "is3DayUser");

    public static final Property<User> isAuthenticated = new Property<>(__INSTANCE, 13, 14, int.class, "isAuthenticated");

    public static final Property<User> isNewer = new Property<>(__INSTANCE, 14, 15, int.class, "isNewer");

    public static final Property<User> level = new Property<>(__INSTANCE, 15, 16, int.class, "level");

    public static final Property<User> liveHostNum = new Property<>(__INSTANCE, 16, 17, int.class, "liveHostNum");

    public static final Property<User> mediaUpUrl = new Property<>(__INSTANCE, 17, 20, String.class, "mediaUpUrl");

    public static final Property<User> mobileNo = new Property<>(__INSTANCE, 18, 21, String.class, "mobileNo");

    public static final Property<User> mobileRoomId = new Property<>(__INSTANCE, 19, 39, String.class, "mobileRoomId");

    public static final Property<User> myUrl = new Property<>(__INSTANCE, 20, 22, String.class, "myUrl");

    public static final Property<User> nickName = new Property<>(__INSTANCE, 21, 23, String.class, "nickName");

    public static final Property<User> openId = new Property<>(__INSTANCE, 22, 24, String.class, "openId");

    public static final Property<User> password = new Property<>(__INSTANCE, 23, 25, String.class, "password");

    public static final Property<User> richLevel = new Property<>(__INSTANCE, 24, 26, int.class, "richLevel");

    public static final Property<User> sessionId = new Property<>(__INSTANCE, 25, 27, String.class, "sessionId");

    public static final Property<User> shareEmceeId = new Property<>(__INSTANCE, 26, 28, String.class, "shareEmceeId");

    public static final Property<User> token = new Property<>(__INSTANCE, 27, 29, String.class, "token");

    public static final Property<User> type = new Property<>(__INSTANCE, 28, 30, int.class, "type");

    public static final Property<User> uid = new Property<>(__INSTANCE, 29, 31, int.class, "uid");

    public static final Property<User> uploadUrl = new Property<>(__INSTANCE, 30, 32, String.class, "uploadUrl");

    public static final Property<User> userSecretKey = new Property<>(__INSTANCE, 31, 33, String.class, "userSecretKey");

    public static final Property<User> vip = new Property<>(__INSTANCE, 32, 34, int.class, "vip");

    /**
     * One of the two long properties; UserCursor sends it in the completing call, not in a batch
     * of four.
     */
    public static final Property<User> virtualCurrency = new Property<>(__INSTANCE, 33, 35, long.class, "virtualCurrency");

    public static final Property<User> wxToken = new Property<>(__INSTANCE, 34, 36, String.class, "wxToken");

    public static final Property<User> hide = new Property<>(__INSTANCE, 35, 40, int.class, "hide");

    public static final Property<User> returnDesc = new Property<>(__INSTANCE, 36, 41, String.class, "returnDesc");

    public static final Property<User> returnArray = new Property<>(__INSTANCE, 37, 42, String.class, "returnArray");

    public static final Property<User> shareHostId = new Property<>(__INSTANCE, 38, 43, String.class, "shareHostId");

    public static final Property<User> rongIMToken = new Property<>(__INSTANCE, 39, 44, String.class, "rongIMToken");

    public static final Property<User> conchAmount = new Property<>(__INSTANCE, 40, 45, long.class, "conchAmount");

    public static final Property<User> rongAudioToken = new Property<>(__INSTANCE, 41, 46, String.class, "rongAudioToken");

    /**
     * One entry per Property above, listed in ordinal order, so index n holds the property with
     * ordinal n. getAllProperties returns this same array, not a copy.
     */
    @SuppressWarnings("unchecked")
    public static final Property<User>[] __ALL_PROPERTIES = new Property[]{
            id,
            account,
            accType,
            avatarUrl,
            charmLevel,
            firstChargeTimes,
            followerUser,
            goodnum,
            guajiTimes,
            hasRecharged,
            imToken,
            is2WeekUser,
            is3DayUser,
            isAuthenticated,
            isNewer,
            level,
            liveHostNum,
            mediaUpUrl,
            mobileNo,
            mobileRoomId,
            myUrl,
            nickName,
            openId,
            password,
            richLevel,
            sessionId,
            shareEmceeId,
            token,
            type,
            uid,
            uploadUrl,
            userSecretKey,
            vip,
            virtualCurrency,
            wxToken,
            hide,
            returnDesc,
            returnArray,
            shareHostId,
            rongIMToken,
            conchAmount,
            rongAudioToken,
    };

    /**
     * getIdProperty returns this, the same object as id, which is also the only property flagged
     * as the key.
     */
    public static final Property<User> __ID_PROPERTY = id;

    /**
     * A single shared factory that the store uses to build a UserCursor for each cursor it opens
     * on User.
     */
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    /**
     * UserCursor.ID_GETTER refers to this same object.
     */
    @Internal
    public static final UserIdGetter __ID_GETTER = new UserIdGetter();

    @Internal
    public static final class UserIdGetter implements IdGetter<User> {
        /**
         * Reads the field directly, so a User that has never been put reports 0, which the store
         * treats as a new object.
         */
        public long getId(User object) {
            return object.id;
        }
    }

    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<User> getEntityClass() {
        // The field is declared further down, but static fields are all set before any instance
        // method can run, so where it sits does not matter here.
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * The entity name and database name are both the User class name. __ENTITY_ID is the entity's
     * numeric id in the store model.
     */
    public static final String __DB_NAME = "User";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "User";

    public static final Class<User> __ENTITY_CLASS = User.class;
}
