/*
 * Describes ShutupUser's storage to ObjectBox: the id, roomId and shutupTimeMillis properties, the
 * id property, the factory for ShutupUserCursor and an id getter. All of them are reached through
 * the single __INSTANCE, and each instance method only returns a static field.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Describes how ShutupUser is stored; the property ids match the entity "ShutupUser" in MyObjectBox.
 */
public final class ShutupUser_ implements EntityInfo<ShutupUser> {

    /**
     * Declared ahead of the Property fields, which take it as owner, because static fields are set
     * in textual order.
     */
    public static final ShutupUser_ __INSTANCE = new ShutupUser_();

    public static final Property<ShutupUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ShutupUser> roomId = new Property<>(__INSTANCE, 1, 2, String.class, "roomId");

    /**
     * Here each model id is one more than the position, but Gift_ and Urls_ show the two need not
     * agree, so look fields up through these constants.
     */
    public static final Property<ShutupUser> shutupTimeMillis = new Property<>(__INSTANCE, 2, 3, long.class, "shutupTimeMillis");

    /**
     * The index of each entry equals its first constructor argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ShutupUser>[] __ALL_PROPERTIES = new Property[]{
            id,
            roomId,
            shutupTimeMillis,
    };

    public static final Property<ShutupUser> __ID_PROPERTY = id;

    public static final CursorFactory<ShutupUser> __CURSOR_FACTORY = new ShutupUserCursor.Factory();

    @Internal
    public static final ShutupUserIdGetter __ID_GETTER = new ShutupUserIdGetter();

    @Internal
    public static final class ShutupUserIdGetter implements IdGetter<ShutupUser> {
        public long getId(ShutupUser object) {
            return object.id;
        }
    }

    /**
     * Returns the shared array, not a copy.
     */
    @Override
    public Property<ShutupUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ShutupUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<ShutupUser> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<ShutupUser> getIdGetter() {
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
    public CursorFactory<ShutupUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final String __DB_NAME = "ShutupUser";

    /**
     * Entity id in the store's model, returned by getEntityId; like the property ids it names
     * stored data rather than any order in code.
     */
    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "ShutupUser";

    public static final Class<ShutupUser> __ENTITY_CLASS = ShutupUser.class;
}
