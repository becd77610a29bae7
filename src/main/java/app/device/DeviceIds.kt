/*
 * Turns device identifiers into lowercase MD5 hex strings. getMacAddressMd5 picks a MAC source by
 * SDK level: Wi-Fi connection info below Android 6.0, or the wlan0 interface through
 * getWlanMacAddress up to Android 9. It then hashes that MAC, while getAndroidIdMd5 hashes the
 * Android ID, and both use md5.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import app.core.Logger3
import java.net.NetworkInterface
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

@Suppress("DEPRECATION")
@SuppressLint("HardwareIds")
fun getMacAddressMd5(context: Context): String {
    var macAddress = ""
    // Above Android 9 no MAC is read, so every such device hashes the same empty input.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        //SDK_INT < 23的方案
        // Get Mac address from Wi-Fi manager
        val wifiMgr = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiMgr.connectionInfo
        macAddress = wifiInfo?.macAddress ?: ""
    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        //SDK_INT > 28的方案: the MAC address stays empty
    } else {
        //android6.0 - android9
        macAddress = getWlanMacAddress()
    }
    Logger3.i("mac: $macAddress")
    // Colons are stripped before hashing, so "0A:FF" is hashed as "0AFF".
    val md5Mac = md5(macAddress.replace(":", "")).uppercase(Locale.getDefault()).lowercase(Locale.getDefault())
    Logger3.i("md5 mac: $md5Mac")
    return md5Mac
}

fun getAndroidIdMd5(context: Context): String {
    val applicationContext = context.applicationContext
    val androidId = Settings.System.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
    return md5(androidId).lowercase(Locale.getDefault())
}

/**
 * A missing wlan0, a null hardware address or any exception all yield an empty string.
 */
private fun getWlanMacAddress(): String {
    try {
        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
        networkInterfaces.asSequence().forEach { networkInterface: NetworkInterface ->
            if (networkInterface.name.equals("wlan0", true)) {
                val hardwareAddress = networkInterface.hardwareAddress ?: return ""
                val buf = StringBuilder()
                for (b in hardwareAddress) {
                    // Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A and
                    // 0xFF give "0A:FF:" before the trailing colon is dropped.
                    buf.append(String.format("%02X:", b))
                }
                if (buf.isNotEmpty()) {
                    buf.deleteCharAt(buf.length - 1)
                }
                return buf.toString()
            }
        }
    } catch (_: Exception) {
    }
    return ""
}

fun md5(content: String): String {
    var md5Str = ""
    try {
        val digest = MessageDigest.getInstance("MD5")
        val input = content.toByteArray()
        digest.update(input)
        val buff = digest.digest()

        val builder = StringBuilder()
        for (b in buff) {
            // Masking with 0xff keeps negative bytes in 0..255 and the loop pads to two digits, so
            // -1 gives "ff", 10 gives "0a" and the result has 32 characters.
            var _b = Integer.toHexString(b.toInt() and 0xff)
            while (_b.length < 2) {
                _b = "0$_b"
            }
            builder.append(_b)
        }

        md5Str = builder.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }

    return md5Str
}
