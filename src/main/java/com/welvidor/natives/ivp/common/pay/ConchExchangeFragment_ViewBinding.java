/*
 * Binds the two detail labels and gives both exchange buttons a click listener; unbind clears the
 * fields and listeners and may run only once.
 */
package com.welvidor.natives.ivp.common.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConchExchangeFragment_ViewBinding implements Unbinder {
  public ConchExchangeFragment target;

  public View diamondButton;

  public View starButton;

  @UiThread
  public ConchExchangeFragment_ViewBinding(final ConchExchangeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks that id.
    target.mTvDiamondDetail = Utils.findRequiredViewAsType(source, R.id.tv_conch_exchange_diamond_detail, "field 'mTvDiamondDetail'", TextView.class);
    target.mTvStarDetail = Utils.findRequiredViewAsType(source, R.id.tv_conch_exchange_star_detail, "field 'mTvStarDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_conch_exchange_diamond, "method 'onViewClicked'");
    // Held so unbind can detach its listener.
    diamondButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, and onViewClicked tells the buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conch_exchange_star, "method 'onViewClicked'");
    starButton = view;
    // This is a separate listener instance calling the same target method; debouncing drops a
    // second tap that comes too quickly.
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
    ConchExchangeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared, so a second call hits the check above and throws.
    this.target = null;

    target.mTvDiamondDetail = null;
    target.mTvStarDetail = null;

    diamondButton.setOnClickListener(null);
    diamondButton = null;
    starButton.setOnClickListener(null);
    starButton = null;
  }
}
