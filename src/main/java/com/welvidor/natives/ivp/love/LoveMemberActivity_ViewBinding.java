/*
 * Binds LoveMemberActivity's title, three tab views and pager, and routes clicks on the tabs and
 * the back icon to its onViewClicked. Each tab is found once with findRequiredView and then cast,
 * so one lookup serves both the field and its click listener; the back icon is kept only for its
 * listener. The four stored view references let unbind detach every listener it attached. A
 * missing or mistyped view fails at bind time, and the message names the field or method.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LoveMemberActivity_ViewBinding implements Unbinder {
    public LoveMemberActivity target;

    public View weekTabView;
    public View monthTabView;
    public View totalTabView;
    public View backView;

    @UiThread
    public LoveMemberActivity_ViewBinding(LoveMemberActivity target) {
        // Searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoveMemberActivity_ViewBinding(LoveMemberActivity target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_love_member_title, "field 'mTvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tab_love_member_week, "field 'mTabWeek' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and names the field if it is not.
        target.mTabWeek = Utils.castView(view, R.id.tab_love_member_week, "field 'mTabWeek'", TextView.class);
        weekTabView = view;
        // Each listener calls target.onViewClicked with the tapped view, and that method picks the
        // action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_love_member_month, "field 'mTabMonth' and method 'onViewClicked'");
        target.mTabMonth = Utils.castView(view, R.id.tab_love_member_month, "field 'mTabMonth'", TextView.class);
        monthTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_love_member_total, "field 'mTabTotal' and method 'onViewClicked'");
        target.mTabTotal = Utils.castView(view, R.id.tab_love_member_total, "field 'mTabTotal'", TextView.class);
        totalTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
            }
        });
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_love_member, "field 'mPager'", ViewPager.class);
        // The back icon has no field on the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.iv_love_member_back, "method 'onViewClicked'");
        backView = view;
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
        LoveMemberActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of detaching the listeners
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTabWeek = null;
        target.mTabMonth = null;
        target.mTabTotal = null;
        target.mPager = null;

        // Clearing the listeners drops the anonymous classes that capture target.
        weekTabView.setOnClickListener(null);
        weekTabView = null;
        monthTabView.setOnClickListener(null);
        monthTabView = null;
        totalTabView.setOnClickListener(null);
        totalTabView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
