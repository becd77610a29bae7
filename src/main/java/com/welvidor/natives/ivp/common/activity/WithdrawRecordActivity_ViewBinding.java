/*
 * Binds the withdraw record screen's two text views and its list to the activity's fields by
 * looking each one up under a root view, and clears those fields again in unbind. The one-argument
 * constructor uses the window's decor view as that root. unbind may run only once, because a
 * second call finds target already null and throws.
 */
package com.welvidor.natives.ivp.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
    public WithdrawRecordActivity target;

    @UiThread
    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view with this id exists under source, so the layout
        // must contain all three ids; the quoted field name is used in that error message.
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_record_people, "field 'mTvPeople'", TextView.class);
        target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_record_reward, "field 'mTvReward'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw_record, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind stops at the check above.
        this.target = null;

        target.mTvPeople = null;
        target.mTvReward = null;
        target.mRecycler = null;
    }
}
