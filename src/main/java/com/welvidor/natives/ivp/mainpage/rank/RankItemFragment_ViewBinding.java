/*
 * Binds views from a RankItemFragment layout into the fragment's fields with Butter Knife and
 * wires the three top-three entries to one click handler. The constructor looks up each view by
 * id, casts it to the field's type and, for the three entries, attaches a debouncing listener that
 * forwards the clicked view to onViewClicked so the handler can tell the entries apart. The
 * clickable views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind clears the fragment's fields and may run only once per binding.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankItemFragment_ViewBinding implements Unbinder {
    public RankItemFragment target;

    /**
     * Held here because unbind clears the fragment's fields before it detaches listeners, so it
     * needs its own reference to each clickable view.
     */
    public View viewTopThreeFirst;
    public View viewTopThreeSecond;
    public View viewTopThreeThree;

    @UiThread
    public RankItemFragment_ViewBinding(final RankItemFragment target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, and the description string naming the field
        // and method goes into that error.
        view = Utils.findRequiredView(source, R.id.top_three_first, "field 'mTopThreeFirst' and method 'onViewClicked'");
        target.mTopThreeFirst = Utils.castView(view, R.id.top_three_first, "field 'mTopThreeFirst'", IvpRankThreeTopItem.class);
        viewTopThreeFirst = view;
        // The debouncing listener drops rapid repeat clicks, so one tap does not run onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_three_second, "field 'mTopThreeSecond' and method 'onViewClicked'");
        target.mTopThreeSecond = Utils.castView(view, R.id.top_three_second, "field 'mTopThreeSecond'", IvpRankThreeTopItem.class);
        viewTopThreeSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_three_three, "field 'mTopThreeThree' and method 'onViewClicked'");
        target.mTopThreeThree = Utils.castView(view, R.id.top_three_three, "field 'mTopThreeThree'", IvpRankThreeTopItem.class);
        viewTopThreeThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlRankItemTopThree = Utils.findRequiredViewAsType(source, R.id.ll_rank_item_top_three, "field 'mLlRankItemTopThree'", LinearLayout.class);
        target.mRecyclerRankItem = Utils.findRequiredViewAsType(source, R.id.recycler_rank_item, "field 'mRecyclerRankItem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankItemFragment target = this.target;
        // target is nulled on the first call, so a second unbind finds it null and throws instead
        // of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopThreeFirst = null;
        target.mTopThreeSecond = null;
        target.mTopThreeThree = null;
        target.mLlRankItemTopThree = null;
        target.mRecyclerRankItem = null;

        // The anonymous listeners capture the fragment as their target, so removing them stops the
        // views from keeping the fragment reachable.
        viewTopThreeFirst.setOnClickListener(null);
        viewTopThreeFirst = null;
        viewTopThreeSecond.setOnClickListener(null);
        viewTopThreeSecond = null;
        viewTopThreeThree.setOnClickListener(null);
        viewTopThreeThree = null;
    }
}
