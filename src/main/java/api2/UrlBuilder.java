/*
 * Holds the shared UrlProvider and builds every app address from it. Each getter reads
 * getUrlConfig at call time, so it always reflects the latest initUrls. The provider is created
 * lazily from the current server. refreshUrls rebuilds it at once, then fetches the server's
 * address list asynchronously. On success it converts the JSON into a Urls record and upserts it
 * by zone id in the ObjectBox store. It then calls initUrls again, so the provider and the network
 * services are rebuilt a second time. Asset and page helpers join a base address with a relative
 * directory or page plus an id and extension.
 */
package api2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.core.DatabaseHolder;
import io.objectbox.Box;
import app.util.UserSession;
import app.util2.AppConfig;

import com.welvidor.ivp.core.data.Urls;
import com.welvidor.ivp.core.data.Urls_;
import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.sdk.R;

import http.RtHttpClient;

import app.api.AudioApiManager;
import app.api.LiveApi;
import app.api.ShowApi;
import app.network2.ErrorHandlingObserver;

import org.json.JSONObject;

public class UrlBuilder {
    /**
     * These relative directories all end in '/', so an id and extension can be appended directly;
     * the static base they follow ends in '/' as well.
     */
    public static final String GIFT_PNG_DIR = "images/gift_show_mobile/png/";
    public static final String GIFT_PNG_32_DIR = "images/gift_show_mobile/png/32x32/";
    public static final String GIFT_SWF_ANDROID_DIR = "images/gift_show_mobile/swf/android/";
    public static final String GIFT_GIF_DIR = "images/gift_show_mobile/gif/";
    public static final String CAR_PNG_DIR = "images/car_show_mobile/png/";
    public static final String CAR_PNG_BIG_DIR = "images/car_show_mobile/png/big/";
    public static final String CAR_SWF_DIR = "images/car_show_mobile/swf/";
    public static final String BADGE_PNG_DIR = "images/badge_show_mobile/png/";
    public static final String BADGE_PNG_BIG_DIR = "images/badge_show_mobile/png_big/";
    public static final String LUCKY_DIR = "images/game_mobile/lucky_new_2018/";
    public static final String RUNWAY_PNG_DIR = "images/runway_show_mobile/png/";
    public static final String GIFT_ANIMATION_DIR = "images/gift_show_mobile_2/animation/";
    public static final String GAME_LOOT_PROP_DIR = "images/gift_show_mobile_2/game_loot_prop/";
    public static final String AGREEMENT_PAGE = "notice/agreement_wmemcee.html";
    public static final String ACHIEVEMENT_DIR = "achievement/";
    public static final String PK_PAGE = "act-pk.jsp";
    public static final String BEST_FIRST_PAGE = "act-bestfirst.jsp";
    public static final String GUARD_PAGE = "act-guard.jsp";
    public static final String MALL_PAGE = "mall/index";
    public static final String LIAO_MEI_PAGE = "liaoMei/index";
    public static final String ACT_10137_PAGE = "act-10137.jsp";
    public static final String NEW_FARM_PAGE = "newfarm_entry.jsp";
    public static final String CANCEL_ACCOUNT_PAGE = "cancel-account-agreement.jsp";
    public static final String NEW_USER_WEEK_CARD_PAGE = "newuserweekcard_entry.jsp";
    public static final String MEMBER_PAGE = "member_entry.jsp";
    public static final String EMCEE_TASK_PAGE = "/v4/module/emceetaskh5/emceetask.html";
    public static final String MOBILE_DOWNLOAD_URL = "http://static.streamsite.example/m_down.html";

    /**
     * Shared by all static getters; it stays null until initUrls runs, either directly or lazily
     * from getUrlConfig, and each initUrls replaces it.
     */
    public static UrlProvider urlConfig;

    public static String getMobileDownloadUrl() {
        // Returns the same literal as MOBILE_DOWNLOAD_URL and does not depend on the provider.
        return "http://static.streamsite.example/m_down.html";
    }

    /**
     * The order gives callers a usable provider immediately, before the asynchronous fetch
     * finishes. A successful fetch then calls initUrls once more through persistUrls.
     */
    public static void refreshUrls(Server server) {
        initUrls(server);
        fetchUrls(server);
    }

    public static void initUrls(Server server) {
        urlConfig = UrlProvider.create(server);
        // Runs after every provider swap, so the Live and Show service clients are rebuilt and the
        // audio API invalidated each time.
        initNetwork();
    }

    public static void initNetwork() {
        LiveApi.initService();
        ShowApi.initService();
        AudioApiManager.invalidateApi();
    }

    public static UrlProvider getUrlConfig() {
        // On first use, the provider is built for Server.getCurrentServer(), which also runs
        // initNetwork.
        if (urlConfig == null) {
            initUrls(Server.getCurrentServer());
        }
        return urlConfig;
    }

    public static String getApiBaseUrl() {
        // This and the getters below hold no copy of the address; each call goes through
        // getUrlConfig, so the result changes once initUrls installs a new provider.
        return getUrlConfig().getApiUrl();
    }

    public static String getWeimaiApiUrl() {
        return getUrlConfig().getWeimaiApiUrl();
    }

    public static String getGameNnBaseUrl() {
        return getUrlConfig().getGameNnUrl();
    }

    public static String getDollUrl() {
        return getUrlConfig().getGameCcUrl();
    }

    public static String getGameNorsatiaBaseUrl() {
        return getUrlConfig().getGameNorsatiaUrl();
    }

    public static String getGameRollerBaseUrl() {
        return getUrlConfig().getGameRollerUrl();
    }

    public static String getGameLootBaseUrl() {
        return getUrlConfig().getGameLootUrl();
    }

    public static String getWebBaseUrl() {
        return getUrlConfig().getWeixinUrl();
    }

    public static String getNewWeixinBaseUrl() {
        return getUrlConfig().getNewWeixinUrl();
    }

    public static String getCdnBaseUrl() {
        return getUrlConfig().getCdnUrl();
    }

    public static String getStaticBaseUrl() {
        return getUrlConfig().getStaticUrl();
    }

    public static String getProxyBaseUrl() {
        return getUrlConfig().getProxyUrl();
    }

    public static String getImBaseUrl() {
        return getUrlConfig().getImUrl();
    }

    public static String getImSocketUrl() {
        return getUrlConfig().getWebSocketUrl();
    }

    public static String getEtpUrl() {
        return getUrlConfig().getEtpUrl();
    }

    /**
     * Base of the audio-call API (POST v1/...), the server's "weimaiapi" address.
     */
    public static String getBasicApiUrl() {
        return getWeimaiApiUrl();
    }

    /**
     * Base of the room user list (mobile/userlist/...), served behind the proxy address.
     */
    public static String getUserListBaseUrl() {
        return getProxyBaseUrl();
    }

    /**
     * Base of the fruit game's own server (user/..., userBet/...).
     */
    public static String getGameUrl() {
        return getGameNorsatiaBaseUrl();
    }

    public static String getBestFirstUrl() {
        // Page URLs are the web base plus a page name with no separator, so they depend on that
        // base ending in '/'.
        return getWebBaseUrl() + BEST_FIRST_PAGE;
    }

    public static String getPkUrl() {
        return getWebBaseUrl() + PK_PAGE;
    }

    public static String getGuardUrl() {
        return getWebBaseUrl() + GUARD_PAGE;
    }

    public static String getMallUrl(String roomId, String tab) {
        // Example: roomId "12" and tab "2" give the mall page plus
        // "?userId=…&roomId=12&…&vendorId=…&tab=2". The tab comes last, after appendUserParams.
        return appendUserParams(getWebBaseUrl() + MALL_PAGE, roomId) + "&tab=" + tab;
    }

    public static String getLiaoMeiUrl(String roomId) {
        return appendUserParams(getWebBaseUrl() + LIAO_MEI_PAGE, roomId);
    }

    public static String getAct10137Url() {
        return getWebBaseUrl() + ACT_10137_PAGE;
    }

    public static String getNewFarmUrl() {
        return getNewWeixinBaseUrl() + NEW_FARM_PAGE;
    }

    public static String getCancelAccountUrl() {
        // Only fromType is appended here, not the full user parameter set.
        return getWebBaseUrl() + CANCEL_ACCOUNT_PAGE + "?fromType=" + AppConfig.fromType;
    }

    public static String getUserRoomPageUrl(int userId, int fromType) {
        // The socket base gets a fixed room value; userId 7 and fromType 3 give
        // "?userId=7&roomId=1-1-index&fromType=3".
        return getImSocketUrl() + "?userId=" + userId + "&roomId=" + "1" + "-" + "1" + "-" + "index" + "&fromType=" + fromType;
    }

    public static String getEmceeTaskUrl(int hostId, String avatar, String env) {
        // The literal path begins with '/' and is added straight after the CDN base, which itself
        // ends in '/'.
        return getCdnBaseUrl() + "/v4/module/emceetaskh5/emceetask.html" + "?hostId=" + hostId + "&avatar=" + avatar + "&env=" + env;
    }

    public static String getNewUserWeekCardUrl() {
        return getNewWeixinBaseUrl() + NEW_USER_WEEK_CARD_PAGE;
    }

    public static String getMemberUrl() {
        return getNewWeixinBaseUrl() + MEMBER_PAGE;
    }

    public static String getCdnFileUrl(String fileUrl) {
        return getCdnBaseUrl() + fileUrl;
    }

    public static String getImRoomUrl(int userId, String roomId, String token, int fromType) {
        // Example: userId 7, roomId "r1", token "t" and fromType 3 give the socket base plus
        // "?userId=7&roomId=r1&imToken=t&fromType=3".
        return getImSocketUrl() + "?userId=" + userId + "&roomId=" + roomId + "&imToken=" + token + "&fromType=" + fromType;
    }

    public static String getNoticeUrl() {
        return getStaticBaseUrl() + AGREEMENT_PAGE;
    }

    public static String getAchievementUrl(String imgName) {
        return getStaticBaseUrl() + "achievement/" + imgName;
    }

    public static String getAllConfigUrl() {
        // Server id 0 selects the test host and any other id selects the production host. Neither
        // comes from the provider, and the ver parameter is fixed.
        return (Server.getCurrentServerId() == 0 ? "https://minitest.streamsite.example/" : "https://mini.streamsite.example/") + "mini/allconfig?ver=1.6.4";
    }

    public static String getLuckyPngUrl(int giftId) {
        // Example: giftId 5 gives the static base + LUCKY_DIR + "5.png".
        return getStaticBaseUrl() + LUCKY_DIR + giftId + ".png";
    }

    public static String getGiftPng32Dir() {
        return getStaticBaseUrl() + GIFT_PNG_32_DIR;
    }

    public static String getGiftPngDir() {
        return getStaticBaseUrl() + GIFT_PNG_DIR;
    }

    public static String getGiftPngUrl(int giftId) {
        // Builds on getGiftPngDir, so both share the static base and GIFT_PNG_DIR.
        return getGiftPngDir() + giftId + ".png";
    }

    public static String getGiftSwfAndroidDir() {
        return getStaticBaseUrl() + GIFT_SWF_ANDROID_DIR;
    }

    public static String getGiftGifDir() {
        return getStaticBaseUrl() + GIFT_GIF_DIR;
    }

    public static String getGiftGifUrl(int giftId) {
        return getGiftGifDir() + giftId + ".gif";
    }

    public static String getGameLootPropUrl(int giftId) {
        // Loot props and gift animations are fetched as .zip archives, not as images.
        return getStaticBaseUrl() + GAME_LOOT_PROP_DIR + giftId + ".zip";
    }

    public static String getCarPngUrl(int carId) {
        return getStaticBaseUrl() + CAR_PNG_DIR + carId + ".png";
    }

    public static String getCarPngBigUrl(int carId) {
        return getStaticBaseUrl() + CAR_PNG_BIG_DIR + carId + ".png";
    }

    public static String getCarSwfUrl(int carId) {
        return getStaticBaseUrl() + CAR_SWF_DIR + carId + ".swf";
    }

    public static String getBadgePngUrl(int badgeId) {
        return getStaticBaseUrl() + BADGE_PNG_DIR + badgeId + ".png";
    }

    public static String getBadgePngBigUrl(int badgeId) {
        return getStaticBaseUrl() + BADGE_PNG_BIG_DIR + badgeId + ".png";
    }

    public static String getRunwayPngUrl(int runwayId) {
        return getStaticBaseUrl() + RUNWAY_PNG_DIR + runwayId + ".png";
    }

    public static String getGiftAnimationUrl(int giftId) {
        return getStaticBaseUrl() + GIFT_ANIMATION_DIR + giftId + ".zip";
    }

    public static Urls parseUrls(JSONObject body, Server server) {
        // parseUrls and saveUrls only delegate to buildUrls and persistUrls.
        return buildUrls(body, server);
    }

    public static void saveUrls(Urls newUrls, Server server) {
        persistUrls(newUrls, server);
    }

    public static void fetchUrls(final Server server) {
        // The request parameters carry only the app version and the fromType.
        ImiRequestMap params = new ImiRequestMap().addVersion().addFromType();
        // The request targets the given server's id. Only onNext is overridden, so a failed call
        // goes to ErrorHandlingObserver's default handling and leaves the stored record and the
        // provider unchanged.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetailOnServer(params, 2344, server.serverId))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject body) {
                        // The record is saved under the server captured when the fetch began, even
                        // if the current server has changed since.
                        Urls newUrls = parseUrls(body, server);
                        saveUrls(newUrls, server);
                    }
                });
    }

    public static Urls buildUrls(JSONObject body, Server server) {
        // optString returns "" for a missing key, so every address field is non-null but may be
        // empty.
        Urls urls = new Urls();
        // The zone id is the key persistUrls uses to find the existing row for this server.
        urls.setZoneId(server.serverId);
        urls.setBaseUrl(body.optString("mobile"));
        urls.setWeimaiapi(body.optString("weimaiapi"));
        urls.setGameNNUrl(body.optString("niuniu"));
        // Several JSON keys differ from the setter names, such as "wwj" for the CC game and
        // "chiefand" for the Norsatia game.
        urls.setGameCCUrl(body.optString("wwj"));
        urls.setGameRollerUrl(body.optString("roller"));
        urls.setGameLootUrl(body.optString("loot"));
        urls.setGameNorsatiaUrl(body.optString("chiefand"));
        urls.setWeixinUrl(body.optString("weixin"));
        urls.setNewWeixinUrl(body.optString("new-weixin"));
        urls.setCdnUrl(body.optString("cdnfile"));
        urls.setStaticUrl(body.optString("static"));
        urls.setProxyUrl(body.optString("proxy"));
        urls.setImUrl(body.optString("im"));
        urls.setWebSocketUrl(body.optString("websocket"));
        return urls;
    }

    public static void persistUrls(Urls newUrls, Server server) {
        Box<Urls> urlsBox = DatabaseHolder.getDatabase().boxFor(Urls.class);
        // Only the first row with this zone id is read, and it becomes the merge target.
        Urls oldUrls = (Urls) urlsBox.query().equal(Urls_.zoneId, server.serverId).build().findFirst();
        if (oldUrls == null) {
            urlsBox.put(newUrls);
        } else {
            // The merge writes into the loaded entity, so its ObjectBox id is kept and put updates
            // that row instead of inserting a second one for the zone.
            urlsBox.put(mergeUrls(oldUrls, newUrls));
        }
        // The provider is rebuilt only after the write, so it can read the saved values.
        initUrls(server);
    }

    /**
     * Overwrites all 14 address fields of the old record, including with empty strings, and leaves
     * zoneId and the entity's identity as they were.
     */
    public static Urls mergeUrls(Urls oldUrls, Urls newUrls) {
        oldUrls.setBaseUrl(newUrls.getBaseUrl());
        oldUrls.setWeimaiapi(newUrls.getWeimaiapi());
        oldUrls.setGameNNUrl(newUrls.getGameNNUrl());
        oldUrls.setGameCCUrl(newUrls.getGameCCUrl());
        oldUrls.setGameRollerUrl(newUrls.getGameRollerUrl());
        oldUrls.setGameLootUrl(newUrls.getGameLootUrl());
        oldUrls.setGameNorsatiaUrl(newUrls.getGameNorsatiaUrl());
        oldUrls.setWeixinUrl(newUrls.getWeixinUrl());
        oldUrls.setNewWeixinUrl(newUrls.getNewWeixinUrl());
        oldUrls.setCdnUrl(newUrls.getCdnUrl());
        oldUrls.setStaticUrl(newUrls.getStaticUrl());
        oldUrls.setProxyUrl(newUrls.getProxyUrl());
        oldUrls.setImUrl(newUrls.getImUrl());
        oldUrls.setWebSocketUrl(newUrls.getWebSocketUrl());
        return oldUrls;
    }

    /**
     * Null or empty comes back unchanged, as does an absolute "http:" or "https:" address.
     * Anything else gets the static base in front.
     */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http:") || url.startsWith("https:")) return url;
        // The prefix check is case-sensitive. Example: "gift/1.png" becomes the static base
        // followed by "gift/1.png".
        return getStaticBaseUrl() + url;
    }

    public static String extractHost(String url) {
        String host = url;
        if (host.startsWith("http")) {
            // Skips past the first ':' and the two slashes after it, which is 3 characters.
            host = host.substring(host.indexOf(':') + 3);
        }
        if (host.contains("/")) {
            host = host.substring(0, host.indexOf("/"));
        }
        return host;
    }

    /**
     * Whether url's host is the host of one of the app's own server addresses (api, audio, games, web, cdn, static,
     * proxy, IM, socket, etp) that the current provider holds.
     */
    public static boolean isAppUrl(String url) {
        // A URL with no scheme parses to a null host and is rejected by the check below.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) return false;
        UrlProvider config = getUrlConfig();
        // All fifteen provider addresses are checked, in the order listed.
        for (String base : new String[]{config.getApiUrl(), config.getWeimaiApiUrl(), config.getGameNnUrl(),
                config.getGameCcUrl(), config.getGameRollerUrl(), config.getGameLootUrl(), config.getGameNorsatiaUrl(),
                config.getWeixinUrl(), config.getNewWeixinUrl(), config.getCdnUrl(), config.getStaticUrl(),
                config.getProxyUrl(), config.getImUrl(), config.getWebSocketUrl(), config.getEtpUrl()}) {
            // Empty or null bases are skipped. A base with no scheme, such as a bare host:port,
            // also has no parsed host and so matches nothing. Host comparison ignores case, and
            // ports and paths play no part.
            if (!TextUtils.isEmpty(base) && host.equalsIgnoreCase(Uri.parse(base).getHost())) return true;
        }
        return false;
    }

    public static String appendUserParams(String url, String extra) {
        // Starts the query with '?', so the given url must not already have one. The extra
        // argument is placed as roomId, and values are added as they are, without encoding.
        return url + "?userId=" + UserSession.getUidOrDefault() + "&sessionId=" + UserSession.getUser().getSessionId() +
                "&roomId=" + extra + "&fromType=" + AppConfig.fromType + "&v=" + AppConfig.appVersion +
                "&vendorId=" + AppConfig.channel;
    }

    public static String getPrivacyProtocolUrl(Context context) {
        // Both protocol addresses come from string resources rather than from the provider.
        return context.getString(R.string.user_privacy_protocol_url);
    }

    public static String getRegistProtocolUrl(Context context) {
        return context.getString(R.string.user_regist_protocol_url);
    }
}
