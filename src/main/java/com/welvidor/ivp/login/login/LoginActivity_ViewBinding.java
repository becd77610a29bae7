/*
 * Binds LoginActivity's views and click handlers from a view tree and undoes that on unbind. The
 * constructor looks up each required view, stores four of them in the activity's fields and routes
 * clicks on five views to LoginActivity.onClick through debouncing listeners. It keeps its own
 * references to those five views so that unbind can detach the listeners and drop every reference.
 * unbind can succeed only once per binding.
 */
package com.welvidor.ivp.login.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.widget.LoginWayView;
import com.welvidor.ivp.login.widget.ProtocolView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    public LoginActivity target;

    public View btnLoginView;
    public View accountView;
    public View phoneView;
    public View wxView;
    public View qqView;


    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The default source is the window's decor view, so every bound id must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // A required lookup throws, naming the field, when the id is missing or of the wrong type,
        // instead of leaving the field null.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_login, "field 'mRoot'", ConstraintLayout.class);
        target.mLoginWayView = Utils.findRequiredViewAsType(source, R.id.login_way_view, "field 'mLoginWayView'", LoginWayView.class);
        // The login button is both a field and a click target, so it is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.btn_login_official, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login_official, "field 'mBtnLogin'", Button.class);
        // Kept so that unbind can remove the listener.
        btnLoginView = view;
        // Each anonymous listener captures target and forwards to onClick after debouncing, so a
        // rapid repeat tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mProtocolView = Utils.findRequiredViewAsType(source, R.id.protocol_login, "field 'mProtocolView'", ProtocolView.class);
        // The local view is reused for the four icons, which are click targets only.
        view = Utils.findRequiredView(source, R.id.iv_login_account, "method 'onClick'");
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_phone, "method 'onClick'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onClick'");
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRoot = null;
        target.mLoginWayView = null;
        target.mBtnLogin = null;
        target.mProtocolView = null;

        // Detaching the listeners drops their captured reference to the activity, and then the
        // views themselves are released.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        qqView.setOnClickListener(null);
        qqView = null;
    }
}
