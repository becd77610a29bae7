/*
 * Opens this app's store listing and remembers, per user id, that the user was sent there.
 * hasRated reads the SharedPrefs flag stored under MARKET_SP_KEY plus the uid. rateApp sets that
 * flag only after an activity resolving the market intent has been started.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.util.UserSession;

import app.core.SharedPrefs;

import java.util.List;

public class MarketRater {

    public static final String MARKET_SP_KEY = "sp_key_three_markey";

    public boolean hasRated(Context context) {
        return SharedPrefs.getDefault().getBoolean(MARKET_SP_KEY + UserSession.getUidOrDefault(), false);
    }

    public void rateApp(Context context) {
        Intent intent = buildMarketIntent(context);
        // If no installed app handles the market URI, nothing is started and the flag stays false.
        if (isIntentResolvable(context, intent)) {
            context.startActivity(intent);
            SharedPrefs.getDefault().put(MARKET_SP_KEY + UserSession.getUidOrDefault(), true);
        }
    }

    private Intent buildMarketIntent(Context context) {
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // 该渠道指定使用华为应用市场打开
        if (AppConfig.fromType == 1136) {
            intent.setPackage("com.huawei.appmarket");
        }
        return intent;
    }

    private boolean isIntentResolvable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

}
