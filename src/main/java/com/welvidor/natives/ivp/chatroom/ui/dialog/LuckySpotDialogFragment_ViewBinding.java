/*
 * Connects LuckySpotDialogFragment's view fields and click handlers to an inflated view. The
 * constructor finds each required view by id and assigns it to the target's field. It then wires
 * the rule link and the current-spot panel to onViewClicked through debouncing listeners. unbind
 * undoes all of this, and a second call throws.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LuckySpotDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public LuckySpotDialogFragment target;

    /**
     * Kept so that unbind can detach the click listeners it set.
     */
    public View ruleView;
    public View currentSpotView;

    @UiThread
    public LuckySpotDialogFragment_ViewBinding(final LuckySpotDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or the view is not the
        // given type, and the description names the field in the error.
        target.mTvNextNum = Utils.findRequiredViewAsType(source, R.id.tv_lucky_spot_next_num, "field 'mTvNextNum'",
                TextView.class);
        target.mTvNextHint = Utils.findRequiredViewAsType(source, R.id.tv_lucky_spot_next_hint,
                "field 'mTvNextHint'", TextView.class);
        target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_lucky_spot_condition,
                "field 'mTvCondition'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_lucky_spot, "field 'mRecycler'",
                RecyclerView.class);
        target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_item_lucky_spot_num,
                "field 'mTvCurrentNum'", TextView.class);
        target.mIvCurrentGift = Utils.findRequiredViewAsType(source, R.id.iv_item_lucky_spot_gift,
                "field 'mIvCurrentGift'", ImageView.class);
        target.mTvCurrentContent = Utils.findRequiredViewAsType(source, R.id.tv_item_lucky_spot_content,
                "field 'mTvCurrentContent'", TextView.class);
        target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_lucky_spot_time,
                "field 'mTvCurrentTime'", TextView.class);
        target.mTvCurrentDetail = Utils.findRequiredViewAsType(source, R.id.tv_lucky_spot_current_detail,
                "field 'mTvCurrentDetail'", TextView.class);

        // The description names the handler that needs this view.
        ruleView = Utils.findRequiredView(source, R.id.tv_lucky_spot_rule, "method 'onViewClicked'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        ruleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on so onViewClicked can branch on its id.
                target.onViewClicked(clickedView);
            }
        });
        currentSpotView = Utils.findRequiredView(source, R.id.ll_lucky_spot_current, "method 'onViewClicked'");
        currentSpotView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null.
        LuckySpotDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind hits the exception above.
        this.target = null;

        target.mTvNextNum = null;
        target.mTvNextHint = null;
        target.mTvCondition = null;
        target.mRecycler = null;
        target.mTvCurrentNum = null;
        target.mIvCurrentGift = null;
        target.mTvCurrentContent = null;
        target.mTvCurrentTime = null;
        target.mTvCurrentDetail = null;

        // Detaching the listeners stops the views from keeping the target reachable after
        // unbinding.
        ruleView.setOnClickListener(null);
        ruleView = null;
        currentSpotView.setOnClickListener(null);
        currentSpotView = null;
    }
}
