/*
 * Connects LoveRenewDialogFragment's bound fields to views found under the root view passed in,
 * and routes clicks on the renew button, rank row and member row to the fragment's single
 * onViewClicked. unbind nulls every field, removes the three click listeners and throws if called
 * a second time. The fragment's handler tells the views apart by id, so each listener passes on
 * the view that was clicked.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.welvidor.natives.ivp.sdk.R;

public class LoveRenewDialogFragment_ViewBinding implements Unbinder {

    public LoveRenewDialogFragment target;

    /**
     * Held so unbind can detach the listeners that capture the target.
     */
    public View btnRenewView;
    public View llRankView;
    public View llMemberView;

    @UiThread
    public LoveRenewDialogFragment_ViewBinding(LoveRenewDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mIvHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_love_renew_host_avatar, "field 'mIvHostAvatar'", ImageView.class);
        target.mTvHostNick = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_host_nick, "field 'mTvHostNick'", TextView.class);
        target.mTvHostGroup = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_host_group, "field 'mTvHostGroup'", TextView.class);
        // The renew button is both a field and a click target: findRequiredView fetches it once,
        // and castView then checks its type and throws if it is not a MaterialButton.
        view = Utils.findRequiredView(source, R.id.btn_love_renew, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn_love_renew, "field 'mBtn'", MaterialButton.class);
        btnRenewView = view;
        // Debouncing drops a repeated click that arrives before the previous one has been handled,
        // so the renew callback does not fire twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_value, "field 'mTvValue'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_level, "field 'mTvLevel'", TextView.class);
        // The rank row is handled the same way: fetched once, cast to LinearLayout for the field,
        // then given a listener that forwards the clicked view.
        view = Utils.findRequiredView(source, R.id.ll_love_renew_rank, "field 'mLlRank' and method 'onViewClicked'");
        target.mLlRank = Utils.castView(view, R.id.ll_love_renew_rank, "field 'mLlRank'", LinearLayout.class);
        llRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_rank, "field 'mTvRank'", TextView.class);
        // The member row follows the same pattern, and its id picks the member branch in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_love_renew_member, "field 'mLlMember' and method 'onViewClicked'");
        target.mLlMember = Utils.castView(view, R.id.ll_love_renew_member, "field 'mLlMember'", LinearLayout.class);
        llMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_member, "field 'mTvMember'", TextView.class);
        // Throws if the mission list view is missing or not a RecyclerView.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_love_renew_mission, "field 'mRecycler'",  RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoveRenewDialogFragment target = this.target;
        // A second unbind call hits this guard because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment does not keep views alive after its view is gone.
        target.mIvHostAvatar = null;
        target.mTvHostNick = null;
        target.mTvHostGroup = null;
        target.mBtn = null;
        target.mTvValue = null;
        target.mTvLevel = null;
        target.mLlRank = null;
        target.mTvRank = null;
        target.mLlMember = null;
        target.mTvMember = null;
        target.mRecycler = null;

        // Clearing each listener drops the anonymous class's reference to the fragment before the
        // stored view is released.
        btnRenewView.setOnClickListener(null);
        btnRenewView = null;
        llRankView.setOnClickListener(null);
        llRankView = null;
        llMemberView.setOnClickListener(null);
        llMemberView = null;
    }
}
