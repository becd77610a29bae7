/*
 * Describes Live's storage to ObjectBox: four Property objects, the id property, the cursor
 * factory and an id getter, all shared through __INSTANCE and returned unchanged by the instance
 * methods.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Describes how Live is stored; the property ids match the entity "Live" in MyObjectBox.
 */
public final class Live_ implements EntityInfo<Live> {

    /**
     * Must stay above the Property fields, which take it as owner; static fields are set in
     * textual order.
     */
    public static final Live_ __INSTANCE = new Live_();

    /**
     * The id property, position 0 and model id 1; the trailing true and "id" mark it as the id and
     * give its stored name. Live declares it assignable, so a put keeps the id the caller set.
     */
    public static final Property<Live> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Live> living = new Property<>(__INSTANCE, 1, 2, boolean.class, "living");

    public static final Property<Live> playUrl = new Property<>(__INSTANCE, 2, 3, String.class, "playUrl");

    public static final Property<Live> mixUrl = new Property<>(__INSTANCE, 3, 4, String.class, "mixUrl");

    /**
     * Listed in position order, so the index of each entry equals its first constructor argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Live>[] __ALL_PROPERTIES = new Property[]{
            id,
            living,
            playUrl,
            mixUrl,
    };

    public static final Property<Live> __ID_PROPERTY = id;

    public static final CursorFactory<Live> __CURSOR_FACTORY = new LiveCursor.Factory();

    @Internal
    public static final LiveIdGetter __ID_GETTER = new LiveIdGetter();

    @Internal
    public static final class LiveIdGetter implements IdGetter<Live> {
        public long getId(Live object) {
            return object.id;
        }
    }

    /**
     * Returns the shared array itself; a caller writing into it changes it for all.
     */
    @Override
    public Property<Live>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Live> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<Live> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Live> getIdGetter() {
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
    public CursorFactory<Live> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final String __DB_NAME = "Live";

    /**
     * Entity id in the store's model, a fixed key like the property ids.
     */
    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "Live";

    public static final Class<Live> __ENTITY_CLASS = Live.class;
}
