/*
 * Binds the fragment's hint text and list to their views and wires the recharge button to
 * onViewClicked; unbind reverses all of it.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuperValuableFragment_ViewBinding implements Unbinder {
  public SuperValuableFragment target;

  public View btnFirstChargeView;

  @UiThread
  public SuperValuableFragment_ViewBinding(final SuperValuableFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView lookups throw if the layout lacks the id, so layout ids and fields must
    // stay in step.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.grade_charge_hint_tv, "field 'mTvHint'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.first_charge_tab_three_list_view, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_first_charge, "method 'onViewClicked'");
    // Kept so unbind can remove the listener after the target's fields are cleared.
    btnFirstChargeView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperValuableFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvHint = null;
    target.mListView = null;

    btnFirstChargeView.setOnClickListener(null);
    btnFirstChargeView = null;
  }
}
