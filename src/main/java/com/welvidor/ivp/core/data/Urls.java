/*
 * Keeps one zone's server addresses as an ObjectBox entity: fourteen strings and the zone number,
 * each with a plain get/set pair that does no checks. The record id has no accessor; with a plain
 * @Id the store hands it out on the first put, and UrlsCursor writes it back into the field.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The addresses the app uses for one server zone, as fetched from the server and stored. zoneId
 * is the Server's serverId; ServerUrls reads the addresses from here.
 */
@Entity
public class Urls {
    /**
     * Not assignable: leave it 0 for a new record and the store picks the id, which the put writes
     * back here. A later put of the same object then updates that record instead of adding one.
     */
    @Id
    public long id;
    /**
     * Lookup key for the zone; no unique index is declared, so two records with the same zoneId
     * can both be stored.
     */
    public int zoneId;
    /**
     * Strings start null; UrlsCursor.put sends a null string with property id 0, so nothing is
     * written for it.
     */
    public String baseUrl;
    public String gameNNUrl;
    public String gameCCUrl;
    public String gameRollerUrl;
    public String gameLootUrl;
    public String gameNorsatiaUrl;
    public String weixinUrl;
    public String newWeixinUrl;
    public String cdnUrl;
    public String staticUrl;
    public String proxyUrl;
    public String imUrl;
    public String webSocketUrl;
    public String weimaiapi;

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * The accessors copy nothing and check nothing: a setter may store null or an empty string,
     * and the getter returns exactly what was set.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getGameNNUrl() {
        return gameNNUrl;
    }

    public void setGameNNUrl(String gameNNUrl) {
        this.gameNNUrl = gameNNUrl;
    }

    public String getGameCCUrl() {
        return gameCCUrl;
    }

    public void setGameCCUrl(String gameCCUrl) {
        this.gameCCUrl = gameCCUrl;
    }

    public String getGameRollerUrl() {
        return gameRollerUrl;
    }

    public void setGameRollerUrl(String gameRollerUrl) {
        this.gameRollerUrl = gameRollerUrl;
    }

    public String getGameLootUrl() {
        return gameLootUrl;
    }

    public void setGameLootUrl(String gameLootUrl) {
        this.gameLootUrl = gameLootUrl;
    }

    public String getGameNorsatiaUrl() {
        return gameNorsatiaUrl;
    }

    public void setGameNorsatiaUrl(String gameNorsatiaUrl) {
        this.gameNorsatiaUrl = gameNorsatiaUrl;
    }

    public String getWeixinUrl() {
        return weixinUrl;
    }

    public void setWeixinUrl(String weixinUrl) {
        this.weixinUrl = weixinUrl;
    }

    public String getNewWeixinUrl() {
        return newWeixinUrl;
    }

    public void setNewWeixinUrl(String newWeixinUrl) {
        this.newWeixinUrl = newWeixinUrl;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public String getImUrl() {
        return imUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public String getWebSocketUrl() {
        return webSocketUrl;
    }

    public void setWebSocketUrl(String webSocketUrl) {
        this.webSocketUrl = webSocketUrl;
    }

    public String getWeimaiapi() {
        return weimaiapi;
    }

    public void setWeimaiapi(String weimaiapi) {
        this.weimaiapi = weimaiapi;
    }

}
