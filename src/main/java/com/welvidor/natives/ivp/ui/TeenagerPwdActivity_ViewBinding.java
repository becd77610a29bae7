/*
 * Binds TeenagerPwdActivity's hint text, code input and reset button from a root view.
 * Reset-button clicks go through a debouncing listener to target.onViewClicked(). unbind undoes
 * all of this and may run only once.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import carbon.widget.Button;

import com.welvidor.ivp.login.widget.VerificationCodeInput;
import com.welvidor.natives.ivp.R;

public class TeenagerPwdActivity_ViewBinding implements Unbinder {
    public TeenagerPwdActivity target;

    /**
     * The reset button view, kept so unbind can remove its listener.
     */
    public View view2131296565;

    @UiThread
    public TeenagerPwdActivity_ViewBinding(TeenagerPwdActivity target) {
        // The activity's window decor view serves as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeenagerPwdActivity_ViewBinding(final TeenagerPwdActivity target, View source) {
        this.target = target;

        View view;
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_teenager_pwd_hint, "field 'mTvHint'", TextView.class);
        target.mCodeInput = Utils.findRequiredViewAsType(source, R.id.vci_teenager_pwd, "field 'mCodeInput'", VerificationCodeInput.class);
        view = Utils.findRequiredView(source, R.id.btn_teenager_pwd_reset, "field 'mBtnReset' and method 'onViewClicked'");
        target.mBtnReset = Utils.castView(view, R.id.btn_teenager_pwd_reset, "field 'mBtnReset'", Button.class);
        view2131296565 = view;
        // The debouncing listener filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenagerPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind fail the null check above.
        this.target = null;

        target.mTvHint = null;
        target.mCodeInput = null;
        target.mBtnReset = null;

        view2131296565.setOnClickListener(null);
        view2131296565 = null;
    }
}
