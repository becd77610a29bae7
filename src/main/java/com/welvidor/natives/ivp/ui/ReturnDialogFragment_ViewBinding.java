/*
 * Binds ReturnDialogFragment's text and list fields and its close button, and clears them on
 * unbind. The two view fields are assigned directly on the fragment. The button is kept here so
 * its listener can be removed later.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class ReturnDialogFragment_ViewBinding implements Unbinder {
    public ReturnDialogFragment target;

    public View returnButton;

    @UiThread
    public ReturnDialogFragment_ViewBinding(ReturnDialogFragment target, View view) {
        this.target = target;

        target.mTvLevelDetail = Utils.findRequiredViewAsType(view, R.id.tv_return_level_detail, "field 'mTvLevelDetail'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rl_return_prize, "field 'mRecyclerView'", RecyclerView.class);
        // Reassigns the view parameter to the button, so both field lookups above must stay before
        // this line.
        view = Utils.findRequiredView(view, R.id.btn_return, "method 'onViewClicked'");
        returnButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is needed because this.target is nulled next, but the fragment's fields
        // must still be cleared through it.
        ReturnDialogFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLevelDetail = null;
        target.mRecyclerView = null;
        returnButton.setOnClickListener(null);
        returnButton = null;
    }
}
