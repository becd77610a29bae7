/*
 * Binds the activity's RecyclerView field to the view with the matching id and nulls it on unbind.
 * A second unbind throws.
 */
package com.welvidor.natives.ivp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class BadgeListActivity_ViewBinding implements Unbinder {
    public BadgeListActivity target;

    @UiThread
    public BadgeListActivity_ViewBinding(BadgeListActivity target) {
        // The decor view is searched, so the content layout must be set before this binding is
        // built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BadgeListActivity_ViewBinding(BadgeListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_badge_list, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BadgeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
