package audio.binding;

import android.graphics.drawable.GradientDrawable;

import api2.UrlBuilder;
import api2.UrlProvider;

/** Keys and shared values of the one-to-one voice call screens. */
public class AudioCallConfig {

    /** Extra/argument key under which an AudioCallInfo travels between the call screens. */
    public static final String callInfoKey = "audio_call_info";

    /** SharedPrefs key of the base path of the voice-call gift icons. */
    public static final String velneRoIconUrlKey = "audio_velnero_icon_url";

    /** Background of the host info card: a purple-to-pink gradient with rounded corners. */
    public static final GradientDrawable gradientBackground = createGradientBackground();

    public static String getCallInfoKey() {
        return callInfoKey;
    }

    public static String getVelneRoIconUrlKey() {
        return velneRoIconUrlKey;
    }

    public static String getDefaultAvatarUrl1() {
        return defaultAvatarUrl(1);
    }

    public static String getDefaultAvatarUrl2() {
        return defaultAvatarUrl(2);
    }

    public static String getDefaultAvatarUrl3() {
        return defaultAvatarUrl(3);
    }

    public static String getDefaultAvatarUrl4() {
        return defaultAvatarUrl(4);
    }

    /** The default avatars lie on the static server of the configured addresses. */
    private static String defaultAvatarUrl(int index) {
        UrlProvider urls = UrlBuilder.getUrlConfig();
        String base = urls != null && urls.getStaticUrl() != null ? urls.getStaticUrl() : "";
        if (!base.isEmpty() && !base.endsWith("/")) {
            base = base + "/";
        }
        return base + "audio/default_avatar_" + index + ".png";
    }

    private static GradientDrawable createGradientBackground() {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFF7A4CF5, 0xFFF25FA3});
        drawable.setCornerRadius(24f);
        return drawable;
    }
}
