/*
 * Static builders return new parameter maps and hold no state of their own beyond the ignoredCodes
 * set. Three helpers do the pairing: map puts alternating keys and values, textMap does the same
 * but turns each value into text, and sessionMap adds the signed-in user's uid and sessionId after
 * the caller's pairs. beanMap and toParams turn a request bean into a map by a Gson round trip.
 * Overloads sharing one name are chosen by argument count or by the static type of the arguments,
 * and often send different keys.
 */
package api2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.welvidor.natives.ivp.common.bean.ImiRequestMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.util.UserSession;
import app.util2.AppConfig;
import http.ApiFactory;
import okhttp3.RequestBody;

/**
 * Builds the "data" part of each open-API request (ApiFactory.buildRequestBody wraps it with the
 * request stamp). Each builder puts the values it is given under the keys that request reads;
 * values go out as the caller passed them, numbers as numbers and text as text.
 */
public class RequestParams {

    /** Result codes that RtHttpClient.addIgnoredCode was asked to let pass; kept for the process. */
    public static final Set<Integer> ignoredCodes = new HashSet<>();

    /** Puts key/value pairs given alternately, in order. */
    private static HashMap<String, Object> map(Object... keysAndValues) {
        // A new map on each call, so callers may add to it or change it freely.
        HashMap<String, Object> params = new HashMap<>();
        // The bound i + 1 < length drops a trailing key that has no value, so three arguments give
        // one entry; a repeated key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // The cast makes a key that is not a String fail with ClassCastException when the map
            // is built.
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** The same as map, for requests whose values all go out as text. */
    private static HashMap<String, String> textMap(Object... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // String.valueOf gives 5 → "5", 2.5 → "2.5", true → "true" and a Double 5.0 → "5.0"; a
            // null value stays null instead of becoming the text "null".
            params.put((String) keysAndValues[i], value == null ? null : String.valueOf(value));
        }
        return params;
    }

    /** The signed-in user's uid and session, which most room and account requests carry. */
    private static HashMap<String, Object> sessionMap(Object... keysAndValues) {
        // The caller's pairs go in first and uid and sessionId are then put over them, so a caller
        // key named uid is always replaced by the session's.
        HashMap<String, Object> params = map(keysAndValues);
        // Read from UserSession at call time, so a map built before a login or logout keeps the
        // identity it was built with.
        params.put("uid", UserSession.getUidOrDefault());
        params.put("sessionId", UserSession.getUser().getSessionId());
        return params;
    }

    /** A request bean's fields as a map; whole numbers stay whole. */
    private static HashMap<String, Object> beanMap(Object bean) {
        // By default Gson reads JSON numbers back as Double, so a bean field id = 5 would return
        // as 5.0; LONG_OR_DOUBLE gives Long 5 and keeps 2.5 as a Double.
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        // The keys are the JSON names Gson writes for the bean, and fields Gson leaves out, such
        // as transient ones or null values, do not appear.
        HashMap<String, Object> params = gson.fromJson(gson.toJson(bean),
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // A null bean is written as JSON null, which reads back as null; an empty map is returned
        // instead so toParams can add to it.
        return params == null ? new HashMap<>() : params;
    }

    // ---- login and account ----

    public static HashMap<String, Object> accountLoginParams(Object account, Object password) {
        // The same keys as Mobile.getLoginMap, with fromType, version and channel placed among the
        // pairs rather than added afterwards.
        return map("account", account, "password", password, "fromType", AppConfig.fromType,
                "version", AppConfig.appVersion, "channel", AppConfig.channel);
    }

    public static HashMap<String, Object> openIdLoginParams(Object accessToken, Object openId, Object expiresIn,
                                                            Object nickname, Object loginType) {
        return map("accessToken", accessToken, "openId", openId, "expiresIn", expiresIn, "nickname", nickname,
                "loginType", loginType, "fromType", AppConfig.fromType, "version", AppConfig.appVersion,
                "channel", AppConfig.channel);
    }

    public static HashMap<String, Object> qqLoginParams(Object account, Object accessToken, Object openId,
                                                        Object expiresIn, Object nickname, Object avatar,
                                                        Object isYellowYearVip, Object yellowVipLevel) {
        // qqLoginParams has all of openIdLoginParams' keys plus account, avatar, isYellowYearVip
        // and yellowVipLevel, and fixes loginType to the text "1" instead of taking it from the
        // caller.
        return map("account", account, "accessToken", accessToken, "openId", openId, "expiresIn", expiresIn,
                "nickname", nickname, "avatar", avatar, "isYellowYearVip", isYellowYearVip,
                "yellowVipLevel", yellowVipLevel, "loginType", "1", "fromType", AppConfig.fromType,
                "version", AppConfig.appVersion, "channel", AppConfig.channel);
    }

    /**
     * Only openId, with no app or session keys; AccountLoginViewModel.loginWithSavedAccount passes
     * this map for an account saved with an openId.
     */
    public static HashMap<String, Object> forOpenId(Object openId) {
        return map("openId", openId);
    }

    public static HashMap<String, Object> buildCommonParams(Object uid, Object token) {
        // Takes uid from the caller and adds token, while getCommonParams reads uid from the
        // session and getDefaultParams sends no uid; none of the three adds channel.
        return map("uid", uid, "token", token, "fromType", AppConfig.fromType, "version", AppConfig.appVersion);
    }

    public static HashMap<String, Object> getCommonParams() {
        return map("uid", UserSession.getUidOrDefault(), "fromType", AppConfig.fromType,
                "version", AppConfig.appVersion);
    }

    public static HashMap<String, Object> getDefaultParams() {
        return map("fromType", AppConfig.fromType, "version", AppConfig.appVersion);
    }

    /**
     * create() and build() return the same session map; AchieveTaskFragment adds its type to a
     * create() map.
     */
    public static HashMap<String, Object> create() {
        return sessionMap();
    }

    public static HashMap<String, Object> build() {
        return sessionMap();
    }

    public static HashMap<String, Object> build(Object moneyId) {
        // Any single argument picks this overload, so build(x) always sends x as moneyId next to
        // the session keys.
        return sessionMap("moneyId", moneyId);
    }

    public static HashMap<String, Object> build(Object uid, Object roomId, Object type) {
        // Unlike the other build overloads this one carries no sessionId, and uid is whatever the
        // caller passes.
        return map("uid", uid, "roomId", roomId, "type", type);
    }

    public static HashMap<String, Object> getUidMap() {
        // getUidMap returns the same uid and sessionId map as create().
        return sessionMap();
    }

    public static HashMap<String, Object> forUid(Object uid) {
        // forUid, uidParams and buildUidParams return the same one-key map; userIdParams and
        // buildUserParams differ only in naming the key userId.
        return map("uid", uid);
    }

    public static HashMap<String, Object> uidParams(Object uid) {
        return map("uid", uid);
    }

    public static HashMap<String, Object> buildUidParams(Object uid) {
        return map("uid", uid);
    }

    public static HashMap<String, Object> userIdParams(Object userId) {
        return map("userId", userId);
    }

    public static HashMap<String, Object> buildUserParams(Object userId) {
        return map("userId", userId);
    }

    public static HashMap<String, Object> userInfoParams(Object uid) {
        // The viewed user's id goes under userId while uid is the session's, so userInfoParams(42)
        // asks about user 42 as the signed-in user.
        return sessionMap("userId", uid);
    }

    public static HashMap<String, Object> userParams(Object uid) {
        return map("uid", uid);
    }

    public static HashMap<String, Object> userParams(Object uid, Object roomId) {
        // The two userParams overloads differ by count: one gives uid alone, two add roomId, and
        // neither adds session keys.
        return map("uid", uid, "roomId", roomId);
    }

    public static HashMap<String, Object> userConfigParams(Object uid) {
        // userConfigParams adds fromType and version to the caller's uid, but not channel.
        return map("uid", uid, "fromType", AppConfig.fromType, "version", AppConfig.appVersion);
    }

    public static HashMap<String, Object> imConfigParams() {
        // uid comes from the session, but sessionId is not sent and version is left out.
        return map("uid", UserSession.getUidOrDefault(), "fromType", AppConfig.fromType);
    }

    public static HashMap<String, Object> startUpAdParams() {
        return map("fromType", AppConfig.fromType, "version", AppConfig.appVersion, "channel", AppConfig.channel);
    }

    public static HashMap<String, Object> teenagerModeParams() {
        return sessionMap();
    }

    public static HashMap<String, Object> teenagerModeParams(Object type, Object password) {
        // The two-argument overload adds type and password to the session keys; the no-argument
        // one sends the session keys alone.
        return sessionMap("type", type, "password", password);
    }

    public static HashMap<String, Object> registerIdParams(Object userId, Object type, Object registerId) {
        // registerIdParams names the user userId rather than uid and adds no session keys.
        return map("userId", userId, "type", type, "registerId", registerId);
    }

    public static HashMap<String, Object> bindParams(Object uid, Object mobileNo, Object verifyCode) {
        // mobileNo is not converted, so a phone number held as a String keeps any leading zero or
        // plus sign.
        return map("uid", uid, "mobileNo", mobileNo, "verifyCode", verifyCode);
    }

    public static HashMap<String, Object> sendVerifyCodeParams(Object uid, Object mobileNo, Object type,
                                                               Object imageCode) {
        return map("uid", uid, "mobileNo", mobileNo, "type", type, "imageCode", imageCode);
    }

    public static HashMap<String, Object> modifyPasswordParams(Object uid, Object oldPassword, Object newPassword) {
        return map("uid", uid, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public static HashMap<String, Object> getModifyPasswordParams(Object mobileNo, Object password, Object code) {
        // The code argument goes out under verifyCode, the key the SMS builders use as well.
        return map("mobileNo", mobileNo, "password", password, "verifyCode", code);
    }

    public static HashMap<String, Object> setPasswordParams(Object uid, Object oldPassword, Object password) {
        // The password argument goes out under newPassword, so this map has the same keys as
        // modifyPasswordParams.
        return map("uid", uid, "oldPassword", oldPassword, "newPassword", password);
    }

    public static HashMap<String, Object> updateNickParams(Object uid, Object nickname, Object type) {
        // updateNickParams and buildGenderParams have the same shape: uid, the changed value, and
        // type.
        return map("uid", uid, "nickname", nickname, "type", type);
    }

    public static HashMap<String, Object> buildGenderParams(Object uid, Object gender, Object type) {
        return map("uid", uid, "gender", gender, "type", type);
    }

    public static HashMap<String, Object> buildMysteryParams() {
        return sessionMap();
    }

    public static HashMap<String, Object> buildRefuseParams(Object uid, Object type, Object refuse) {
        return map("uid", uid, "type", type, "refuse", refuse);
    }

    public static HashMap<String, Object> buildUpdateParams(Object uid, Object channel) {
        // channel here is the caller's value, while fromType and version come from AppConfig.
        return map("uid", uid, "channel", channel, "fromType", AppConfig.fromType, "version", AppConfig.appVersion);
    }

    public static HashMap<String, Object> exchangeCodeParams(Object uid, Object code) {
        return map("uid", uid, "code", code);
    }

    public static HashMap<String, Object> buildAuthParams(Object uid, Object type) {
        return map("uid", uid, "type", type);
    }

    public static HashMap<String, Object> missionParams(Object missionType) {
        // missionParams and prizeParams build identical maps.
        return sessionMap("missionType", missionType);
    }

    public static HashMap<String, Object> prizeParams(Object missionType) {
        return sessionMap("missionType", missionType);
    }

    // ---- lists, search, ranks ----

    public static HashMap<String, Object> pageParams(Object page) {
        // Paged lists carry the session keys; page keeps the caller's type, so an int 2 goes out
        // as the number 2.
        return sessionMap("page", page);
    }

    public static HashMap<String, Object> tabPageParams(Object page, Object tabId) {
        return sessionMap("page", page, "tabId", tabId);
    }

    public static HashMap<String, Object> searchParams(Object uid, Object key) {
        // key is the search text, sent with the caller's uid and no session keys.
        return map("uid", uid, "key", key);
    }

    public static HashMap<String, Object> getRankParams(Object rankType) {
        return sessionMap("rankType", rankType);
    }

    public static HashMap<String, Object> focusParams(Object uid, Object userKey) {
        // focusParams and watchedParams build the same uid and userKey map.
        return map("uid", uid, "userKey", userKey);
    }

    public static HashMap<String, Object> watchedParams(Object uid, Object userKey) {
        return map("uid", uid, "userKey", userKey);
    }

    /**
     * The second value is the user to follow for a follow request and the page for the follow
     * list; it goes out under both keys and each request reads its own.
     */
    public static HashMap<String, Object> followParams(Object uid, Object value) {
        // For example, followParams(7, 3) gives uid 7, toUid 3 and page 3.
        return map("uid", uid, "toUid", value, "page", value);
    }

    public static HashMap<String, Object> getFollowParams(Object uid, Object toUid) {
        // getFollowParams, getAttentionParams and getProfileParams return the same uid and toUid
        // map.
        return map("uid", uid, "toUid", toUid);
    }

    public static HashMap<String, Object> getAttentionParams(Object uid, Object toUid) {
        return map("uid", uid, "toUid", toUid);
    }

    public static HashMap<String, Object> getFollowListParams(Object lastUid, Object uid, Object type, Object offset,
                                                              Object count) {
        // Offset paging: lastUid, offset and count go out together as given, and nothing here
        // checks that they agree.
        return map("lastUid", lastUid, "uid", uid, "type", type, "offset", offset, "count", count);
    }

    public static HashMap<String, Object> getProfileParams(Object uid, Object toUid) {
        return map("uid", uid, "toUid", toUid);
    }

    public static HashMap<String, Object> hostInfoParams(Object uid, Object hostId) {
        // hostInfoParams, honorInfoParams and buildHonorParams send the same uid and hostId keys.
        return map("uid", uid, "hostId", hostId);
    }

    public static HashMap<String, Object> getSkillListParams() {
        // getSkillListParams and getWizardParams send only the session keys.
        return sessionMap();
    }

    public static HashMap<String, Object> getWizardParams() {
        return sessionMap();
    }

    public static HashMap<String, Object> of(Object uid, Object level) {
        return map("uid", uid, "level", level);
    }

    // ---- badges, cars, numbers, packages ----

    public static ImiRequestMap badgeInfoParams(Object type) {
        // badgeInfoParams, currencyParams and buildMessageParams are the three builders here that
        // return an ImiRequestMap; only this one calls addUserId before adding its own key.
        ImiRequestMap params = new ImiRequestMap().addUserId();
        params.put("type", type);
        return params;
    }

    public static HashMap<String, Object> badgeListParams(Object uid, Object roomId) {
        // badgeListParams is a plain map with the caller's uid and no session keys.
        return map("uid", uid, "roomId", roomId);
    }

    public static HashMap<String, Object> garageListParams(Object uid, Object userId) {
        return map("uid", uid, "userId", userId);
    }

    public static HashMap<String, Object> buildUseCarParams(Object uid, Object carId) {
        // Values keep their types here, while BetParamsBuilder.buyCarParams sends uid and carId as
        // text and adds sessionId.
        return map("uid", uid, "carId", carId);
    }

    public static HashMap<String, Object> buildGuardUsingParams(Object using) {
        return sessionMap("using", using);
    }

    public static HashMap<String, Object> buildNumListParams(Object uid, Object numId) {
        // buildNumListParams and buildUseNumParams share uid and numId; the second adds num.
        return map("uid", uid, "numId", numId);
    }

    public static HashMap<String, Object> buildUseNumParams(Object uid, Object numId, Object num) {
        return map("uid", uid, "numId", numId, "num", num);
    }

    public static HashMap<String, Object> stuffParams(Object uid) {
        // stuffParams and packageListParams send only the caller's uid.
        return map("uid", uid);
    }

    public static HashMap<String, Object> packageListParams(Object uid) {
        return map("uid", uid);
    }

    public static HashMap<String, Object> openPackageParams(Object uid, Object packageId) {
        // openPackageParams and buyPackageParams build the same uid and packageId map.
        return map("uid", uid, "packageId", packageId);
    }

    public static HashMap<String, Object> buyPackageParams(Object uid, Object packageId) {
        return map("uid", uid, "packageId", packageId);
    }

    public static HashMap<String, Object> gainGiftPkg(Object uid, Object pkgId) {
        // gainGiftPkg names its key pkgId, not packageId.
        return map("uid", uid, "pkgId", pkgId);
    }

    public static HashMap<String, Object> giftListParams(Object version) {
        // The version argument goes out as giftVersion here, but as version in foundGiftParams and
        // its siblings.
        return map("giftVersion", version, "fromType", AppConfig.fromType);
    }

    public static HashMap<String, Object> foundGiftParams(Object uid, Object version) {
        return map("uid", uid, "version", version);
    }

    public static HashMap<String, Object> foundGiftList(Object uid, Object version) {
        // foundGiftParams and foundGiftList build the same map; foundGiftDetail adds settleType
        // and packetId, the two values GiftListAdapter hands its listener on a claim.
        return map("uid", uid, "version", version);
    }

    public static HashMap<String, Object> foundGiftDetail(Object uid, Object version, Object settleType,
                                                          Object packetId) {
        return map("uid", uid, "version", version, "settleType", settleType, "packetId", packetId);
    }

    public static HashMap<String, Object> exchangeParams(Object id) {
        return sessionMap("id", id);
    }

    public static HashMap<String, Object> balanceParams() {
        return sessionMap();
    }

    public static HashMap<String, Object> balanceParams(Object uid) {
        // The no-argument balanceParams reads the session; this overload takes uid from the caller
        // and sends no sessionId.
        return map("uid", uid);
    }

    // ---- money: recharge, VIP, withdraw ----

    public static HashMap<String, Object> wxPayParams(Object uid, Object amount, Object channel, Object roomId,
                                                      Object productInfo, Object rechargeType, Object subType,
                                                      Object extra1, Object extra2) {
        // wxPayParams sends the sum under amount and takes channel from the caller, while
        // aliPayParams sends money and uses AppConfig.channel.
        return map("uid", uid, "amount", amount, "channel", channel, "roomId", roomId, "productInfo", productInfo,
                "rechargeType", rechargeType, "subType", subType, "extra1", extra1, "extra2", extra2,
                "fromType", AppConfig.fromType);
    }

    public static HashMap<String, Object> aliPayParams(Object uid, Object productInfo, Object money, Object roomId,
                                                       Object rechargeType, Object subType, Object extra1,
                                                       Object extra2) {
        // channel and fromType come from AppConfig; a null roomId still goes out as a null entry.
        return map("uid", uid, "productInfo", productInfo, "money", money, "roomId", roomId,
                "rechargeType", rechargeType, "subType", subType, "extra1", extra1, "extra2", extra2,
                "channel", AppConfig.channel, "fromType", AppConfig.fromType);
    }

    public static HashMap<String, Object> queryCurrencyParams(Object uid) {
        return map("uid", uid);
    }

    public static ImiRequestMap currencyParams(Object uid) {
        // A plain ImiRequestMap holding only uid; addUserId is not called, unlike in
        // badgeInfoParams.
        ImiRequestMap params = new ImiRequestMap();
        params.put("uid", uid);
        return params;
    }

    public static HashMap<String, Object> discountParams(Object uid) {
        return map("uid", uid);
    }

    public static HashMap<String, Object> firstChargeInfo() {
        return sessionMap();
    }

    public static HashMap<String, String> buildParams(Object uid) {
        // The buildParams overloads are chosen by type: buildParams(uid) and buildParams(uid, 3)
        // give text maps, the latter with taskId "3"; buildParams(uid, "12") picks the String
        // overload and sends roomId; three arguments give a session map.
        return textMap("uid", uid);
    }

    public static HashMap<String, String> buildParams(Object uid, int taskId) {
        return textMap("uid", uid, "taskId", taskId);
    }

    public static HashMap<String, Object> buildParams(Object uid, String roomId) {
        return map("uid", uid, "roomId", roomId);
    }

    public static HashMap<String, Object> buildParams(Object info, Object no, Object roomId) {
        return sessionMap("info", info, "no", no, "roomId", roomId);
    }

    public static HashMap<String, Object> buildGradeParams(Object uid, Object vipLevel) {
        return map("uid", uid, "vipLevel", vipLevel);
    }

    public static HashMap<String, Object> buildBuyParams(Object uid, Object vipLevel, Object packageId) {
        // Three arguments reach this overload and keep numbers as numbers; the four-argument
        // buildBuyParams further down builds a text map with familyId, giftId and num instead.
        return map("uid", uid, "vipLevel", vipLevel, "packageId", packageId);
    }

    public static HashMap<String, Object> chargeRecordParams(Object uid, Object startDate, Object endDate,
                                                             Object page) {
        // Dates go out as the caller formats them; nothing here converts them.
        return map("uid", uid, "startDate", startDate, "endDate", endDate, "page", page);
    }

    public static HashMap<String, Object> receivedGiftsParams(Object uid, Object startDate, Object endDate,
                                                              Object page) {
        // receivedGiftsParams has the same keys as chargeRecordParams; liveDurationParams drops
        // page.
        return map("uid", uid, "startDate", startDate, "endDate", endDate, "page", page);
    }

    public static HashMap<String, Object> liveDurationParams(Object uid, Object startDate, Object endDate) {
        return map("uid", uid, "startDate", startDate, "endDate", endDate);
    }

    public static HashMap<String, Object> withdrawListParams(Object uid) {
        // withdrawListParams takes uid from the caller, while withdrawParams and
        // withdrawRecordParams read it from the session.
        return map("uid", uid);
    }

    public static HashMap<String, Object> withdrawParams(Object amount) {
        // Only amount and the session keys; no bank or account details are added here.
        return sessionMap("amount", amount);
    }

    public static HashMap<String, Object> withdrawRecordParams() {
        return sessionMap();
    }

    public static HashMap<String, Object> certificationState() {
        return sessionMap();
    }

    public static HashMap<String, Object> stepRequest(Object step) {
        // stepRequest and toParams(int) build the same map.
        return sessionMap("step", step);
    }

    /**
     * A literal such as toParams(2) picks this int overload over the bean one.
     */
    public static HashMap<String, Object> toParams(int step) {
        return sessionMap("step", step);
    }

    public static HashMap<String, Object> toParams(Object requestBean) {
        // The bean's fields go in first and the session keys are put over them, so a bean field
        // named uid or sessionId is replaced by the session's.
        HashMap<String, Object> params = beanMap(requestBean);
        params.putAll(sessionMap());
        return params;
    }

    public static HashMap<String, Object> step2Submit(Object requestBean) {
        // step2Submit and step3Submit are both toParams(bean), so the bean alone decides which
        // fields go out.
        return toParams(requestBean);
    }

    public static HashMap<String, Object> step3Submit(Object requestBean) {
        return toParams(requestBean);
    }

    public static HashMap<String, Object> provinceBank() {
        return sessionMap();
    }

    // ---- rooms ----

    public static HashMap<String, Object> roomParams(Object roomId) {
        return sessionMap("roomId", roomId);
    }

    public static HashMap<String, Object> buildRoomParams(Object roomId) {
        // buildRoomParams is split by count: one argument gives roomId with the session keys, two
        // give the caller's uid and roomId, three give fi, ti and roomId.
        return sessionMap("roomId", roomId);
    }

    public static HashMap<String, Object> buildRoomParams(Object uid, Object roomId) {
        return map("uid", uid, "roomId", roomId);
    }

    public static HashMap<String, Object> buildRoomParams(Object fromUid, Object toUid, Object roomId) {
        // fromUid and toUid go out under the short keys fi and ti, as in buildKickOffParams and
        // buildMessageParams.
        return map("fi", fromUid, "ti", toUid, "roomId", roomId);
    }

    public static HashMap<String, Object> userRoomParams(Object uid, Object roomId) {
        // userRoomParams, roomUserParams, statisticParams and buildRoomParams(uid, roomId) all
        // return the same uid and roomId map.
        return map("uid", uid, "roomId", roomId);
    }

    public static HashMap<String, Object> roomUserParams(Object uid, Object roomId) {
        return map("uid", uid, "roomId", roomId);
    }

    public static HashMap<String, Object> enterRoomParams(Object uid, Object roomId, Object type) {
        // enterRoomParams has the same keys as build(uid, roomId, type) and newUserWelfareParams.
        return map("uid", uid, "roomId", roomId, "type", type);
    }

    public static HashMap<String, Object> roomStatusParams(Object roomId, Object status) {
        return sessionMap("roomId", roomId, "status", status);
    }

    public static HashMap<String, Object> startLiveParams(Object roomId) {
        // startLiveParams builds the same map as roomParams.
        return sessionMap("roomId", roomId);
    }

    public static HashMap<String, Object> statisticParams(Object uid, Object roomId) {
        return map("uid", uid, "roomId", roomId);
    }

    public static HashMap<String, Object> webLiveParams(Object uid) {
        return map("uid", uid);
    }

    public static HashMap<String, Object> userDetailParams(Object roomId, Object uid, Object userId) {
        return map("roomId", roomId, "uid", uid, "userId", userId);
    }

    public static HashMap<String, Object> kickUserParams(Object uid, Object userId, Object roomId) {
        // kickUserParams, shutParams and shutUpParams build the same uid, userId and roomId map;
        // buildKickOffParams uses fi and ti instead.
        return map("uid", uid, "userId", userId, "roomId", roomId);
    }

    public static HashMap<String, Object> buildKickOffParams(Object fromUid, Object toUid, Object roomId) {
        return map("fi", fromUid, "ti", toUid, "roomId", roomId);
    }

    public static HashMap<String, Object> shutParams(Object uid, Object userId, Object roomId) {
        return map("uid", uid, "userId", userId, "roomId", roomId);
    }

    public static HashMap<String, Object> shutUpParams(Object uid, Object userId, Object roomId) {
        return map("uid", uid, "userId", userId, "roomId", roomId);
    }

    public static HashMap<String, Object> reportParams(Object userId, Object nickname, Object reporterId,
                                                       Object reporterNickname, Object reportedUserId,
                                                       Object reason) {
        // Every value, nicknames included, is sent as passed, with no session keys.
        return map("userId", userId, "nickname", nickname, "reporterId", reporterId,
                "reporterNickname", reporterNickname, "reportedUserId", reportedUserId, "reason", reason);
    }

    public static HashMap<String, Object> buildSealParams(Object uid, Object nickname, Object toUid,
                                                          Object toNickname, Object sealId, Object roomId) {
        return map("uid", uid, "nickname", nickname, "toUid", toUid, "toNickname", toNickname,
                "sealId", sealId, "roomId", roomId);
    }

    public static HashMap<String, Object> honorInfoParams(Object uid, Object hostId) {
        return map("uid", uid, "hostId", hostId);
    }

    public static HashMap<String, Object> buildHonorParams(Object uid, Object hostId) {
        return map("uid", uid, "hostId", hostId);
    }

    public static HashMap<String, Object> buildEmceeParams(Object uid, Object emceeId) {
        return map("uid", uid, "emceeId", emceeId);
    }

    public static HashMap<String, Object> roomActivitiesParams(Object type) {
        // type is the only caller value; uid and sessionId come from the session.
        return sessionMap("type", type);
    }

    public static HashMap<String, Object> moreMenuActivitiesParams(Object uid) {
        return map("uid", uid);
    }

    public static HashMap<String, Object> newUserWelfareParams(Object uid, Object roomId, Object type) {
        return map("uid", uid, "roomId", roomId, "type", type);
    }

    public static HashMap<String, Object> alvoVanListParams() {
        return sessionMap();
    }

    public static HashMap<String, Object> specialMissionListParams() {
        // special is fixed to the number 1; the caller passes nothing.
        return sessionMap("special", 1);
    }

    public static HashMap<String, Object> obtainMissionParams(Object roomId, Object missionId) {
        return sessionMap("roomId", roomId, "missionId", missionId);
    }

    public static HashMap<String, Object> buildFestivalMissionParams(Object uid) {
        // buildFestivalMissionParams and festivalTaskParams send only the caller's uid.
        return map("uid", uid);
    }

    public static HashMap<String, Object> festivalTaskParams(Object uid) {
        return map("uid", uid);
    }

    public static HashMap<String, Object> festivalRewardParams(Object uid, Object taskId, Object taskIndex) {
        return map("uid", uid, "taskId", taskId, "taskIndex", taskIndex);
    }

    public static HashMap<String, Object> chatMessage(Object toUid, Object content, Object showTime, Object type,
                                                      Object isFly, Object rand, Object unicode) {
        // The seven message values go in under the session keys; the caller's toUid is kept,
        // because only uid and sessionId are overwritten.
        return sessionMap("toUid", toUid, "content", content, "showTime", showTime, "type", type,
                "isFly", isFly, "rand", rand, "unicode", unicode);
    }

    public static HashMap<String, Object> buildFlyMessageParams(Object uid, Object nickname, Object toUid,
                                                                Object toNickname, Object message, Object roomId) {
        // Unlike chatMessage, this map takes the sender's uid and nickname from the caller and
        // carries no sessionId.
        return map("uid", uid, "nickname", nickname, "toUid", toUid, "toNickname", toNickname,
                "message", message, "roomId", roomId);
    }

    public static HashMap<String, Object> shareReportParams(Object uid, Object shareType) {
        return map("uid", uid, "shareType", shareType);
    }

    public static HashMap<String, Object> worshipParams(Object userId, Object worshipUid, Object roomId) {
        // userId and worshipUid are caller values while uid is the session's, so three user ids
        // can go out in one map.
        return sessionMap("userId", userId, "worshipUid", worshipUid, "roomId", roomId);
    }

    public static HashMap<String, Object> godWealthParams(Object roomId, Object uid, Object userSecretKey) {
        // The same roomId, uid and userSecretKey keys as BetParamsBuilder.build, but values keep
        // their types instead of becoming text.
        return map("roomId", roomId, "uid", uid, "userSecretKey", userSecretKey);
    }

    public static HashMap<String, Object> spriteAttributeParams(Object spriteId, Object choice) {
        // spriteAttributeParams uses the session, while spritePropExchangeParams takes uid from
        // the caller.
        return sessionMap("spriteId", spriteId, "choice", choice);
    }

    public static HashMap<String, Object> spritePropExchangeParams(Object uid, Object id) {
        return map("uid", uid, "id", id);
    }

    // ---- gifts, guard, love, runway, treasure ----

    public static HashMap<String, Object> sendGiftParams(Object uid, Object roomId, Object giftId, Object giftNum,
                                                         Object sendType, Object num, Object toType,
                                                         Object isLimited, Object resend, Object fromType) {
        // Ten arguments pick this overload; fromType is the caller's, not AppConfig's, and values
        // keep their types.
        return map("uid", uid, "roomId", roomId, "giftId", giftId, "giftNum", giftNum, "sendType", sendType,
                "num", num, "toType", toType, "isLimited", isLimited, "resend", resend, "fromType", fromType);
    }

    public static HashMap<String, String> sendGiftParams(Object roomType, Object roomId, Object giftId,
                                                         Object toUid, Object sendType, Object num, Object toType,
                                                         Object liansong, Object luckGiftState, Object time,
                                                         Object cheerMessage) {
        // Eleven arguments pick this text overload; uid and sessionId are read from UserSession at
        // call time and sent as text, so uid 1001 becomes "1001".
        return textMap("uid", UserSession.getUidOrDefault(), "sessionId", UserSession.getUser().getSessionId(),
                "roomType", roomType, "roomId", roomId, "giftId", giftId, "toUid", toUid, "sendType", sendType,
                "num", num, "toType", toType, "liansong", liansong, "luckGiftState", luckGiftState, "time", time,
                "cheerMessage", cheerMessage);
    }

    public static HashMap<String, String> openTreasureParams(Object roomType, Object treasureId, Object roomId) {
        // openTreasureParams sends text with the session identity, while treasureParams sends the
        // caller's uid with numbers kept as numbers and no sessionId.
        return textMap("uid", UserSession.getUidOrDefault(), "sessionId", UserSession.getUser().getSessionId(),
                "roomType", roomType, "treasureId", treasureId, "roomId", roomId);
    }

    public static HashMap<String, Object> treasureParams(Object uid, Object treasureId, Object roomId) {
        return map("uid", uid, "treasureId", treasureId, "roomId", roomId);
    }

    public static HashMap<String, Object> buildRobRedPacketParams(Object uid, Object roomId, Object giftId,
                                                                  Object count, Object type, Object key) {
        return map("uid", uid, "roomId", roomId, "giftId", giftId, "count", count, "type", type, "key", key);
    }

    public static HashMap<String, Object> buildRunwayParams(Object uid, Object runwaySn) {
        // buildRunwayParams and runwayRequest share uid, but name their second key runwaySn and
        // rewardKey respectively.
        return map("uid", uid, "runwaySn", runwaySn);
    }

    public static HashMap<String, Object> runwayRequest(Object uid, Object rewardKey) {
        return map("uid", uid, "rewardKey", rewardKey);
    }

    public static HashMap<String, Object> buyGuardParams(Object roomId, Object uid, Object time) {
        return map("roomId", roomId, "uid", uid, "time", time);
    }

    public static HashMap<String, Object> getBuyGuardParams(Object roomId, Object uid, Object monthCount) {
        // monthCount goes out under time, so this map has the same keys as buyGuardParams.
        return map("roomId", roomId, "uid", uid, "time", monthCount);
    }

    public static HashMap<String, Object> guardListParams(Object roomId, Object userId) {
        // Both guard list builders send roomId, but this one names the user userId and
        // getGuardianListParams names it uid.
        return map("roomId", roomId, "userId", userId);
    }

    public static HashMap<String, Object> getGuardianListParams(Object roomId, Object uid) {
        return map("roomId", roomId, "uid", uid);
    }

    public static HashMap<String, Object> getGuardSummonParams(Object uid, Object roomId, Object content) {
        return map("uid", uid, "roomId", roomId, "content", content);
    }

    public static HashMap<String, Object> getBuyLoveParams(Object uid, Object hostId, Object months) {
        return map("uid", uid, "hostId", hostId, "months", months);
    }

    public static HashMap<String, Object> loveHostParams() {
        return sessionMap();
    }

    public static HashMap<String, Object> loveInfoParams(Object uid, Object roomId) {
        return map("uid", uid, "roomId", roomId);
    }

    public static HashMap<String, Object> loveMemberParams(Object roomId, Object rankType) {
        return sessionMap("roomId", roomId, "rankType", rankType);
    }

    public static HashMap<String, Object> loveRankingParams(Object roomId, Object pageNo) {
        // This list pages by pageNo, not the page key that pageParams uses.
        return sessionMap("roomId", roomId, "pageNo", pageNo);
    }

    public static HashMap<String, Object> loveWearParams(Object emceeId, Object wear) {
        return sessionMap("emceeId", emceeId, "wear", wear);
    }

    // ---- families ----

    public static HashMap<String, Object> familyParams(Object uid, Object familyId) {
        // familyParams and buildFamilyParams build the same map.
        return map("uid", uid, "familyId", familyId);
    }

    public static HashMap<String, Object> buildFamilyParams(Object uid, Object familyId) {
        return map("uid", uid, "familyId", familyId);
    }

    public static HashMap<String, Object> inviteReplyParams(Object uid, Object familyId, Object status) {
        return map("uid", uid, "familyId", familyId, "status", status);
    }

    public static HashMap<String, String> familyRankParams(Object uid) {
        // The family rank, search, mall and purchase maps are text maps, so uid 1001 goes out as
        // "1001".
        return textMap("uid", uid);
    }

    public static HashMap<String, String> familySearchParams(Object keyword) {
        // keyword is the only caller value; uid comes from the session and no sessionId is added.
        return textMap("uid", UserSession.getUidOrDefault(), "keyword", keyword);
    }

    public static HashMap<String, String> buildMallParams(Object uid, Object familyId) {
        return textMap("uid", uid, "familyId", familyId);
    }

    public static HashMap<String, String> buildBuyParams(Object uid, Object familyId, Object giftId, Object num) {
        return textMap("uid", uid, "familyId", familyId, "giftId", giftId, "num", num);
    }

    public static HashMap<String, Object> buildDonateParams(Object uid, Object giftSn, Object num) {
        // The donation map names the gift giftSn and carries no familyId, unlike the family mall
        // maps.
        return map("uid", uid, "giftSn", giftSn, "num", num);
    }

    public static HashMap<String, Object> buildDonateHistoryParams(Object uid, Object familyId, Object page,
                                                                   Object pageSize) {
        // page and pageSize both come from the caller; nothing here gives them defaults.
        return map("uid", uid, "familyId", familyId, "page", page, "pageSize", pageSize);
    }

    // ---- private messages ----

    public static ImiRequestMap buildMessageParams(Object roomId, Object message, Object fromUid, Object toUid,
                                                   Object type, Object isFly, Object extra) {
        // Built by hand rather than through map, since the return type is ImiRequestMap; fromUid
        // and toUid go out as fi and ti.
        ImiRequestMap params = new ImiRequestMap();
        params.put("roomId", roomId);
        params.put("message", message);
        params.put("fi", fromUid);
        params.put("ti", toUid);
        params.put("type", type);
        params.put("isFly", isFly);
        params.put("extra", extra);
        return params;
    }

    public static HashMap<String, Object> buildCustomMessageParams(Object targetId, Object targetNickname,
                                                                   Object selfId, Object selfNickname, Object extra,
                                                                   Object content) {
        // The target's and sender's ids and nicknames are all caller values; no session keys are
        // added.
        return map("targetId", targetId, "targetNickname", targetNickname, "selfId", selfId,
                "selfNickname", selfNickname, "extra", extra, "content", content);
    }

    // ---- found tab ----

    public static RequestBody buildBuyuBody(Object uid) {
        // The only builder that returns a finished RequestBody: the uid map is passed straight to
        // ApiFactory.buildRequestBody.
        return ApiFactory.buildRequestBody(map("uid", uid));
    }
}
