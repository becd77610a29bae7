/*
 * Binds OneYuanPackageDialogFragment's background ImageView and routes clicks on its close and buy
 * views to onViewClicked through debouncing listeners. unbind clears the field, detaches both
 * listeners and may be called only once.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class OneYuanPackageDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private OneYuanPackageDialogFragment target;

  private View closeView;

  private View buyView;

  @UiThread
  public OneYuanPackageDialogFragment_ViewBinding(final OneYuanPackageDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when iv_one_yuan_bg is not found or is not an ImageView.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_one_yuan_bg, "field 'mIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_one_yuan_close, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_yuan_buy, "method 'onViewClicked'");
    buyView = view;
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
    OneYuanPackageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;

    // Detaching the listeners stops the views from holding the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
