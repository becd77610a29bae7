/*
 * Describes the AccountInfo entity to ObjectBox: one Property object per field, an ordered array
 * of them, the id property, the factory that builds AccountInfoCursor, and an IdGetter. The static
 * singleton hands these out through the EntityInfo methods, and AccountInfoCursor takes its
 * property ids and id getter from here.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "AccountInfo".
 */
public final class AccountInfo_ implements EntityInfo<AccountInfo> {

    /**
     * Must stay above the Property fields. Static initializers run in source order, so each new
     * Property(__INSTANCE, ...) would otherwise receive null.
     */
    public static final AccountInfo_ __INSTANCE = new AccountInfo_();

    /**
     * The arguments are the owner, the position in __ALL_PROPERTIES, the property id, the Java
     * type and the name; the trailing true and name mark this as the id property.
     */
    public static final Property<AccountInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Position and id differ here: userId sits at position 1 but has property id 8, and loginTime
     * at position 8 has id 9. Code must therefore read .id rather than count fields.
     */
    public static final Property<AccountInfo> userId = new Property<>(__INSTANCE, 1, 8, int.class, "userId");
    public static final Property<AccountInfo> account = new Property<>(__INSTANCE, 2, 2, String.class, "account");
    public static final Property<AccountInfo> password = new Property<>(__INSTANCE, 3, 3, byte[].class, "password");
    public static final Property<AccountInfo> avatar = new Property<>(__INSTANCE, 4, 4, String.class, "avatar");
    public static final Property<AccountInfo> isMobile = new Property<>(__INSTANCE, 5, 5, boolean.class, "isMobile");
    public static final Property<AccountInfo> nickname = new Property<>(__INSTANCE, 6, 6, String.class, "nickname");
    public static final Property<AccountInfo> divideId = new Property<>(__INSTANCE, 7, 7, int.class, "divideId");
    public static final Property<AccountInfo> loginTime = new Property<>(__INSTANCE, 8, 9, long.class, "loginTime");
    public static final Property<AccountInfo> openId = new Property<>(__INSTANCE, 9, 10, String.class, "openId");
    public static final Property<AccountInfo> goodNum = new Property<>(__INSTANCE, 10, 11, int.class, "goodNum");

    /**
     * The order must match the second constructor argument of each Property, 0 through 10.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AccountInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            account,
            password,
            avatar,
            isMobile,
            nickname,
            divideId,
            loginTime,
            openId,
            goodNum
    };

    public static final Property<AccountInfo> __ID_PROPERTY = id;

    public static final CursorFactory<AccountInfo> __CURSOR_FACTORY = new AccountInfoCursor.Factory();
    @Internal
    public static final AccountInfoIdGetter __ID_GETTER = new AccountInfoIdGetter();

    @Override
    public Property<AccountInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AccountInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<AccountInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Repeats the literal held in __DB_NAME, so both need changing together; the same holds for
     * getEntityId and __ENTITY_ID.
     */
    @Override
    public String getDbName() {
        return "AccountInfo";
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public Class<AccountInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<AccountInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class AccountInfoIdGetter implements IdGetter<AccountInfo> {
        /**
         * Reads the public id field directly; AccountInfoCursor.getId delegates here.
         */
        @Override
        public long getId(AccountInfo object) {
            return object.id;
        }
    }

    public static final Class<AccountInfo> __ENTITY_CLASS = AccountInfo.class;

    public static final String __DB_NAME = "AccountInfo";

    public static final int __ENTITY_ID = 2;


    public static final String __ENTITY_NAME = "AccountInfo";

}
