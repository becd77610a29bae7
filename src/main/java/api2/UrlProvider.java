package api2;

import com.welvidor.ivp.core.data.Urls;
import com.welvidor.ivp.core.data.Urls_;
import com.welvidor.natives.ivp.common.http.protocol.Server;

import app.core.DatabaseHolder;
import io.objectbox.BoxStore;

/**
 * The set of base addresses the app talks to: API, game, web, CDN, static, proxy, IM and
 * WebSocket. create picks the addresses stored for a server zone, and the built-in ones only when
 * nothing is stored for that zone yet.
 */
public abstract class UrlProvider {

    public abstract String getApiUrl();

    public abstract String getWeimaiApiUrl();

    public abstract String getGameNnUrl();

    public abstract String getGameCcUrl();

    public abstract String getGameRollerUrl();

    public abstract String getGameLootUrl();

    public abstract String getGameNorsatiaUrl();

    public abstract String getWeixinUrl();

    public abstract String getNewWeixinUrl();

    public abstract String getCdnUrl();

    public abstract String getStaticUrl();

    public abstract String getProxyUrl();

    public abstract String getImUrl();

    public abstract String getWebSocketUrl();

    public abstract String getEtpUrl();

    /**
     * The Urls record stored for the server's zone (zoneId = serverId) as a ServerUrls; DefaultUrls
     * when the store is not open or holds no record for that zone.
     */
    public static UrlProvider create(Server server) {
        BoxStore store = DatabaseHolder.getDatabase();
        if (store != null) {
            Urls urls = store.boxFor(Urls.class).query()
                    .equal(Urls_.zoneId, server.serverId).build().findFirst();
            if (urls != null) {
                return new ServerUrls(urls);
            }
        }
        return new DefaultUrls();
    }
}
