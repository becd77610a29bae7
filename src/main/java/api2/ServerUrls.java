/*
 * Exposes one stored Urls record through the UrlProvider getters by forwarding each getter to the
 * matching field at call time. Any change made to the record through the public field therefore
 * shows up on the next call. UrlBuilder.buildUrls fills these fields with optString, so a key the
 * server omitted comes back here as an empty string rather than null. The etp getter is the
 * exception: it returns null.
 */
package api2;

import com.welvidor.ivp.core.data.Urls;

public class ServerUrls extends UrlProvider {
    public Urls urls;

    public ServerUrls(Urls urls) {
        this.urls = urls;
    }

    @Override
    public String getApiUrl() {
        return urls.getBaseUrl();
    }

    @Override
    public String getWeimaiApiUrl() {
        return urls.getWeimaiapi();
    }

    @Override
    public String getGameNnUrl() {
        return urls.getGameNNUrl();
    }

    @Override
    public String getGameCcUrl() {
        return urls.getGameCCUrl();
    }

    @Override
    public String getGameRollerUrl() {
        return urls.getGameRollerUrl();
    }

    @Override
    public String getGameLootUrl() {
        return urls.getGameLootUrl();
    }

    @Override
    public String getGameNorsatiaUrl() {
        return urls.getGameNorsatiaUrl();
    }

    @Override
    public String getWeixinUrl() {
        return urls.getWeixinUrl();
    }

    @Override
    public String getNewWeixinUrl() {
        return urls.getNewWeixinUrl();
    }

    @Override
    public String getCdnUrl() {
        return urls.getCdnUrl();
    }

    @Override
    public String getStaticUrl() {
        return urls.getStaticUrl();
    }

    @Override
    public String getProxyUrl() {
        return urls.getProxyUrl();
    }

    @Override
    public String getImUrl() {
        return urls.getImUrl();
    }

    @Override
    public String getWebSocketUrl() {
        return urls.getWebSocketUrl();
    }

    @Override
    public String getEtpUrl() {
        // With null here, UrlBuilder.getEtpUrl yields null, and the TextUtils.isEmpty check in
        // isAppUrl skips this entry.
        return null;
    }
}
