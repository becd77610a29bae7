/*
 * Connects GradeFragment to its layout. The recharge button is found, stored in mBtnFirstCharge
 * and given a debounced listener that calls onViewClicked. The hint text view and list view are
 * found and cast into their fields. unbind nulls the three fields, removes the listener and throws
 * if the binding was already cleared.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GradeFragment_ViewBinding implements Unbinder {

    public GradeFragment target;

    /**
     * Held separately from mBtnFirstCharge so unbind can still remove the listener after the
     * fragment's field is nulled.
     */
    public View firstChargeView;

    @UiThread
    public GradeFragment_ViewBinding(GradeFragment target, View source) {
        this.target = target;

        // If the view is missing, this throws with the given description instead of leaving the
        // field null.
        firstChargeView = Utils.findRequiredView(source, R.id.btn_first_charge, "field 'mBtnFirstCharge' and method 'onViewClicked'");
        target.mBtnFirstCharge = Utils.castView(firstChargeView, R.id.btn_first_charge,
                "field 'mBtnFirstCharge'", Button.class);
        firstChargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.grade_charge_hint_tv, "field 'mTvHint'",
                TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.first_charge_tab_two_list_view,
                "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulled first so a repeated unbind fails at the check above.
        this.target = null;

        target.mBtnFirstCharge = null;
        target.mTvHint = null;
        target.mListView = null;

        firstChargeView.setOnClickListener(null);
        firstChargeView = null;
    }
}
