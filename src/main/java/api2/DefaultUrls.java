/*
 * Supplies a fixed set of base addresses through the UrlProvider getters, and every getter returns
 * a hard-coded literal. Trailing slashes differ between entries. The web, CDN, static and proxy
 * bases end in '/', so UrlBuilder can append page names directly. The API-style, IM and etp bases
 * have no trailing slash. Unlike ServerUrls, this provider returns a non-null etp address, and it
 * is the same literal as the weimai API address.
 */
package api2;

public class DefaultUrls extends UrlProvider {
    @Override
    public String getApiUrl() {
        return "http://mobileapi.vendorhost.example/app/";
    }

    @Override
    public String getWeimaiApiUrl() {
        return "http://etp.vendorhost.example";
    }

    @Override
    public String getGameNnUrl() {
        // Unlike the other entries, this is a bare host:port with no scheme, so Uri.parse in
        // UrlBuilder.isAppUrl finds no host for it.
        return "niuniu.vendorhost.example:8001";
    }

    @Override
    public String getGameCcUrl() {
        return "http://doll.vendorhost.example:8080";
    }

    @Override
    public String getGameRollerUrl() {
        return "http://zhuanpan.vendorhost.example/";
    }

    @Override
    public String getGameLootUrl() {
        return "http://loot.vendorhost.example/";
    }

    @Override
    public String getGameNorsatiaUrl() {
        return "http://fruit9009.vendorhost.example/";
    }

    @Override
    public String getWeixinUrl() {
        return "http://wx.vendorhost.example/";
    }

    @Override
    public String getNewWeixinUrl() {
        return "http://aimi.vendorhost.example/";
    }

    @Override
    public String getCdnUrl() {
        return "http://cdn.vendorhost.example/www/ivp/";
    }

    @Override
    public String getStaticUrl() {
        return "http://qn-static.streamsite.example/ivp/";
    }

    @Override
    public String getProxyUrl() {
        return "http://proxy.vendorhost.example/";
    }

    @Override
    public String getImUrl() {
        return "https://rim.vendorhost.example";
    }

    @Override
    public String getWebSocketUrl() {
        // This is the only secure-socket scheme here; UrlBuilder appends query strings straight
        // onto it for IM connections.
        return "wss://ivpim.vendorhost.example/";
    }

    @Override
    public String getEtpUrl() {
        return "http://etp.vendorhost.example";
    }
}
