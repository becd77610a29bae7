/*
 * Wires the two buttons of WorshipRechargeDialogFragment's layout to its onViewClicked; no
 * fragment fields are assigned, and the buttons are kept only so unbind can remove their
 * listeners.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorshipRechargeDialogFragment_ViewBinding implements Unbinder {
  public WorshipRechargeDialogFragment target;

  public View giveUpButton;

  public View rechargeButton;

  @UiThread
  public WorshipRechargeDialogFragment_ViewBinding(final WorshipRechargeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookup: a layout missing either button id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.btn_worship_recharge_give_up,
        "method 'onViewClicked'");
    giveUpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_worship_recharge, "method 'onViewClicked'");
    rechargeButton = view;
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
    WorshipRechargeDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Removing the listeners drops their captured reference to the fragment.
    giveUpButton.setOnClickListener(null);
    giveUpButton = null;
    rechargeButton.setOnClickListener(null);
    rechargeButton = null;
  }
}
