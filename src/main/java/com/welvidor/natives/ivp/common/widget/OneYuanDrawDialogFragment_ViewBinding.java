/*
 * Connects OneYuanDrawDialogFragment to its inflated views. The constructor looks up the four
 * countdown TextViews in source, assigns them to the fragment's fields, and routes clicks on the
 * close and buy views to onViewClicked. unbind reverses all of this and may run only once per
 * binding.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import carbon.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

public class OneYuanDrawDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a second unbind throws.
   */
  private OneYuanDrawDialogFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View closeView;

  private View buyView;

  @UiThread
  public OneYuanDrawDialogFragment_ViewBinding(final OneYuanDrawDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is not found or the view has
    // another type.
    target.mTvMinute0 = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan_draw_minute0, "field 'mTvMinute0'", TextView.class);
    target.mTvMinute1 = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan_draw_minute1, "field 'mTvMinute1'", TextView.class);
    target.mTvSecond0 = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan_draw_second0, "field 'mTvSecond0'", TextView.class);
    target.mTvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan_draw_second1, "field 'mTvSecond1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_one_yuan_draw_close, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_yuan_draw_buy, "method 'onViewClicked'");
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
    OneYuanDrawDialogFragment target = this.target;
    // Copying target into a local lets the field be cleared before the fragment's view fields are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMinute0 = null;
    target.mTvMinute1 = null;
    target.mTvSecond0 = null;
    target.mTvSecond1 = null;

    // Removing the listeners means the views no longer reference the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
