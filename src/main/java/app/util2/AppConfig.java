/*
 * Holds process-wide configuration in static fields: protocol command codes, the install source
 * and channel, device identifiers, the divide type and a session key. init loads the divide type
 * and IMEI from preferences and reads the IVP_FROM_TYPE and UMENG_CHANNEL manifest metadata. It
 * then refreshes the server URLs and logs device ids, so it should run before code that reads
 * fromType or channel. The getters fill their field on the first call and keep any non-empty
 * result, so an empty or failed lookup is tried again on the next call. setDivideType keeps the
 * field and the stored "divideInfo" preference in step.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.core.AppContext;
import app.core.Logger3;
import app.core.SharedPrefs;
import api2.UrlBuilder;

public class AppConfig {

    public static final String TAG = "ProtocolUtils";
    public static final int DEFAULT_FROM_TYPE = 1181;
    public static final int PROTOCOL_HEADER_MAGIC = 194523;
    public static final int CMD_HEARTBEAT = 1111;
    public static final int CMD_ENTER_ROOM = 1170;
    public static final int CMD_CHAT = 1133;
    public static final int CMD_GIFT = 1136;
    public static final int CMD_LEAVE_ROOM = 1172;
    public static final int CMD_FOCUS = 1145;
    public static final int CMD_KICK = 1149;
    public static final int CMD_MUTE = 1151;
    public static final int CMD_ROOM_NOTICE = 1152;
    public static final int CMD_ROOM_LIST = 1170;

    /**
     * Holds DEFAULT_FROM_TYPE until init runs; init then sets the metadata value, or 0 when
     * IVP_FROM_TYPE is missing.
     */
    public static int fromType = DEFAULT_FROM_TYPE;
    public static String channel = null;
    public static String appVersion;
    /**
     * Shared by getImei and getDeviceId2: each loads only while the field is empty, so whichever
     * fills it first decides what both return.
     */
    public static String imei;
    public static String imsi;
    public static String deviceUuid;
    public static String oaid;
    public static String appKey;
    public static int divideType;
    public static String sessionKey;
    public static boolean debugEnabled;
    // The PK feature flag: 1 shows the ranked-PK win streak and the top-fan row of the PK view.
    // Nothing loads it yet, so it stays 0.
    public static int pkFlag;

    /**
     * Treats the unset value 0 as 1 without touching preferences, unlike getDivideType.
     */
    public static int getDivideTypeSafe() {
        return divideType == 0 ? 1 : divideType;
    }

    public static int getDivideType() {
        // Only 0 triggers a load from the "divideInfo" preference, which defaults to 1; a stored 0
        // leaves the field at 0, so the read repeats on each call.
        if (divideType == 0) {
            divideType = PrefUtils.getIntWithDefault("divideInfo", 1);
        }
        return divideType;
    }

    public static String getSdkVersion() {
        return "8.8.8";
    }

    public static String getAppVersion() {
        // After init this is already set, to getSdkVersion's "8.8.8" or to "6.0.0", so the package
        // versionName is read only if init has not run; on NameNotFoundException it stays empty
        // and is tried again.
        if (TextUtils.isEmpty(appVersion)) {
            Application context = AppContext.getApplication();
            try {
                appVersion = AppContext.getApplication().getPackageManager().getPackageInfo(context.getPackageName(),
                        0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appVersion;
    }

    public static String getImei() {
        if (TextUtils.isEmpty(imei)) {
            imei = SharedPrefs.getDefault().getString("imei");
        }
        return imei;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId2() {
        if (TextUtils.isEmpty(imei)) {
            imei = ((TelephonyManager) AppContext.getApplication().getSystemService(
                    Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return imei;
    }

    public static String getDeviceUuid() {
        if (TextUtils.isEmpty(deviceUuid)) {
            deviceUuid = SystemUtils.getDeviceInfo();
        }
        return deviceUuid;
    }

    public static String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            oaid = SystemUtils.getOsVersion();
        }
        return oaid;
    }

    public static String getChannel() {
        // The channel is set only when both IVP_FROM_TYPE and UMENG_CHANNEL are present, and
        // integer metadata 12 becomes "12"; otherwise it stays null here, whereas init falls back
        // to "0".
        if (TextUtils.isEmpty(channel)) {
            Application context = AppContext.getApplication();
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                                                 .getApplicationInfo(context.getPackageName(),
                                                         PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    if (appInfo.metaData.containsKey("IVP_FROM_TYPE")) {
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        if (appInfo.metaData.containsKey("UMENG_CHANNEL")) {
                            channel = Integer.toString(appInfo.metaData.getInt("UMENG_CHANNEL"));
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    public static void init(Context context) {
        divideType = getDivideType();
        // Reads the stored IMEI with an empty default, replacing whatever getDeviceId2 may have
        // cached.
        imei = SharedPrefs.getDefault().getString("imei", "");
        if (TextUtils.isEmpty(sessionKey)) {
            // Turns a null session key into an empty string, so it is not null after init.
            sessionKey = "";
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                                             .getApplicationInfo(context.getPackageName(),
                                                     PackageManager.GET_META_DATA);
            // With IVP_FROM_TYPE present, the app version becomes the fixed "8.8.8" and the
            // channel defaults to "0"; without it, fromType 0, channel "0" and version "6.0.0" are
            // used.
            if (appInfo.metaData != null && appInfo.metaData.containsKey("IVP_FROM_TYPE")) {
                fromType = appInfo.metaData.getInt("IVP_FROM_TYPE");
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = AppConfig.getSdkVersion();
                if (appInfo.metaData.containsKey("UMENG_CHANNEL")) {
                    channel = Integer.toString(appInfo.metaData.getInt("UMENG_CHANNEL"));
                } else {
                    channel = String.valueOf(0);
                }
            } else {
                fromType = 0;
                channel = String.valueOf(0);
                appVersion = "6.0.0";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs after fromType and channel are set, and also after a caught NameNotFoundException,
        // so the URLs are rebuilt for the current server in both cases.
        UrlBuilder.refreshUrls(Server.getCurrentServer());
        logDeviceInfo(context);
    }

    public static void logDeviceInfo(Context context) {
        try {
            String[] deviceInfo = new String[2];
            // A null context logs nothing, and any exception from the device id or MAC lookup is
            // caught and printed, so init does not fail at this step.
            if (context != null) {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
                Logger3.i(deviceInfo[0] + ", " + deviceInfo[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDivideType(int type) {
        // Writes the preference only when the value changes, so getDivideType's lazy load reads
        // back what was last set.
        if (AppConfig.divideType != type) {
            AppConfig.divideType = type;
            PrefUtils.putInt("divideInfo", type);
        }
    }

    public static void setDebugEnabled(Context context, Boolean enabled) {
        // enabled is unboxed for the comparison, so a null argument throws NullPointerException.
        if (debugEnabled != enabled) {
            debugEnabled = enabled;
        }
    }

    public static int getPkFlag() {
        return pkFlag;
    }

}
