/*
 * Metadata for AutoReplyStatus as ObjectBox uses it: static Property descriptors for id, userId,
 * targetId and hasAutoReply, grouped in __ALL_PROPERTIES. The id getter and the
 * AutoReplyStatusCursor factory let cursors read ids and write records. The EntityInfo getters
 * return these statics from the one shared instance, and the cursor copies the property ids at
 * load time.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AutoReplyStatus_ implements EntityInfo<AutoReplyStatus> {

    /**
     * Must precede the Property fields, which pass it to their constructors while the class
     * initializes.
     */
    public static final AutoReplyStatus_ __INSTANCE = new AutoReplyStatus_();

    /**
     * The id property carries model id 4 while the data fields hold 1 to 3, so ids are not handed
     * out in declaration order; AutoReplyStatusCursor passes only the data fields' ids to the
     * store on put.
     */
    public static final Property<AutoReplyStatus> id = new Property<>(__INSTANCE, 0, 4, long.class, "id", true,
            "id");

    public static final Property<AutoReplyStatus> userId = new Property<>(__INSTANCE, 1, 1, long.class, "userId");

    public static final Property<AutoReplyStatus> targetId = new Property<>(__INSTANCE, 2, 2, long.class, "targetId");

    public static final Property<AutoReplyStatus> hasAutoReply = new Property<>(__INSTANCE, 3, 3, boolean.class, "hasAutoReply");

    /**
     * Listed in ordinal order 0 to 3, matching the second constructor argument of each property.
     */
    public static final Property<AutoReplyStatus>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            targetId,
            hasAutoReply,
    };

    public static final Property<AutoReplyStatus> __ID_PROPERTY = id;

    public static final CursorFactory<AutoReplyStatus> __CURSOR_FACTORY = new AutoReplyStatusCursor.Factory();

    @Internal
    public static final AutoReplyStatusIdGetter __ID_GETTER = new AutoReplyStatusIdGetter();

    @Internal
    public static final class AutoReplyStatusIdGetter implements IdGetter<AutoReplyStatus> {
        public long getId(AutoReplyStatus object) {
            return object.getId();
        }
    }

    @Override
    public io.objectbox.Property<AutoReplyStatus>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<AutoReplyStatus> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<AutoReplyStatus> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<AutoReplyStatus> getIdGetter() {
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
    public CursorFactory<AutoReplyStatus> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final String __DB_NAME = "AutoReplyStatus";

    /**
     * Returned by getEntityId; AudioOrder uses 15, Car 3 and FocusId 18, so each entity keeps its
     * own number.
     */
    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "AutoReplyStatus";

    public static final Class<AutoReplyStatus> __ENTITY_CLASS = AutoReplyStatus.class;
}
