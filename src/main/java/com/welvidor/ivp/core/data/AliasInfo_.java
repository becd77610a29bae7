/*
 * Holds the ObjectBox metadata for AliasInfo: nine Property descriptors, their ordered array, the
 * id property, the factory that creates AliasInfoCursor and the IdGetter. All of these are reached
 * through the EntityInfo methods on the singleton, and AliasInfoCursor takes its property ids and
 * id getter from here.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "AliasInfo".
 */
public final class AliasInfo_ implements EntityInfo<AliasInfo> {

    /**
     * Declared before the Property fields because they pass __INSTANCE to their constructors, and
     * static fields initialise from top to bottom.
     */
    public static final AliasInfo_ __INSTANCE = new AliasInfo_();

    public static final Property<AliasInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * aliasId is at position 1 but carries property id 9, while the fields after it keep ids equal
     * to their positions, 2 through 8.
     */
    public static final Property<AliasInfo> aliasId = new Property<>(__INSTANCE, 1, 9, int.class, "aliasId");
    public static final Property<AliasInfo> audioUrl = new Property<>(__INSTANCE, 2, 2, String.class, "audioUrl");
    public static final Property<AliasInfo> audioDuration = new Property<>(__INSTANCE, 3, 3, int.class, "audioDuration");
    public static final Property<AliasInfo> avatar = new Property<>(__INSTANCE, 4, 4, String.class, "avatar");
    public static final Property<AliasInfo> nickname = new Property<>(__INSTANCE, 5, 5, String.class, "nickname");
    public static final Property<AliasInfo> signature = new Property<>(__INSTANCE, 6, 6, String.class, "signature");
    public static final Property<AliasInfo> token = new Property<>(__INSTANCE, 7, 7, String.class, "token");
    /**
     * userId is stored as a String for this entity, with property id 8.
     */
    public static final Property<AliasInfo> userId = new Property<>(__INSTANCE, 8, 8, String.class, "userId");

    /**
     * The order follows each Property's position argument, 0 to 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AliasInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            aliasId,
            audioUrl,
            audioDuration,
            avatar,
            nickname,
            signature,
            token,
            userId
    };

    public static final Property<AliasInfo> __ID_PROPERTY = id;

    public static final CursorFactory<AliasInfo> __CURSOR_FACTORY = new AliasInfoCursor.Factory();
    @Internal
    public static final AliasInfoIdGetter __ID_GETTER = new AliasInfoIdGetter();

    @Override
    public Property<AliasInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AliasInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<AliasInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "AliasInfo";
    }

    @Override
    public int getEntityId() {
        // Mirrors __ENTITY_ID; the two literals must agree.
        return 17;
    }

    @Override
    public Class<AliasInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<AliasInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class AliasInfoIdGetter implements IdGetter<AliasInfo> {
        @Override
        public long getId(AliasInfo object) {
            // Goes through getId(), the same accessor that AliasInfoCursor.put reads before
            // writing the assigned id back with setId.
            return object.getId();
        }
    }

    public static final Class<AliasInfo> __ENTITY_CLASS = AliasInfo.class;

    public static final String __DB_NAME = "AliasInfo";

    public static final int __ENTITY_ID = 17;


    public static final String __ENTITY_NAME = "AliasInfo";

}
