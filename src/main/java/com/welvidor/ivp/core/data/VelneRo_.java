/*
 * Provides ObjectBox metadata for VelneRo: six Property descriptors, their ordered array, the id
 * property, the factory for VelneRoCursor and the IdGetter. These are returned through the
 * EntityInfo methods on the static singleton.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "VelneRo".
 */
public final class VelneRo_ implements EntityInfo<VelneRo> {

    /**
     * Must precede the Property fields, which pass it to their constructors while statics
     * initialise in source order.
     */
    public static final VelneRo_ __INSTANCE = new VelneRo_();

    public static final Property<VelneRo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Property ids here run one above the position: enable is at position 1 with id 2, and
     * giftType is at position 5 with id 6.
     */
    public static final Property<VelneRo> enable = new Property<>(__INSTANCE, 1, 2, int.class, "enable");
    public static final Property<VelneRo> giftName = new Property<>(__INSTANCE, 2, 3, String.class, "giftName");
    public static final Property<VelneRo> giftSendCur = new Property<>(__INSTANCE, 3, 4, int.class, "giftSendCur");
    public static final Property<VelneRo> giftSn = new Property<>(__INSTANCE, 4, 5, int.class, "giftSn");
    public static final Property<VelneRo> giftType = new Property<>(__INSTANCE, 5, 6, int.class, "giftType");

    /**
     * Kept in position order, 0 to 5, matching the second constructor argument of each Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<VelneRo>[] __ALL_PROPERTIES = new Property[]{
            id,
            enable,
            giftName,
            giftSendCur,
            giftSn,
            giftType
    };

    public static final Property<VelneRo> __ID_PROPERTY = id;

    /**
     * VelneRoCursor.Factory builds the cursor that writes this entity in a single collect call
     * flagged 3.
     */
    public static final CursorFactory<VelneRo> __CURSOR_FACTORY = new VelneRoCursor.Factory();
    @Internal
    public static final VelneRoIdGetter __ID_GETTER = new VelneRoIdGetter();

    @Override
    public Property<VelneRo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VelneRo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<VelneRo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "VelneRo";
    }

    @Override
    public int getEntityId() {
        // Returns the same value as __ENTITY_ID; change both together.
        return 16;
    }

    @Override
    public Class<VelneRo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<VelneRo> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class VelneRoIdGetter implements IdGetter<VelneRo> {
        @Override
        public long getId(VelneRo object) {
            // VelneRoCursor.getId delegates here, and its put writes the assigned id back with
            // setId.
            return object.getId();
        }
    }

    public static final Class<VelneRo> __ENTITY_CLASS = VelneRo.class;

    public static final String __DB_NAME = "VelneRo";

    public static final int __ENTITY_ID = 16;


    public static final String __ENTITY_NAME = "VelneRo";

}
