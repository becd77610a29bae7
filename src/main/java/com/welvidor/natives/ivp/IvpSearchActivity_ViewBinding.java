/*
 * Connects IvpSearchActivity's two @BindView fields to their views and releases them again. The
 * one-argument constructor searches the window's decor view. Utils.findRequiredViewAsType fails
 * with the quoted field description when a view is missing or has another type. unbind nulls the
 * target and both fields, and a second call throws IllegalStateException.
 */
package com.welvidor.natives.ivp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.widget.EmptyView;

import butterknife.internal.Utils;

public class IvpSearchActivity_ViewBinding implements Unbinder {

    public IvpSearchActivity target;

    @UiThread
    public IvpSearchActivity_ViewBinding(IvpSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IvpSearchActivity_ViewBinding(IvpSearchActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_search, "field 'mEmptyView'",
                EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IvpSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
