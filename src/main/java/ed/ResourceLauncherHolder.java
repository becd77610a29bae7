package ed;

import android.content.Context;
import android.content.Intent;

import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;

import api2.UrlBuilder;

/**
 * Opens the found tab's resource page: the in-app web view on the static-resource address from
 * the app's own address settings. Callers reach it as {@code ResourceLauncherHolder.Companion.start(context)}.
 */
public final class ResourceLauncherHolder {
    public static final Companion Companion = new Companion();

    private ResourceLauncherHolder() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void start(Context context) {
            Intent intent = new Intent(context, X5WebViewActivity.class);
            intent.putExtra("web_url", UrlBuilder.getStaticBaseUrl());
            context.startActivity(intent);
        }
    }
}
