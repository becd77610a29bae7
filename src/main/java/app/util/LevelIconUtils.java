/*
 * Builds paths to host and rich level icon images through JavaScriptHelper, but only after
 * AssetUtil confirms the matching png exists under the assets folder; otherwise the result is an
 * empty string. The file number is the level plus one, padded to two digits.
 */
package app.util;

import android.content.Context;

import app.chat.js.JavaScriptHelper;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AssetUtil;

public final class LevelIconUtils {
    @NotNull
    public static final String getHostLevelIconPath(@NotNull Context context, int level) {
        Intrinsics.checkNotNullParameter(context, "context");
        String hostLevelIconPath = "";
        // Level 0 gives "01" and 9 gives "10". Padding never shortens, so 99 gives "100".
        String resIdNum = String.format(Locale.US, "%02d", level + 1);
        if (AssetUtil.assetExists(context, "/assets/imifun/img/hostlevel/ivp_common_hostlevel_" + resIdNum + ".png")) {
            hostLevelIconPath = JavaScriptHelper.buildHostLevelImage("ivp_common_hostlevel_" + resIdNum + ".png");
            Intrinsics.checkNotNullExpressionValue(hostLevelIconPath, "JavaScriptHelper.doHostL\u2026hostlevel_$resIdNum.png\")");

        }
        return hostLevelIconPath;
    }

    @NotNull
    public static final String getRichLevelIconPath(@NotNull Context context, int level, int displayLevel) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A displayLevel of 1 skips the asset check and yields no icon.
        if (displayLevel == 1) {
            return "";
        }

        String resIdNum = String.format(Locale.US, "%02d", level + 1);
        String richLevelIconPath = "";
        if (AssetUtil.assetExists(context, "/assets/imifun/img/richlevel/imi_a_richlevel_" + resIdNum + ".png")) {
            richLevelIconPath = JavaScriptHelper.buildRichLevelImage("imi_a_richlevel_" + resIdNum + ".png");
            Intrinsics.checkNotNullExpressionValue(richLevelIconPath, "JavaScriptHelper.doRichL\u2026richlevel_$resIdNum.png\")");

        }
        return richLevelIconPath;
    }

    /**
     * marker is never read. When the flag is set, displayLevel becomes 0, which never equals 1, so
     * the icon lookup always runs.
     */
    public static String getRichLevelIconPath(Context context, int godType, int displayLevel, int mask, Object marker) {
        // default-argument bridge: bit 4 of mask means displayLevel was left out
        return getRichLevelIconPath(context, godType, (mask & 4) != 0 ? 0 : displayLevel);
    }
}
