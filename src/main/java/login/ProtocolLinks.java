/*
 * Builds the clickable agreement line for login screens and opens the user-agreement and
 * privacy-policy pages. buildAgreementText appends a prefix and two titles, each paired with a
 * ProtocolSpan that carries a type constant. A tap dispatches on that type to openUserAgreement or
 * openPrivacyPolicy. These read the URL from UrlBuilder and open a web view route through ARouter
 * using the shared INSTANCE, because openWebView is an instance method.
 */
package login;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welvidor.ivp.login.R;
import com.welvidor.natives.ivp.common.util.SpanUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.text.TextPaint;

import api2.UrlBuilder;

import app.core.Logger3;

import com.alibaba.android.arouter.launcher.ARouter;

public final class ProtocolLinks {

    /**
     * These values choose which page a span opens; a span built with any other type does nothing
     * when tapped.
     */
    public static final int TYPE_USER_AGREEMENT = 1;
    public static final int TYPE_PRIVACY_POLICY = 2;

    private static ClickableSpan createSpan(Context context, int type, int color) {
        return new ProtocolSpan(type, context, color);
    }

    @NotNull
    public static SpanUtils buildAgreementText(@NotNull Context context, int color, int isFrist) {
        String agreementPrefix;
        if (isFrist == 0) {
            agreementPrefix = "登录即代表您同意";
        } else {
            agreementPrefix = context.getString(R.string.app_name_ivp);
        }
        return new SpanUtils()
                .append(agreementPrefix)
                .append("《用户注册协议》")
                .setClickSpan(createSpan(context, TYPE_USER_AGREEMENT, color))
                .append("和")
                .append("《用户隐私协议》")
                .setClickSpan(createSpan(context, TYPE_PRIVACY_POLICY, color));
    }

    /**
     * The route is given add_params false and the page address under actUrl.
     */
    private void openWebView(String url) {
        Logger3.i("protocol url: " + url);
        ARouter.getInstance()
                .build("/sdk/activity/webview")
                .withBoolean("add_params", false)
                .withString("actUrl", url)
                .navigation();
    }

    static final class ProtocolSpan extends ClickableSpan {

        private final int type;
        private final Context context;
        private final int color;

        ProtocolSpan(int type, Context context, int color) {
            this.type = type;
            this.context = context;
            this.color = color;
        }

        @Override
        public void onClick(@NotNull View widget) {
            if (type == TYPE_USER_AGREEMENT) {
                openUserAgreement(context);
            } else if (type == TYPE_PRIVACY_POLICY) {
                openPrivacyPolicy(context);
            }
        }

        @Override
        public void updateDrawState(@NotNull TextPaint ds) {
            ds.setColor(color);
        }
    }

    /**
     * 用户注册协议
     *
     * @param context context
     */
    public static void openUserAgreement(@Nullable Context context) {
        String url = UrlBuilder.getRegistProtocolUrl(context);
        INSTANCE.openWebView(url);
    }

    /**
     * 用户隐私协议
     *
     * @param context context
     */
    public static void openPrivacyPolicy(@Nullable Context context) {
        String url = UrlBuilder.getPrivacyProtocolUrl(context);
        INSTANCE.openWebView(url);
    }


    /**
     * The static open methods route through this single instance to reach the instance method
     * openWebView.
     */
    public static final ProtocolLinks INSTANCE = new ProtocolLinks();
}
