/*
 * Binds the fragment's single RechargeView by id and throws if the layout lacks it; unbind nulls
 * the field and throws if called a second time.
 */
package com.welvidor.natives.ivp.common.pay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class RechargeFragment_ViewBinding implements Unbinder {
  public RechargeFragment target;

  @UiThread
  public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
    this.target = target;

    target.mRechargeView = Utils.findRequiredViewAsType(source, R.id.recharge_view, "field 'mRechargeView'", RechargeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field, so the null check above catches a repeated unbind.
    this.target = null;

    target.mRechargeView = null;
  }
}
