/*
 * Binds the account list and the add row of AccountManagerActivity under a root view and sends
 * add-row clicks to onClick through a debouncing listener that filters rapid repeats. unbind
 * clears both fields and the listener, and throws if it is called a second time.
 */
package com.welvidor.natives.ivp.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  public AccountManagerActivity target;

  public View addLayoutView;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    // The window's decor view is the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_account_manager, "field 'mRecycler'", RecyclerView.class);
    // Throws if the add row is missing from the layout; the message names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.ll_account_manager, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = Utils.castView(view, R.id.ll_account_manager, "field 'mLlAdd'", LinearLayout.class);
    // Kept so unbind can detach the listener after the activity's fields are cleared.
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerActivity target = this.target;
    // Guards against a second call, which would otherwise dereference the already-nulled view
    // reference.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecycler = null;
    target.mLlAdd = null;

    addLayoutView.setOnClickListener(null);
    addLayoutView = null;
  }
}
