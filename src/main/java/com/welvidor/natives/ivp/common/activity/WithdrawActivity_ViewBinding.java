/*
 * Connects WithdrawActivity's fields to the views of its layout and routes taps on the withdraw
 * button to onViewClicked. Each required view is looked up by id under the given root, and a
 * missing or mistyped view fails with a message naming the field. The button view is kept in its
 * own field so that unbind can remove its click listener after clearing the activity's five view
 * fields. Because target is nulled on the first unbind, a second call throws.
 */
package com.welvidor.natives.ivp.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.common.widget.Title;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;
    private View withdrawButtonView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Searches from the window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", Title.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'mTvAmount'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw, "field 'mRecycler'", RecyclerView.class);
        target.mTvInsufficient = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_insufficient, "field 'mTvInsufficient'", TextView.class);
        View view;
        // Looked up as a plain View first and then cast, so the same reference serves both the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mButton' and method 'onViewClicked'");
        target.mButton = Utils.castView(view, R.id.btn_withdraw, "field 'mButton'", Button.class);
        withdrawButtonView = view;
        // DebouncingOnClickListener lets taps that arrive together through only once, so a quick
        // double tap runs onViewClicked a single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mTvAmount = null;
        target.mRecycler = null;
        target.mTvInsufficient = null;
        target.mButton = null;

        // Removing the listener drops its reference to the activity.
        withdrawButtonView.setOnClickListener(null);
        withdrawButtonView = null;
    }
}
