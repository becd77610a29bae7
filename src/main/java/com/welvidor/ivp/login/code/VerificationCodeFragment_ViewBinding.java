/*
 * Connects VerificationCodeFragment to its inflated layout. The constructor looks up the four
 * annotated views and stores them in the fragment's fields. It also routes clicks on the send
 * label and the back button to onViewClicked. unbind reverses this by clearing the fields and both
 * listeners. It may run only once per binding, because a second call finds target null and throws.
 */
package com.welvidor.ivp.login.code;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.widget.VerificationCodeInput;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerificationCodeFragment_ViewBinding implements Unbinder {
  public VerificationCodeFragment target;

  /**
   * The back button has no field in the fragment; this reference exists only so unbind can detach
   * its listener.
   */
  public View viewCodeBack;

  /**
   * The send label is looked up once and serves both as mTvSend and as a click source, so it is
   * kept here for unbind.
   */
  public View viewVerificationSend;

  @UiThread
  public VerificationCodeFragment_ViewBinding(final VerificationCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_code_hint, "field 'mTvHint'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mVci = Utils.findRequiredViewAsType(source, R.id.vci_verification, "field 'mVci'", VerificationCodeInput.class);
    view = Utils.findRequiredView(source, R.id.tv_verification_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_verification_send, "field 'mTvSend'", TextView.class);
    viewVerificationSend = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not request two
    // codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_back, "method 'onViewClicked'");
    viewCodeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the check above rejects any later call.
    this.target = null;

    target.mTvHint = null;
    target.mTvPhoneNumber = null;
    target.mVci = null;
    target.mTvSend = null;

    viewVerificationSend.setOnClickListener(null);
    viewVerificationSend = null;
    viewCodeBack.setOnClickListener(null);
    viewCodeBack = null;
  }
}
