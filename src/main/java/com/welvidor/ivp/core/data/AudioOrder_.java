/*
 * Describes the AudioOrder entity to the ObjectBox store: one static Property per persisted field,
 * the id property, the cursor factory and the id getter, plus the entity's numeric id and names.
 * All of it is reached through the EntityInfo getters on the single shared instance. Queries and
 * cursors read these statics rather than inspecting AudioOrder itself, so each Property's model id
 * must stay in step with the stored schema.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AudioOrder_ implements EntityInfo<AudioOrder> {

    /**
     * Declared before the properties because each Property constructor receives it; moved below
     * them, the properties would be built with a null owner during static initialization.
     */
    public static final AudioOrder_ __INSTANCE = new AudioOrder_();

    /**
     * Arguments are owner, ordinal (position in __ALL_PROPERTIES), model property id, Java type
     * and name; the true flag marks this as the id property, and the last string is its database
     * name.
     */
    public static final Property<AudioOrder> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<AudioOrder> inviteId = new Property<>(__INSTANCE, 1, 2, String.class,
            "inviteId");

    public static final Property<AudioOrder> expireTime = new Property<>(__INSTANCE, 2, 3,
            long.class, "expireTime");

    public static final Property<AudioOrder> formatTime = new Property<>(__INSTANCE, 3, 4,
            String.class, "formatTime");

    public static final Property<AudioOrder> aliasId = new Property<>(__INSTANCE, 4, 5, String.class,
            "aliasId");

    public static final Property<AudioOrder> avatar = new Property<>(__INSTANCE, 5, 6, String.class,
            "avatar");

    public static final Property<AudioOrder> nickname = new Property<>(__INSTANCE, 6, 7, String.class,
            "nickname");

    /**
     * Ordinal and model id differ here: anonymous is eighth in order but carries model id 10,
     * while state and receiverUserId keep ids 8 and 9, so the id, not the position, identifies a
     * stored field.
     */
    public static final Property<AudioOrder> anonymous = new Property<>(__INSTANCE, 7, 10,
            boolean.class, "anonymous");

    public static final Property<AudioOrder> state = new Property<>(__INSTANCE, 8, 8, int.class,
            "state");

    public static final Property<AudioOrder> receiverUserId = new Property<>(__INSTANCE, 9,
            9, String.class, "receiverUserId");

    /**
     * Order matches each property's ordinal, 0 to 9; reordering the array without changing the
     * ordinals would make the two disagree.
     */
    public static final Property<AudioOrder>[] __ALL_PROPERTIES = new Property[]{
            id,
            inviteId,
            expireTime,
            formatTime,
            aliasId,
            avatar,
            nickname,
            anonymous,
            state,
            receiverUserId,
    };

    public static final Property<AudioOrder> __ID_PROPERTY = id;

    public static final CursorFactory<AudioOrder> __CURSOR_FACTORY = new AudioOrderCursor.Factory();

    @Internal
    public static final AudioOrderIdGetter __ID_GETTER = new AudioOrderIdGetter();

    @Internal
    public static final class AudioOrderIdGetter implements IdGetter<AudioOrder> {
        /**
         * No null check, so passing null throws NullPointerException.
         */
        public long getId(AudioOrder object) {
            return object.getId();
        }
    }

    @Override
    public io.objectbox.Property<AudioOrder>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<AudioOrder> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<AudioOrder> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<AudioOrder> getIdGetter() {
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
    public CursorFactory<AudioOrder> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Equal to __ENTITY_NAME here, yet getDbName and getEntityName return the two separately.
     */
    public static final String __DB_NAME = "AudioOrder";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "AudioOrder";

    public static final Class<AudioOrder> __ENTITY_CLASS = AudioOrder.class;
}
