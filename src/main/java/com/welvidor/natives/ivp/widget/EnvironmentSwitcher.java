/*
 * A small floating button that toggles the app between two server environments. Each tap does the
 * following in order: flips the in-memory flag, persists it with the debug setting, updates the
 * label and rebuilds URLs for the current server. It then clears login data, opens the login
 * screen, posts an exit event for the main activity and switches the IM app key.
 */
package com.welvidor.natives.ivp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.ExitActivityEvent;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.greenrobot.eventbus.EventBus;

import app.rongim.RongImManager;

import app.core.SharedPrefs;
import app.core.ScreenUtil;

import api2.UrlBuilder;

import app.util2.AppConfig;
import app.util2.RoomNavigator;

import base.CommonData;

/**
 * Environment Switcher
 */
public class EnvironmentSwitcher extends FrameLayout implements View.OnClickListener {

    public final Context context;
    public Button switchButton;

    /**
     * Starts false on every construction, and the button shows no text until the first tap sets a
     * label.
     */
    public boolean isTest = false;

    public EnvironmentSwitcher(Context context) {
        this(context, null);
    }

    public EnvironmentSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        createSwitchButton();
    }

    /**
     * Builds the button in code; the id assigned here is what onClick compares against, so the two
     * must match.
     */
    private void createSwitchButton() {
        switchButton = new Button(context);
        switchButton.setBackgroundColor(Color.parseColor("#ccffffff"));
        switchButton.setTextColor(Color.parseColor("#22000000"));

        switchButton.setOnClickListener(this);
        switchButton.setId(R.id.btn_environment_switcher);

        // A 50dp square, converted to pixels for the current screen density.
        int size = ScreenUtil.dpToPx(context, 50);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        switchButton.setLayoutParams(lp);

        addView(switchButton);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_environment_switcher) {
            // Only the in-memory flag is toggled here; the stored values below are written from
            // it.
            isTest = !isTest;
            SharedPrefs.getDefault().put("SP_KEY_LAST_PAYWAY", 1);
            AppConfig.setDebugEnabled(context, isTest);
            if (isTest) {
                // putImmediately persists the flag before the URL refresh and login reset that
                // follow.
                SharedPrefs.getNamed("share_data").putImmediately("isTest", Boolean.TRUE);
                switchButton.setText("测试");
            } else {
                SharedPrefs.getNamed("share_data").putImmediately("isTest", Boolean.FALSE);
                switchButton.setText("正式");
            }

            // Runs after both the stored flag and the debug setting have been updated.
            UrlBuilder.refreshUrls(Server.getCurrentServer());

            // Login data is cleared before the login screen is opened.
            CommonData.clearLoginData();

            RoomNavigator.openLogin();

            ExitActivityEvent event = new ExitActivityEvent();
            event.setClazz(IvpMainActivity.class);
            // An ExitActivityEvent aimed at IvpMainActivity is passed to EventBus.getDefault().q.
            EventBus.getDefault().post(event);

            // Uses the application context, so the IM switch does not hold on to this view's
            // context.
            RongImManager.INSTANCE.switchAppKey2(context.getApplicationContext());
        }
    }
}
