/*
 * Checks whether the app may post notifications and, if not, shows a dialog whose confirm button
 * opens the system notification settings. The settings screen is picked by SDK level, and any
 * exception falls back to the app details page. shouldPromptNotification separately throttles
 * prompts by storing the last prompt time in shared preferences under CHECK_NOTIFICATION_KEY.
 */
package notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.welvidor.natives.ivp.sdk.R;

import org.jetbrains.annotations.NotNull;

import app.core.Logger3;
import app.core.SharedPrefs;

import app.util2.DialogUtils2;

/**
 * 通知开启帮助类
 *
 */
public final class NotificationHelper {
    public static final String CHECK_NOTIFICATION_KEY = "check_notification";

    public static void checkNotificationEnabled(@NotNull Context context) {
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (enabled) {
            // 通知栏权限已经被打开了
            Logger3.i("通知权限已经被打开。" + "手机型号:" + Build.MODEL + "；" +
                    "SDK版本:" + Build.VERSION.SDK_INT + "；" +
                    "系统版本:" + Build.VERSION.RELEASE + "；" +
                    "软件包名:" + context.getPackageName());
        } else {
            // Only the disabled case shows the dialog; the enabled case just logs device details.
            showEnableDialog(context);
        }
    }

    public static void showEnableDialog(Context context) {
        DialogUtils2.showMessageWithTitle(context,
                "检测到您未开启通知提示，\n开启掌握主播实时动态吧。",
                R.string.notifications_allow_immediately,
                R.string.notifications_next_time,
                (dialogInterface, i) -> {
                    // The confirm button closes the dialog before leaving for the settings screen.
                    dialogInterface.dismiss();
                    openNotificationSettings(context);
                });
    }

    /**
     * 跳转到通知开启页面
     */
    public static void openNotificationSettings(Context context) {
        startNotificationSettings(context);
    }

    public static void startNotificationSettings(Context context) {
        Intent intent = new Intent();
        try {
            // Android 8.0 and later take the package through the standard EXTRA_APP_PACKAGE extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                /* 8.0及以上 跳转到开启通知的界面 */
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                /* 5.0-7.1 跳转到开启通知的界面 */
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // Versions 5.0 to 7.1 read the package and uid from the "app_package" and
                // "app_uid" extras instead.
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            } else {
                /* 跳转到应用设置页面 */
                applyAppDetailsIntent(intent, context);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback reuses the same intent, whose action and data are overwritten while any
            // extras added earlier stay on it. This second startActivity is outside the try, so a
            // failure here reaches the caller.
            e.printStackTrace();
            // 出现异常则跳转到应用设置页面
            applyAppDetailsIntent(intent, context);
            context.startActivity(intent);
        }
    }

    public static void applyAppDetailsIntent(Intent intent, Context context) {
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI names this app, so the details screen opens for it.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
    }

    public static boolean shouldPromptNotification() {
        SharedPrefs sharedPrefs = SharedPrefs.getDefault();
        long current = System.currentTimeMillis();
        long lastCheckTime = sharedPrefs.getLong(CHECK_NOTIFICATION_KEY);
        // The window is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; with a last check at 1,000,000
        // and current at 260,300,000, the gap of 259,300,000 passes. A gap of exactly three days
        // returns false.
        if ((current - lastCheckTime) > 3 * 24 * 60 * 60 * 1000L) {
            // The time is saved only when returning true, so each positive answer starts a new
            // three-day window.
            sharedPrefs.put(CHECK_NOTIFICATION_KEY, current);
            return true;
        }
        return false;
    }
}
