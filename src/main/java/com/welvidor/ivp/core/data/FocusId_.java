/*
 * Metadata for FocusId: an id property and one String userId property, each with its ordinal and
 * model id, plus the cursor factory and id getter that ObjectBox cursors use. Every EntityInfo
 * method returns one of the static constants, so the shared __INSTANCE carries no state of its
 * own.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FocusId_ implements EntityInfo<FocusId> {

    /**
     * Created before the two Property fields, which pass it as their owner during static
     * initialization.
     */
    public static final FocusId_ __INSTANCE = new FocusId_();

    public static final Property<FocusId> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    /**
     * Model id 2 is the value FocusIdCursor caches as __ID_userId and passes on put.
     */
    public static final Property<FocusId> userId = new Property<>(__INSTANCE, 1, 2, String.class,
            "userId");

    public static final Property<FocusId>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
    };

    public static final Property<FocusId> __ID_PROPERTY = id;

    public static final CursorFactory<FocusId> __CURSOR_FACTORY = new FocusIdCursor.Factory();

    @Internal
    public static final FocusIdIdGetter __ID_GETTER = new FocusIdIdGetter();

    @Internal
    public static final class FocusIdIdGetter implements IdGetter<FocusId> {
        /**
         * Used by FocusIdCursor.getId; a null object throws NullPointerException.
         */
        public long getId(FocusId object) {
            return object.getId();
        }
    }

    @Override
    public io.objectbox.Property<FocusId>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<FocusId> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<FocusId> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<FocusId> getIdGetter() {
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
    public CursorFactory<FocusId> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final String __DB_NAME = "FocusId";

    /**
     * Returned by getEntityId as this entity's number in the store's model.
     */
    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "FocusId";

    public static final Class<FocusId> __ENTITY_CLASS = FocusId.class;
}
