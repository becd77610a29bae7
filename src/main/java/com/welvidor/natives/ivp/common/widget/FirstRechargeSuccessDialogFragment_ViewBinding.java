/*
 * Connects a FirstRechargeSuccessDialogFragment to its inflated view. The constructor looks up the
 * gift image into mIvGifts and puts debouncing click listeners on the close and recharge views,
 * both forwarding to onViewClicked; unbind clears those references and listeners.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstRechargeSuccessDialogFragment_ViewBinding implements Unbinder {
  public FirstRechargeSuccessDialogFragment target;

  public View closeView;

  public View rechargeView;

  @UiThread
  public FirstRechargeSuccessDialogFragment_ViewBinding(
      final FirstRechargeSuccessDialogFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field or method when the ID is absent
    // from source.
    target.mIvGifts = Utils.findRequiredViewAsType(source, R.id.iv_first_recharge_success_gifts, "field 'mIvGifts'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_first_recharge_success_close, "method 'onViewClicked'");
    // Kept so unbind can remove the listener.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_first_recharge_success, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRechargeSuccessDialogFragment target = this.target;
    // A second unbind is rejected because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGifts = null;

    closeView.setOnClickListener(null);
    closeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
