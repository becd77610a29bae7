/*
 * Connects the fragment's views through ButterKnife: the constructor finds the RecyclerView and
 * the two clickable views in the inflated source and sends their clicks to onViewClicked, and
 * unbind undoes all of this. The binding must exist before the fragment uses mRecyclerView, and it
 * can be unbound only once.
 */
package com.welvidor.natives.ivp.chatroom.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeRebateDialogFragment_ViewBinding implements Unbinder {
  public RechargeRebateDialogFragment target;

  public View rechargeButton;

  public View closeButton;

  @UiThread
  public RechargeRebateDialogFragment_ViewBinding(final RechargeRebateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recharge_rebate, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge_rebate, "method 'onViewClicked'");
    rechargeButton = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge_rebate_close, "method 'onViewClicked'");
    closeButton = view;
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
    RechargeRebateDialogFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    rechargeButton.setOnClickListener(null);
    rechargeButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
