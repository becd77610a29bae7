/*
 * Connects RetrievePwdFragment to its layout. It looks up each annotated view in the source view,
 * assigns it to the fragment's fields and sends clicks on five views to onViewClicked through
 * debouncing listeners. unbind later clears the fields and removes the listeners, and it must run
 * only once.
 */
package com.welvidor.ivp.login.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RetrievePwdFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Its null state marks the bindings as cleared.
   */
  public RetrievePwdFragment target;

  /**
   * The clickable views are kept in their own fields so unbind can remove their listeners,
   * including from the root and back views, which have no field on the fragment.
   */
  public View clearView;

  public View switcherView;

  public View sendView;

  public View rootView;

  public View backView;

  @UiThread
  public RetrievePwdFragment_ViewBinding(final RetrievePwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_pwd_title, "field 'mTvTitle'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_retrieve_pwd_account, "field 'mEtAccount'", EditText.class);
    target.mTvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_pwd_phone_error, "field 'mTvPhoneError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_retrieve_pwd_clear, "field 'mIvPhoneClear' and method 'onViewClicked'");
    target.mIvPhoneClear = Utils.castView(view, R.id.iv_retrieve_pwd_clear, "field 'mIvPhoneClear'", ImageView.class);
    clearView = view;
    // Each DebouncingOnClickListener forwards to onViewClicked, which picks the action by view id,
    // so one handler covers all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_retrieve_pwd_password, "field 'mEtPassword'", EditText.class);
    target.mTvPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_pwd_password_error, "field 'mTvPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_retrieve_pwd_switcher, "field 'mIvPwdSwitcher' and method 'onViewClicked'");
    target.mIvPwdSwitcher = Utils.castView(view, R.id.iv_retrieve_pwd_switcher, "field 'mIvPwdSwitcher'", ImageView.class);
    switcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retrieve_pwd_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_retrieve_pwd_send, "field 'mBtnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_pwd_service, "field 'mTvService'", TextView.class);
    // The root and back views are bound for clicks only; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.root_retrieve_pwd, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_retrieve_pwd_back, "method 'onViewClicked'");
    backView = view;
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
    RetrievePwdFragment target = this.target;
    // A second unbind throws instead of failing silently; clearing target first makes every later
    // call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be released while the
    // fragment lives on.
    target.mTvTitle = null;
    target.mEtAccount = null;
    target.mTvPhoneError = null;
    target.mIvPhoneClear = null;
    target.mEtPassword = null;
    target.mTvPasswordError = null;
    target.mIvPwdSwitcher = null;
    target.mBtnSend = null;
    target.mTvService = null;

    // Removing each listener drops its reference to the fragment, and then the stored view is
    // released.
    clearView.setOnClickListener(null);
    clearView = null;
    switcherView.setOnClickListener(null);
    switcherView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
