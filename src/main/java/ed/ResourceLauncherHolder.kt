package ed

import android.content.Context
import android.content.Intent
import api2.UrlBuilder
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity

/**
 * Opens the found tab's resource page: the in-app web view on the static-resource address from
 * the app's own address settings.
 */
class ResourceLauncherHolder {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, X5WebViewActivity::class.java)
            intent.putExtra("web_url", UrlBuilder.getStaticBaseUrl())
            context.startActivity(intent)
        }
    }
}
