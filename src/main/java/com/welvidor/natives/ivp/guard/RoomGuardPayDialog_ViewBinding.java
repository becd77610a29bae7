/*
 * Routes clicks on the more link in RoomGuardPayDialog's layout to its onClick method, with repeat
 * clicks debounced, and removes that listener on unbind. The dialog has no bound fields, so unbind
 * only clears the target and the listener, and a second call throws.
 */
package com.welvidor.natives.ivp.guard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomGuardPayDialog_ViewBinding implements Unbinder {
  public RoomGuardPayDialog target;

  public View moreView;

  @UiThread
  public RoomGuardPayDialog_ViewBinding(final RoomGuardPayDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.room_guard_pay_tv_more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
