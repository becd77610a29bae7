/*
 * Finds GarageListActivity's RecyclerView in a source hierarchy, assigns it to the activity, and
 * clears it again in unbind; the one-argument constructor searches the window's decor view.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class GarageListActivity_ViewBinding implements Unbinder {
  public GarageListActivity target;

  @UiThread
  public GarageListActivity_ViewBinding(GarageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GarageListActivity_ViewBinding(GarageListActivity target, View source) {
    this.target = target;

    // Throws if recycler_garage is missing or is not a RecyclerView, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_garage, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GarageListActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
