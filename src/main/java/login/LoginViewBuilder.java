package login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.ivp.login.R;

import h0.d_2;

import t8.c_2;

import app.login.LoginConfig;

import login2.LoginThirdEvent;

public class LoginViewBuilder {
    /**
     * Builds the one-tap login screen config, with a custom bottom panel holding the agreement
     * links and the other login icons.
     */
    public static c_2 buildLoginView(Context context) {
        // Inflated with no parent, so the layout params are set by hand to span the full width at
        // the bottom.
        RelativeLayout bottomLayout = (RelativeLayout) LayoutInflater.from(context).
                inflate(R.layout.layout_login_protocol, null);
        RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        navParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(navParams);
        TextView tvProtocol = (TextView) bottomLayout.findViewById(R.id.tv_login_protocol);

        // Passing 0 selects the fixed consent prefix rather than the app name.
        tvProtocol.setText(ProtocolLinks.buildAgreementText(context, d_2.e(context, R.color.cyan), 0).k());
        // Without LinkMovementMethod the ClickableSpans in the text would not receive taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView ivLoginAccount = (ImageView) bottomLayout.findViewById(R.id.iv_login_account);
        ImageView ivLoginWx = (ImageView) bottomLayout.findViewById(R.id.iv_login_wx);
        ImageView ivLoginQq = (ImageView) bottomLayout.findViewById(R.id.iv_login_qq);
        ImageView ivLoginPhone = (ImageView) bottomLayout.findViewById(R.id.iv_login_phone);
        // The wx icon shows only when LoginConfig.IS_ENABLED is true.
        ivLoginWx.setVisibility(LoginConfig.IS_ENABLED ? View.VISIBLE : View.GONE);
        // Each icon posts a LoginThirdEvent with its own code: account 0, phone 1, wx 2, qq 3.
        // Whoever handles the event relies on these codes.
        ivLoginAccount.setOnClickListener(view ->
                eo.c_2.f().q(new LoginThirdEvent(0))
        );
        ivLoginWx.setOnClickListener(view ->
                eo.c_2.f().q(new LoginThirdEvent(2))
        );
        ivLoginQq.setOnClickListener(view -> eo.c_2.f().q(new LoginThirdEvent(3))
        );
        ivLoginPhone.setOnClickListener(view -> eo.c_2.f().q(new LoginThirdEvent(1))
        );

        Drawable backDrawable = context.getResources().getDrawable(R.drawable.icon_back_red);
        Drawable wrapDrawable = n0.c_2.r(backDrawable);
        n0.c_2.n(wrapDrawable, Color.BLACK);

        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.login_logo);
        Drawable logoSDrawable = context.getResources().getDrawable(R.drawable.login_sy_2);
        Drawable oauthSDrawable = context.getResources().getDrawable(R.drawable.login_sy_checkable);
        n0.c_2.n(oauthSDrawable, Color.WHITE);
        Drawable oauthUDrawable = context.getResources().getDrawable(R.drawable.login_sy_checked_white);
        oauthUDrawable.setBounds(20, 20, 20, 20);

        Drawable bg_phone = d_2.h(context, R.drawable.login_bg);


        return new c_2.b_2().I1(bg_phone)
                .o2(Color.WHITE)
                .w2("一键登录")
                .y2(Color.BLACK)
                .z2(Gravity.CENTER)
                .v2(backDrawable)
                .u2(false)

                .L1(true)
                .x3(-1)
                .t3(318)
                .y3(10)
                .j2(logoDrawable)
                .n2(110)
                .h2(110)
                .m2(140)
                .i2(false)
                .G2(-1)
                .B2(280)
                .H2(24)
                .c2("本机号码一键登录")
                .e2(-1)
                .Y1(logoSDrawable)
                .Z1(212)
                .f2(Gravity.CENTER)
                .g2(315)
                .X1(44)
                .e3("登录即同意", "和", "、", "、", "并使用本机号码登录")
                .E1(-1, 0xff00ffff)
                .Y2(165)
                .h3(10)
                .c3(true)
                .Q1(10, 10)
                .O1(0, 0, 15, 0)
                .C3(oauthSDrawable)
                .R1(oauthUDrawable)
                .M2(true)
                .l3(true)
                .A1(bottomLayout, true, false, null)
                .C1();
    }
}
