/*
 * Connects AccountLoginFragment's view fields to the views in the given layout and routes taps on
 * seven of them to onViewClicked. Each required view is looked up by id and cast to its field's
 * type, and a missing or wrongly typed view fails at once with the quoted field name in the
 * message. The clickable views are also stored here so unbind can detach their listeners, and
 * unbind nulls every field.
 */
package com.welvidor.ivp.login.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.widget.ProtocolView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public AccountLoginFragment target;

  /**
   * This and the six fields below are held only so unbind can remove the click listeners set on
   * them.
   */
  public View viewRoot;

  public View viewClear;

  public View viewUnfold;

  public View viewPwdSwitcher;

  public View viewLoginButton;

  public View viewPassword;

  public View viewRegister;

  /**
   * Must run on the UI thread; source is the inflated view that every lookup searches.
   * DebouncingOnClickListener is ButterKnife's click wrapper, which drops clicks arriving in quick
   * succession, so rapid taps reach onViewClicked once.
   */
  @UiThread
  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.root_account_login, "field 'mRootView' and method 'onViewClicked'");
    target.mRootView = Utils.castView(view, R.id.root_account_login, "field 'mRootView'", ConstraintLayout.class);
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_login_account_bg, "field 'mIvBg'", ImageView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account_account, "field 'mEtAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_account_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_login_account_clear, "field 'mIvClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_account_unfold, "field 'mIvUnfold' and method 'onViewClicked'");
    target.mIvUnfold = Utils.castView(view, R.id.iv_login_account_unfold, "field 'mIvUnfold'", ImageView.class);
    viewUnfold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAccountError = Utils.findRequiredViewAsType(source, R.id.tv_login_account_account_error, "field 'mTvAccountError'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_account_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_account_pwd_switcher, "field 'mIvPwdSwitcher' and method 'onViewClicked'");
    target.mIvPwdSwitcher = Utils.castView(view, R.id.iv_login_account_pwd_switcher, "field 'mIvPwdSwitcher'", ImageView.class);
    viewPwdSwitcher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClPassword = Utils.findRequiredViewAsType(source, R.id.cl_login_account_password, "field 'mClPassword'", ConstraintLayout.class);
    target.mTvPwdError = Utils.findRequiredViewAsType(source, R.id.tv_login_account_pwd_error, "field 'mTvPwdError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_account, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn_login_account, "field 'mBtn'", Button.class);
    viewLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_account_password, "field 'mTvPassword' and method 'onViewClicked'");
    target.mTvPassword = Utils.castView(view, R.id.tv_login_account_password, "field 'mTvPassword'", TextView.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_account_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_login_account_register, "field 'mTvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlRegisterPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_account_register_password, "field 'mRlRegisterPassword'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_login_account_history, "field 'mRecycler'", RecyclerView.class);
    // ProtocolView is a custom type, so the view with this id must be that class or the cast
    // fails.
    target.mProtocolView = Utils.findRequiredViewAsType(source, R.id.protocolView_account, "field 'mProtocolView'", ProtocolView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer refers to the views.
    target.mRootView = null;
    target.mIvBg = null;
    target.mEtAccount = null;
    target.mIvClear = null;
    target.mIvUnfold = null;
    target.mTvAccountError = null;
    target.mEtPassword = null;
    target.mIvPwdSwitcher = null;
    target.mClPassword = null;
    target.mTvPwdError = null;
    target.mBtn = null;
    target.mTvPassword = null;
    target.mTvRegister = null;
    target.mRlRegisterPassword = null;
    target.mRecycler = null;
    target.mProtocolView = null;

    // Each stored view's listener is removed before the reference is dropped, so the views no
    // longer point back at the fragment.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewUnfold.setOnClickListener(null);
    viewUnfold = null;
    viewPwdSwitcher.setOnClickListener(null);
    viewPwdSwitcher = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
