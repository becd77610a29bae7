/*
 * Binds RoomGuardPayFragment's radio group and price text to its layout and sends clicks on the
 * open button to onViewClicked, debouncing repeat taps. All three ids are required, so a missing
 * one fails at bind time. unbind nulls both fields, detaches the button listener and throws on a
 * second call.
 */
package com.welvidor.natives.ivp.guard;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomGuardPayFragment_ViewBinding implements Unbinder {
  public RoomGuardPayFragment target;

  public View openView;

  @UiThread
  public RoomGuardPayFragment_ViewBinding(final RoomGuardPayFragment target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.room_guide_pay_tv_coin, "field 'mTvCoin'", TextView.class);
    // openView holds the button only so unbind can remove its listener, since the fragment keeps
    // no field for it.
    view = Utils.findRequiredView(source, R.id.guard_pay_btn_open, "method 'onViewClicked'");
    openView = view;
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
    RoomGuardPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mTvCoin = null;

    openView.setOnClickListener(null);
    openView = null;
  }
}
