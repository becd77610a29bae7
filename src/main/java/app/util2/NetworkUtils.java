/*
 * Reports connectivity through ConnectivityManager in two ways. getNetworkType classifies the
 * connection as wifi, mobile or none, while isNetworkConnected only answers whether either
 * transport is connected. They check in different orders and can disagree for other transports.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static final int NETWORK_TYPE_NONE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_MOBILE = 2;

    /**
     * 获取当前使用的网络类型（WIFI，手机）
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network, the answer is NONE at once. Otherwise wifi is checked before
        // mobile, so a device connected to both reports WIFI.
        if (manager.getActiveNetworkInfo() != null) {

            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (wifiInfo != null && wifiInfo.isConnected()) {// WIFI
                return NETWORK_TYPE_WIFI;

            } else {
                // An active network that is neither wifi nor mobile, such as ethernet, still falls
                // through to NONE.
                if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                        && manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                    return NETWORK_TYPE_MOBILE;

                } else {
                    return NETWORK_TYPE_NONE;
                }
            }
        }

        return NETWORK_TYPE_NONE;
    }

    /**
     * 检测读取数据的网络是否可用
     *
     * @return true 可用<br>
     * false 不可用
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Unlike getNetworkType, this does not first check the active network. It only asks about
        // the mobile and wifi types.
        NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Returns true when either transport is connected; a type the device has no NetworkInfo for
        // counts as not connected.
        if (gprs != null && gprs.isConnected())
            return true;

        if (wifi != null && wifi.isConnected()) // WIFI
            return true;

        return false;
    }

}
