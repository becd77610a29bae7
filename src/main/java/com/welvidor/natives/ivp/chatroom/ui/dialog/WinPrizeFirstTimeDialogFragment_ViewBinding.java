/*
 * Connects WinPrizeFirstTimeDialogFragment to its layout: the constructor finds the content text
 * view and the confirm button in source, stores the text view in the fragment and routes button
 * clicks to onViewClicked; unbind undoes both.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WinPrizeFirstTimeDialogFragment_ViewBinding implements Unbinder {
  public WinPrizeFirstTimeDialogFragment target;

  public View knownButton;

  @UiThread
  public WinPrizeFirstTimeDialogFragment_ViewBinding(
      final WinPrizeFirstTimeDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from source, so a layout lacking these views
    // fails at bind time.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_win_prize_content,
        "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_win_prize_known, "method 'onViewClicked'");
    knownButton = view;
    // The debouncing listener drops repeat clicks arriving in quick succession.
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
    WinPrizeFirstTimeDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvContent = null;

    knownButton.setOnClickListener(null);
    knownButton = null;
  }
}
