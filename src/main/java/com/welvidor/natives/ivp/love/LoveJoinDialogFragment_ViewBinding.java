/*
 * Binds LoveJoinDialogFragment's two text views from a given root view and wires the close icon
 * and the join button to its onViewClicked. References to both clickable views are kept so unbind
 * can detach their listeners. DebouncingOnClickListener wraps each handler to filter repeated
 * clicks. A missing view makes the constructor fail with a message naming the field or method.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LoveJoinDialogFragment_ViewBinding implements Unbinder {
    public LoveJoinDialogFragment target;

    public View closeView;
    public View joinButton;

    @UiThread
    public LoveJoinDialogFragment_ViewBinding(LoveJoinDialogFragment target, View source) {
        this.target = target;
        target.mTvGiftValue = Utils.findRequiredViewAsType(source, R.id.tv_love_join_gift_value, "field 'mTvGiftValue'",TextView.class);
        target.mTvGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_love_join_gift_desc, "field 'mTvGiftDesc'", TextView.class);
        // The close icon has no field on the fragment, so it is found without a cast and kept only
        // for its listener.
        View view = Utils.findRequiredView(source, R.id.iv_love_join_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_love_join, "method 'onViewClicked'");
        joinButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoveJoinDialogFragment target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvGiftValue = null;
        target.mTvGiftDesc = null;
        // Removing the listeners releases the anonymous classes that still hold the captured
        // target.
        closeView.setOnClickListener(null);
        closeView = null;
        joinButton.setOnClickListener(null);
        joinButton = null;
    }
}
