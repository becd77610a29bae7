/*
 * Binds LovePayItemView's text and image views to its fields and nulls them again in unbind. With
 * the one-argument constructor the view is both the field owner and the root searched for ids. A
 * second unbind throws.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LovePayItemView_ViewBinding implements Unbinder {
    public LovePayItemView target;

    @UiThread
    public LovePayItemView_ViewBinding(LovePayItemView target) {
        // The item is both target and source, so ids are searched inside the item itself.
        this(target, target);
    }

    @UiThread
    public LovePayItemView_ViewBinding(LovePayItemView target, View source) {
        this.target = target;

        target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_love_pay_item, "field 'mTvLength'", TextView.class);
        target.mIvSelected = Utils.findRequiredViewAsType(source, R.id.iv_love_pay_item, "field 'mIvSelected'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LovePayItemView target = this.target;
        // Clearing target first turns a repeated unbind into an IllegalStateException instead of a
        // silent second pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLength = null;
        target.mIvSelected = null;
    }
}
