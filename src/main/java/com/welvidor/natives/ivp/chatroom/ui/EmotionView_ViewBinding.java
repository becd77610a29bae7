/*
 * Connects EmotionView to its inflated layout. The constructor looks up the flow, the indicator
 * and the two tab buttons and stores them in the view's fields. It routes clicks on both buttons
 * to the single onViewClicked handler, which tells them apart by id. unbind reverses this by
 * nulling the fields and detaching both listeners.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.chatroom.viewflow.ChgCircleFlowIndicator;
import com.welvidor.natives.ivp.chatroom.viewflow.ViewFlow;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmotionView_ViewBinding implements Unbinder {
    public EmotionView target;

    public View standardButton;

    public View vipButton;

    @UiThread
    public EmotionView_ViewBinding(EmotionView target) {
        // Used when the view binds itself, so the view is both the target and the root that is
        // searched for children.
        this(target, target);
    }

    @UiThread
    public EmotionView_ViewBinding(final EmotionView target, View source) {
        this.target = target;

        View view;
        target.mViewFlow = Utils.findRequiredViewAsType(source, R.id.viewFlow_emotion, "field 'mViewFlow'", ViewFlow.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_emotion, "field 'mIndicator'", ChgCircleFlowIndicator.class);
        // Each button is needed both as a field and as a click source. It is looked up once, cast
        // to TextView for the field, and the raw view is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_emotion_standard, "field 'mBtnStandard' and method 'onViewClicked'");
        target.mBtnStandard = Utils.castView(view, R.id.btn_emotion_standard, "field 'mBtnStandard'", TextView.class);
        standardButton = view;
        // The debouncing listener filters out repeated clicks that arrive in quick succession
        // before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emotion_vip, "field 'mBtnVip' and method 'onViewClicked'");
        target.mBtnVip = Utils.castView(view, R.id.btn_emotion_vip, "field 'mBtnVip'", TextView.class);
        vipButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmotionView target = this.target;
        // A second unbind call throws here, since the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewFlow = null;
        target.mIndicator = null;
        target.mBtnStandard = null;
        target.mBtnVip = null;

        // Both listeners are removed so the buttons no longer call into the unbound view.
        standardButton.setOnClickListener(null);
        standardButton = null;
        vipButton.setOnClickListener(null);
        vipButton = null;
    }
}
