/*
 * Connects PhoneLoginFragment to its layout. It assigns the input, clear icon, error text and
 * protocol view to the fragment's fields, and sends clicks on the clear icon, the root and the
 * obtain-code button to onViewClicked through debouncing listeners. unbind reverses this and may
 * run only once.
 */
package com.welvidor.ivp.login.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.widget.ProtocolView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  public PhoneLoginFragment target;

  /**
   * Clickable views are stored so unbind can remove their listeners. The root and obtain-code
   * views have no field on the fragment.
   */
  public View clearView;

  public View rootView;

  public View obtainCodeView;

  @UiThread
  public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_login_phone_account, "field 'mEtAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_phone_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_login_phone_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_error, "field 'mTvError'", TextView.class);
    // A missing id or a view of another type throws here, naming the field in the message.
    target.mProtocolView = Utils.findRequiredViewAsType(source, R.id.protocol_login_phone, "field 'mProtocolView'", ProtocolView.class);
    view = Utils.findRequiredView(source, R.id.root_phone_login, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_obtain_verification_code, "method 'onViewClicked'");
    obtainCodeView = view;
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
    PhoneLoginFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of dereferencing
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mIvClear = null;
    target.mTvError = null;
    target.mProtocolView = null;

    // Each listener is detached so it stops referencing the fragment, and then its view reference
    // is dropped.
    clearView.setOnClickListener(null);
    clearView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    obtainCodeView.setOnClickListener(null);
    obtainCodeView = null;
  }
}
