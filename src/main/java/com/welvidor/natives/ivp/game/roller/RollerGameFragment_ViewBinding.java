/*
 * Connects RollerGameFragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the fragment's fields, and routes both roller buttons to onViewClicked through
 * debouncing listeners that drop rapid repeat clicks. unbind reverses this by nulling the
 * fragment's view fields and removing the click listeners, and it may be called only once.
 */
package com.welvidor.natives.ivp.game.roller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RollerGameFragment_ViewBinding implements Unbinder {
    public RollerGameFragment fragment;

    public View viewRollerStart;
    public View viewRollerReset;

    @UiThread
    public RollerGameFragment_ViewBinding(RollerGameFragment target, View source) {
        this.fragment = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mRollerView = Utils.findRequiredViewAsType(source, R.id.rollerView, "field 'mRollerView'", RollerView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_roller_prizes, "field 'mRecycler'", RecyclerView.class);
        target.mIvLottery = Utils.findRequiredViewAsType(source, R.id.iv_roller_lottery, "field 'mIvLottery'", ImageView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_roller_game_count, "field 'mTvCount'", TextView.class);
        target.mTvResetNum = Utils.findRequiredViewAsType(source, R.id.tv_roller_reset_num, "field 'mTvResetNum'", TextView.class);
        // Both buttons share one handler, which tells them apart by view id.
        viewRollerStart = Utils.findRequiredView(source, R.id.ib_roller_start, "method 'onViewClicked'");
        viewRollerStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewRollerReset = Utils.findRequiredView(source, R.id.ib_roller_reset, "method 'onViewClicked'");
        viewRollerReset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RollerGameFragment target = fragment;
        // A second unbind finds fragment already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        target.mRollerView = null;
        target.mRecycler = null;
        target.mIvLottery = null;
        target.mTvCount = null;
        target.mTvResetNum = null;

        // Removing the listeners stops the views from holding references back to the fragment.
        viewRollerStart.setOnClickListener(null);
        viewRollerStart = null;
        viewRollerReset.setOnClickListener(null);
        viewRollerReset = null;
    }
}
