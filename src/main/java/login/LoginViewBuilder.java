/*
 * Builds the configuration for a one-tap phone-number login screen with ShanYanUIConfig.Builder. A
 * bottom layout is inflated with the agreement text and four login icons, and each icon posts a
 * LoginThirdEvent on the default EventBus carrying its own code. Drawables are loaded and tinted,
 * and positions, sizes, colours and texts are set on the builder. The bottom layout is then
 * attached as a custom view.
 */
package login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.ivp.login.R;

import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import app.login.LoginConfig;

import login2.LoginThirdEvent;

public class LoginViewBuilder {
    public static ShanYanUIConfig buildLoginView(Context context) {
        // The layout is inflated with no parent, so its layout params are set by hand: full width,
        // wrap height, aligned to the parent's bottom.
        RelativeLayout bottomLayout = (RelativeLayout) LayoutInflater.from(context).
                inflate(R.layout.layout_login_protocol, null);
        RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        navParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(navParams);
        TextView tvProtocol = (TextView) bottomLayout.findViewById(R.id.tv_login_protocol);

        // The 0 argument selects the fixed prefix text; LinkMovementMethod is needed for the
        // ClickableSpans in the text to receive taps.
        tvProtocol.setText(ProtocolLinks.buildAgreementText(context, ContextCompat.getColor(context, R.color.cyan), 0).create());
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView ivLoginAccount = (ImageView) bottomLayout.findViewById(R.id.iv_login_account);
        ImageView ivLoginWx = (ImageView) bottomLayout.findViewById(R.id.iv_login_wx);
        ImageView ivLoginQq = (ImageView) bottomLayout.findViewById(R.id.iv_login_qq);
        ImageView ivLoginPhone = (ImageView) bottomLayout.findViewById(R.id.iv_login_phone);
        // The wx icon is shown only when LoginConfig.IS_ENABLED is true; the other three icons
        // stay as inflated.
        ivLoginWx.setVisibility(LoginConfig.IS_ENABLED ? View.VISIBLE : View.GONE);
        // The event codes are 0 for the account icon, 1 for phone, 2 for wx and 3 for qq;
        // subscribers tell the login methods apart by this number.
        ivLoginAccount.setOnClickListener(view ->
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginThirdEvent(0))
        );
        ivLoginWx.setOnClickListener(view ->
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginThirdEvent(2))
        );
        ivLoginQq.setOnClickListener(view -> org.greenrobot.eventbus.EventBus.getDefault().post(new LoginThirdEvent(3))
        );
        ivLoginPhone.setOnClickListener(view -> org.greenrobot.eventbus.EventBus.getDefault().post(new LoginThirdEvent(1))
        );

        Drawable backDrawable = context.getResources().getDrawable(R.drawable.icon_back_red);
        // The back icon is wrapped with DrawableCompat so that a black tint can be applied on all
        // API levels.
        Drawable wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(backDrawable);
        androidx.core.graphics.drawable.DrawableCompat.setTint(wrapDrawable, Color.BLACK);

        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.login_logo);
        Drawable logoSDrawable = context.getResources().getDrawable(R.drawable.login_sy_2);
        Drawable oauthSDrawable = context.getResources().getDrawable(R.drawable.login_sy_checkable);
        // The unchecked checkbox image is tinted white to match the white number and slogan text.
        androidx.core.graphics.drawable.DrawableCompat.setTint(oauthSDrawable, Color.WHITE);
        Drawable oauthUDrawable = context.getResources().getDrawable(R.drawable.login_sy_checked_white);
        oauthUDrawable.setBounds(20, 20, 20, 20);

        Drawable bg_phone = ContextCompat.getDrawable(context, R.drawable.login_bg);


        // Offsets measured from the bottom stack the elements upward: privacy text at 165, login
        // button at 212, number field at 280 and slogan at 318. Each element therefore sits above
        // the previous one; changing one offset can make neighbouring elements overlap.
        return new ShanYanUIConfig.Builder().setAuthBGImgPath(bg_phone)
                .setNavColor(Color.WHITE)
                .setNavText("一键登录")
                .setNavTextColor(Color.BLACK)
                .setNavTextSize(17)
                .setNavReturnImgPath(backDrawable)
                .setNavReturnImgHidden(false)

                .setAuthNavHidden(true)
                .setSloganTextColor(Color.WHITE)
                .setSloganOffsetBottomY(318)
                .setSloganTextSize(10)
                .setLogoImgPath(logoDrawable)
                .setLogoWidth(110)
                .setLogoHeight(110)
                .setLogoOffsetY(140)
                .setLogoHidden(false)
                .setNumberColor(Color.WHITE)
                .setNumFieldOffsetBottomY(280)
                .setNumberSize(24)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(logoSDrawable)
                .setLogBtnOffsetBottomY(212)
                .setLogBtnTextSize(17)
                .setLogBtnWidth(315)
                .setLogBtnHeight(44)
                .setPrivacyText("登录即同意", "和", "、", "、", "并使用本机号码登录")
                .setAppPrivacyColor(Color.WHITE, 0xff00ffff)
                .setPrivacyOffsetBottomY(165)
                .setPrivacyTextSize(10)
                .setPrivacySmhHidden(true)
                .setCheckBoxWH(10, 10)
                .setCheckBoxMargin(0, 0, 15, 0)
                .setUncheckedImgPath(oauthSDrawable)
                .setCheckedImgPath(oauthUDrawable)
                .setPrivacyNameUnderline(true)
                .setShanYanSloganHidden(true)
                .addCustomView(bottomLayout, true, false, null)
                .build();
    }
}
