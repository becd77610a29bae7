/*
 * Binds UserBadgeListActivity's recycler view from a root view and clears it in unbind, which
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

public class UserBadgeListActivity_ViewBinding implements Unbinder {
    public UserBadgeListActivity target;

    @UiThread
    public UserBadgeListActivity_ViewBinding(UserBadgeListActivity target) {
        // Uses the activity's window decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserBadgeListActivity_ViewBinding(UserBadgeListActivity target, View source) {
        this.target = target;

        // Throws, naming the field, if the layout lacks this id or the view there is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_badge_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserBadgeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
