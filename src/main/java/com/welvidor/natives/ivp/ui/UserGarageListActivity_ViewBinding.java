/*
 * Binds UserGarageListActivity's recycler view from a root view and clears it in unbind, which
 * throws if it runs a second time.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class UserGarageListActivity_ViewBinding implements Unbinder {
    public UserGarageListActivity target;

    @UiThread
    public UserGarageListActivity_ViewBinding(UserGarageListActivity target) {
        // Uses the activity's window decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserGarageListActivity_ViewBinding(UserGarageListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_garage, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserGarageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail the check above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
