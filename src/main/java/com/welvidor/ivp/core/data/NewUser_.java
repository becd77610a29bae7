/*
 * Describes NewUser for the store: its name, entity id 1 and four properties. It also supplies the
 * cursor factory and id getter the store uses to open cursors and read ids. MyObjectBox registers
 * the single __INSTANCE, and NewUserCursor reads property ids from the static Property fields.
 * Entity id 1 and property ids 1 to 4 match the NewUser block in MyObjectBox.getModel.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * Properties and metadata of the entity NewUser.
 */
public final class NewUser_ implements EntityInfo<NewUser> {
    public static final String __DB_NAME = "NewUser";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "NewUser";

    public final static Class<NewUser> __ENTITY_CLASS = NewUser.class;
    public final static CursorFactory<NewUser> __CURSOR_FACTORY = new NewUserCursor.Factory();
    @Internal
    public final static NewUserIdGetter __ID_GETTER = new NewUserIdGetter();
    /**
     * Must stay above the Property fields. Static fields initialise in textual order, so each
     * Property below receives this instance; declared after them, they would receive null.
     */
    public final static NewUser_ __INSTANCE = new NewUser_();
    /**
     * The arguments are the entity, the position in __ALL_PROPERTIES (0), the model property id
     * (1), the Java type and the name. The trailing true marks this as the id property.
     */
    public final static Property<NewUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<NewUser> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId");
    public final static Property<NewUser> registTime = new Property<>(__INSTANCE, 2, 3, long.class, "registTime");
    public final static Property<NewUser> newUser = new Property<>(__INSTANCE, 3, 4, boolean.class, "newUser");

    @SuppressWarnings("unchecked")
    public final static Property<NewUser>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        registTime,
        newUser
    };
    public final static Property<NewUser> __ID_PROPERTY = id;

    @Override
    public Property<NewUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NewUser> getIdProperty() {
        return __ID_PROPERTY;
    }


    @Override
    public CursorFactory<NewUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<NewUser> getIdGetter() {
        return __ID_GETTER;
    }


    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<NewUser> getEntityClass() {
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
    public static final class NewUserIdGetter implements IdGetter<NewUser> {
        @Override
        public long getId(NewUser object) {
            // Reads the public id field directly. NewUserCursor.getId delegates here.
            return object.id;
        }
    }

}
