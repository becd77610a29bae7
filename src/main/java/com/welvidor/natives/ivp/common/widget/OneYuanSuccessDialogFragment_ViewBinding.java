/*
 * Routes clicks on the success dialog's close and confirm views to
 * OneYuanSuccessDialogFragment.onViewClicked. No fields are bound, so unbind only detaches the two
 * listeners and drops its references. A second unbind throws because target is already null.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class OneYuanSuccessDialogFragment_ViewBinding implements Unbinder {
  private OneYuanSuccessDialogFragment target;

  private View closeView;

  /**
   * Kept so unbind can remove this view's listener.
   */
  private View successView;

  @UiThread
  public OneYuanSuccessDialogFragment_ViewBinding(final OneYuanSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is not found in source, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_one_yuan_success_close, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener ignores taps arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_yuan_success, "method 'onViewClicked'");
    successView = view;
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
    // target is checked and cleared directly because no fragment field needs resetting.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    closeView.setOnClickListener(null);
    closeView = null;
    successView.setOnClickListener(null);
    successView = null;
  }
}
