/*
 * Butter Knife binding for RankTabFragment. The constructor looks up the radio buttons, the radio
 * group, the three top-three views, the header row and the RecyclerView by id, and stores each one
 * in the fragment field of matching type. unbind clears those fields. No listeners are attached
 * here: the fragment registers itself on the radio group in setRankData, which therefore must run
 * after this constructor.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

import butterknife.internal.Utils;

public class RankTabFragment_ViewBinding implements Unbinder {
    public RankTabFragment target;

    @UiThread
    public RankTabFragment_ViewBinding(RankTabFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class, and the string names the field in that error.
        target.mRbLeft = Utils.findRequiredViewAsType(source, R.id.rb_rank_tab_left, "field 'mRbLeft'", RadioButton.class);
        target.mRbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_rank_tab_middle, "field 'mRbMiddle'", RadioButton.class);
        target.mRbRight = Utils.findRequiredViewAsType(source, R.id.rb_rank_tab_right, "field 'mRbRight'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_rank_tab, "field 'mRadioGroup'", RadioGroup.class);
        target.mTopThreeFirst = Utils.findRequiredViewAsType(source, R.id.top_three_first, "field 'mTopThreeFirst'", IvpRankThreeTopItem.class);
        target.mTopThreeSecond = Utils.findRequiredViewAsType(source, R.id.top_three_second, "field 'mTopThreeSecond'", IvpRankThreeTopItem.class);
        target.mTopThreeThird = Utils.findRequiredViewAsType(source, R.id.top_three_third, "field 'mTopThreeThird'", IvpRankThreeTopItem.class);
        target.mLlTopThree = Utils.findRequiredViewAsType(source, R.id.ll_rank_tab_top_three, "field 'mLlTopThree'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rank_tab, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankTabFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRbLeft = null;
        target.mRbMiddle = null;
        target.mRbRight = null;
        target.mRadioGroup = null;
        target.mTopThreeFirst = null;
        target.mTopThreeSecond = null;
        target.mTopThreeThird = null;
        target.mLlTopThree = null;
        target.mRecyclerView = null;
    }
}
