/*
 * Attaches LuckySpotRuleDialogFragment's rule text field and back link to an inflated view. unbind
 * clears them again and throws on a repeated call.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LuckySpotRuleDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second call is detected.
     */
    public LuckySpotRuleDialogFragment target;

    /**
     * Held so unbind can remove its click listener.
     */
    public View backView;

    @UiThread
    public LuckySpotRuleDialogFragment_ViewBinding(final LuckySpotRuleDialogFragment target, View source) {
        this.target = target;

        // Fails if the id is absent from source or the view is not a TextView.
        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_lucky_spot_rule_desc, "field 'mTvRule'",
                TextView.class);

        backView = Utils.findRequiredView(source, R.id.tv_lucky_spot_rule_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onViewClicked takes no parameter, so the clicked view is dropped.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckySpotRuleDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a later unbind throws.
        this.target = null;

        target.mTvRule = null;

        // Removes the listener so the view no longer references the target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
