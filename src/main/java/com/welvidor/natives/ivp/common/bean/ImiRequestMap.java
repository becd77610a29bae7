/*
 * Each add method reads its value from AppConfig or UserSession when it is called, so the map
 * holds the values current at build time rather than at send time. Several keys share one source:
 * type, from, regTerm and fromType all take AppConfig.fromType; version and appVersion both take
 * appVersion; channelId and vendorId both take channel.
 */
package com.welvidor.natives.ivp.common.bean;

import app.util.UserSession;

import java.util.HashMap;

import app.util2.AppConfig;

/**
 * Map of request parameters. Each add method puts fixed keys and returns this, so calls can
 * be chained. Adding a key again overwrites the earlier value.
 */
public class ImiRequestMap extends HashMap<String, Object> {
    public ImiRequestMap addType() {
        put("type", AppConfig.fromType);
        return this;
    }

    public ImiRequestMap addUserId() {
        // Writes the session uid under two keys, uid and userId, calling getUidOrDefault once for
        // each.
        put("uid", UserSession.getUidOrDefault());
        put("userId", UserSession.getUidOrDefault());
        return this;
    }

    public ImiRequestMap addMobileSn() {
        // mobileSn comes from a method call, unlike imei and imsi, which are read straight from
        // fields.
        put("mobileSn", AppConfig.getDeviceUuid());
        return this;
    }

    public ImiRequestMap addImei() {
        put("imei", AppConfig.imei);
        return this;
    }

    public ImiRequestMap addImsi() {
        put("imsi", AppConfig.imsi);
        return this;
    }

    public ImiRequestMap addVersion() {
        put("version", AppConfig.appVersion);
        return this;
    }

    public ImiRequestMap addAppVersion() {
        put("appVersion", AppConfig.appVersion);
        return this;
    }

    public ImiRequestMap addFrom() {
        put("from", AppConfig.fromType);
        return this;
    }

    public ImiRequestMap addRegTerm() {
        put("regTerm", AppConfig.fromType);
        return this;
    }

    public ImiRequestMap addChannelId() {
        put("channelId", AppConfig.channel);
        return this;
    }

    public ImiRequestMap addVendorId() {
        put("vendorId", AppConfig.channel);
        return this;
    }

    public ImiRequestMap addFromType() {
        put("fromType", AppConfig.fromType);
        return this;
    }
}
