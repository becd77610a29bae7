/*
 * Describes ShieldId for the store: entity id 19, the id property and one String userId property.
 * It also supplies the cursor factory and the id getter. MyObjectBox registers __INSTANCE, and
 * ShieldIdCursor takes the userId property id (2) and the id getter from here. Unlike NewUser_,
 * the getter reads the id through getId() rather than a field.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * Properties and metadata of the entity ShieldId.
 */
public final class ShieldId_ implements EntityInfo<ShieldId> {
    public static final String __DB_NAME = "ShieldId";
    public static final int __ENTITY_ID = 19;
    public static final String __ENTITY_NAME = "ShieldId";

    public final static Class<ShieldId> __ENTITY_CLASS = ShieldId.class;
    public final static CursorFactory<ShieldId> __CURSOR_FACTORY = new ShieldIdCursor.Factory();
    @Internal
    public final static ShieldIdIdGetter __ID_GETTER = new ShieldIdIdGetter();
    /**
     * Must stay above the Property fields. Static fields initialise in textual order, and each
     * Property below receives this instance.
     */
    public final static ShieldId_ __INSTANCE = new ShieldId_();
    public final static Property<ShieldId> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Position 1, property id 2, String type. This id is the one ShieldIdCursor sends with a
     * non-null userId.
     */
    public final static Property<ShieldId> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    @SuppressWarnings("unchecked")
    public final static Property<ShieldId>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId
    };
    public final static Property<ShieldId> __ID_PROPERTY = id;

    @Override
    public Property<ShieldId>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ShieldId> getIdProperty() {
        return __ID_PROPERTY;
    }


    @Override
    public CursorFactory<ShieldId> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ShieldId> getIdGetter() {
        return __ID_GETTER;
    }


    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ShieldId> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /** Internal usage only.*/
    @Internal
    public static final class ShieldIdIdGetter implements IdGetter<ShieldId> {
        @Override
        public long getId(ShieldId object) {
            // ShieldIdCursor.getId delegates here, so the store sees whatever ShieldId.getId
            // returns.
            return object.getId();
        }
    }

}
