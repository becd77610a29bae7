/*
 * Binds the fragment's grid view: the constructor finds the RecyclerView by id in the inflated
 * layout and stores it on the fragment, failing if it is missing or has the wrong type. unbind
 * clears that field and works once only.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class GameDialogFragment_ViewBinding implements Unbinder {
    public GameDialogFragment target;

    @UiThread
    public GameDialogFragment_ViewBinding(GameDialogFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_live_game, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDialogFragment target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
