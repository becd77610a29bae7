/*
 * Binds the four login-way image views (account, phone, WeChat, QQ) to the fields of a
 * LoginWayView by looking up their ids in a source view, and clears those fields again on unbind.
 * The one-argument constructor searches the target view itself, so its children must already be
 * inflated when the binding is created.
 */
package com.welvidor.ivp.login.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;

import butterknife.internal.Utils;

public final class LoginWayView_ViewBinding implements Unbinder {
    public LoginWayView target;

    @UiThread
    public LoginWayView_ViewBinding(LoginWayView target) {
        this(target, target);
    }

    @UiThread
    public LoginWayView_ViewBinding(LoginWayView target, View source) {
        this.target = target;

        target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_login_account, "field 'ivAccount'", ImageView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_login_phone, "field 'ivPhone'", ImageView.class);
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'ivWx'", ImageView.class);
        target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'ivQq'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginWayView target = this.target;
        // The first unbind nulls target, so any later call throws here instead of clearing fields
        // a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAccount = null;
        target.ivPhone = null;
        target.ivWx = null;
        target.ivQq = null;
    }
}
