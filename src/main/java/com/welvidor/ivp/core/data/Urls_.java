/*
 * Describes Urls storage to ObjectBox: sixteen Property objects, the id property, the factory for
 * UrlsCursor and an id getter, all reached through the single __INSTANCE. UrlsCursor reads its
 * property ids from the static fields here, and query code can name fields with them. Each
 * instance method returns one static field unchanged.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Describes how Urls is stored; the property ids match the entity "Urls" in MyObjectBox.
 */
public final class Urls_ implements EntityInfo<Urls> {

    /**
     * Declared before the properties that take it as owner, since static fields are set in textual
     * order.
     */
    public static final Urls_ __INSTANCE = new Urls_();

    public static final Property<Urls> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Urls> zoneId = new Property<>(__INSTANCE, 1, 2, int.class, "zoneId");

    public static final Property<Urls> baseUrl = new Property<>(__INSTANCE, 2, 3, String.class, "baseUrl");

    public static final Property<Urls> gameNNUrl = new Property<>(__INSTANCE, 3, 4, String.class, "gameNNUrl");

    public static final Property<Urls> gameCCUrl = new Property<>(__INSTANCE, 4, 5, String.class, "gameCCUrl");

    public static final Property<Urls> gameRollerUrl = new Property<>(__INSTANCE, 5, 6, String.class, "gameRollerUrl");

    public static final Property<Urls> gameLootUrl = new Property<>(__INSTANCE, 6, 7, String.class, "gameLootUrl");

    public static final Property<Urls> gameNorsatiaUrl = new Property<>(__INSTANCE, 7, 8, String.class, "gameNorsatiaUrl");

    public static final Property<Urls> weixinUrl = new Property<>(__INSTANCE, 8, 9, String.class, "weixinUrl");

    public static final Property<Urls> newWeixinUrl = new Property<>(__INSTANCE, 9, 10, String.class, "newWeixinUrl");

    /**
     * Model ids stop following position from here: cdnUrl at position 10 has id 15, staticUrl at
     * 11 has 12, proxyUrl at 12 has 16 and weimaiapi at 15 has 17. Go through these constants
     * rather than counting positions.
     */
    public static final Property<Urls> cdnUrl = new Property<>(__INSTANCE, 10, 15, String.class, "cdnUrl");

    public static final Property<Urls> staticUrl = new Property<>(__INSTANCE, 11, 12, String.class, "staticUrl");

    public static final Property<Urls> proxyUrl = new Property<>(__INSTANCE, 12, 16, String.class, "proxyUrl");

    public static final Property<Urls> imUrl = new Property<>(__INSTANCE, 13, 13, String.class, "imUrl");

    public static final Property<Urls> webSocketUrl = new Property<>(__INSTANCE, 14, 14, String.class, "webSocketUrl");

    public static final Property<Urls> weimaiapi = new Property<>(__INSTANCE, 15, 17, String.class, "weimaiapi");

    /**
     * Entries follow position order, so index 10 is cdnUrl even though its model id is 15.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Urls>[] __ALL_PROPERTIES = new Property[]{
            id,
            zoneId,
            baseUrl,
            gameNNUrl,
            gameCCUrl,
            gameRollerUrl,
            gameLootUrl,
            gameNorsatiaUrl,
            weixinUrl,
            newWeixinUrl,
            cdnUrl,
            staticUrl,
            proxyUrl,
            imUrl,
            webSocketUrl,
            weimaiapi,
    };

    public static final Property<Urls> __ID_PROPERTY = id;

    /**
     * Shared factory the store calls for each new UrlsCursor.
     */
    public static final CursorFactory<Urls> __CURSOR_FACTORY = new UrlsCursor.Factory();

    @Internal
    public static final UrlsIdGetter __ID_GETTER = new UrlsIdGetter();

    @Internal
    public static final class UrlsIdGetter implements IdGetter<Urls> {
        public long getId(Urls object) {
            return object.id;
        }
    }

    /**
     * Returns the shared array itself; writing into it changes it for every caller.
     */
    @Override
    public Property<Urls>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Urls> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<Urls> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Urls> getIdGetter() {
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
    public CursorFactory<Urls> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final String __DB_NAME = "Urls";

    /**
     * Entity id in the store's model, returned by getEntityId; like the property ids it is a fixed
     * key, not a count or order.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "Urls";

    /**
     * Set last, but read only through getEntityClass after class setup, so its place in the file
     * does not matter.
     */
    public static final Class<Urls> __ENTITY_CLASS = Urls.class;
}
