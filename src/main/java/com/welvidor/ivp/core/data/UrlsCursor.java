/*
 * Writes a Urls object through ObjectBox's native collect calls, which take a fixed number of
 * strings per call. The fourteen strings are split over three four-string calls and a final call
 * that also carries the last two strings, zoneId and the id. The first and last calls mark where
 * the put begins and ends. The assigned id comes back from the final call and is stored in the
 * object.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Writes Urls objects to the store, each value under the property id Urls_ gives it.
 */
public final class UrlsCursor extends Cursor<Urls> {
    public static final Urls_.UrlsIdGetter ID_GETTER = Urls_.__ID_GETTER;

    /**
     * Property ids are read once from Urls_, so a change of id there is picked up here without
     * editing put.
     */
    public static final int __ID_zoneId = Urls_.zoneId.id;
    public static final int __ID_baseUrl = Urls_.baseUrl.id;
    public static final int __ID_gameNNUrl = Urls_.gameNNUrl.id;
    public static final int __ID_gameCCUrl = Urls_.gameCCUrl.id;
    public static final int __ID_gameRollerUrl = Urls_.gameRollerUrl.id;
    public static final int __ID_gameLootUrl = Urls_.gameLootUrl.id;
    public static final int __ID_gameNorsatiaUrl = Urls_.gameNorsatiaUrl.id;
    public static final int __ID_weixinUrl = Urls_.weixinUrl.id;
    public static final int __ID_newWeixinUrl = Urls_.newWeixinUrl.id;
    public static final int __ID_cdnUrl = Urls_.cdnUrl.id;
    public static final int __ID_staticUrl = Urls_.staticUrl.id;
    public static final int __ID_proxyUrl = Urls_.proxyUrl.id;
    public static final int __ID_imUrl = Urls_.imUrl.id;
    public static final int __ID_webSocketUrl = Urls_.webSocketUrl.id;
    public static final int __ID_weimaiapi = Urls_.weimaiapi.id;

    public UrlsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Urls_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Urls entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Urls entity) {
        String baseUrl = entity.baseUrl;
        // Example: baseUrl "a" with gameNNUrl null gives the pairs (3, "a") and (0, null) in the
        // first call; id 0 marks an unused slot, as in the zero-filled slots of the last call.
        int __id_baseUrl = baseUrl != null ? __ID_baseUrl : 0;
        String gameNNUrl = entity.gameNNUrl;
        int __id_gameNNUrl = gameNNUrl != null ? __ID_gameNNUrl : 0;
        String gameCCUrl = entity.gameCCUrl;
        int __id_gameCCUrl = gameCCUrl != null ? __ID_gameCCUrl : 0;
        String gameRollerUrl = entity.gameRollerUrl;
        int __id_gameRollerUrl = gameRollerUrl != null ? __ID_gameRollerUrl : 0;
        String gameLootUrl = entity.gameLootUrl;
        int __id_gameLootUrl = gameLootUrl != null ? __ID_gameLootUrl : 0;
        String gameNorsatiaUrl = entity.gameNorsatiaUrl;
        int __id_gameNorsatiaUrl = gameNorsatiaUrl != null ? __ID_gameNorsatiaUrl : 0;
        String weixinUrl = entity.weixinUrl;
        int __id_weixinUrl = weixinUrl != null ? __ID_weixinUrl : 0;
        String newWeixinUrl = entity.newWeixinUrl;
        int __id_newWeixinUrl = newWeixinUrl != null ? __ID_newWeixinUrl : 0;
        String cdnUrl = entity.cdnUrl;
        int __id_cdnUrl = cdnUrl != null ? __ID_cdnUrl : 0;
        String staticUrl = entity.staticUrl;
        int __id_staticUrl = staticUrl != null ? __ID_staticUrl : 0;
        String proxyUrl = entity.proxyUrl;
        int __id_proxyUrl = proxyUrl != null ? __ID_proxyUrl : 0;
        String imUrl = entity.imUrl;
        int __id_imUrl = imUrl != null ? __ID_imUrl : 0;
        String webSocketUrl = entity.webSocketUrl;
        int __id_webSocketUrl = webSocketUrl != null ? __ID_webSocketUrl : 0;
        String weimaiapi = entity.weimaiapi;
        int __id_weimaiapi = weimaiapi != null ? __ID_weimaiapi : 0;
        // Opens the put with PUT_FLAG_FIRST and id 0; the object id is passed only in the closing
        // call, so these four calls must run in this order within one put.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id_baseUrl, baseUrl, __id_gameNNUrl, gameNNUrl, __id_gameCCUrl, gameCCUrl, __id_gameRollerUrl, gameRollerUrl);
        collect400000(cursor, 0, 0, __id_gameLootUrl, gameLootUrl, __id_gameNorsatiaUrl, gameNorsatiaUrl, __id_weixinUrl, weixinUrl, __id_newWeixinUrl, newWeixinUrl);
        collect400000(cursor, 0, 0, __id_cdnUrl, cdnUrl, __id_staticUrl, staticUrl, __id_proxyUrl, proxyUrl, __id_imUrl, imUrl);
        // Closes the put with PUT_FLAG_COMPLETE. webSocketUrl and weimaiapi fill the first two
        // string slots and zoneId (id 2) the first int slot, and the store returns the record id,
        // new or existing.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id_webSocketUrl, webSocketUrl, __id_weimaiapi, weimaiapi, 0, null, 0, null, 0, 0, 0, 0, 0, 0, __ID_zoneId, entity.zoneId, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<Urls> {
        /**
         * Called by the store with an open transaction and native cursor handle; each call makes a
         * new UrlsCursor.
         */
        public Cursor<Urls> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UrlsCursor(tx, cursor, boxStore);
        }
    }
}
