package app.user;

import api2.UrlBuilder;

/**
 * Turns the avatar value a user record or message carries into a URL an image loader can fetch:
 * full URLs (and data URIs) stay as they are, a file path is put under the CDN address.
 */
public final class AvatarUrlBuilder {

    private AvatarUrlBuilder() {
    }

    public static String build(String avatar) {
        if (avatar == null || avatar.isEmpty()) {
            return "";
        }
        if (avatar.startsWith("http://") || avatar.startsWith("https://") || avatar.startsWith("data:")) {
            return avatar;
        }
        return UrlBuilder.getCdnFileUrl(avatar.startsWith("/") ? avatar : "/" + avatar);
    }

    public static String buildUrl(String avatar) {
        return build(avatar);
    }
}
