/*
 * Binds IvpLiveFragment's views by id into its public fields and routes clicks on the search and
 * focus icons to target.onClick through debouncing listeners. The constructor fills the fields.
 * unbind nulls the fields and detaches both listeners, and it can run only once.
 */
package com.welvidor.natives.ivp.mainpage.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IvpLiveFragment_ViewBinding implements Unbinder {
    public IvpLiveFragment target;

    /**
     * Kept so unbind can detach the click listeners after the target fields are cleared.
     */
    public View searchView;
    public View focusView;

    @UiThread
    public IvpLiveFragment_ViewBinding(final IvpLiveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the source view or the view has
        // another type, so the layout must keep these ids and types.
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_home_title, "field 'mClTitle'", ConstraintLayout.class);
        // Looked up as a plain View first so the same reference can be kept for the listener and
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_home_search, "field 'mIvSearch' and method 'onClick'");
        target.mIvSearch = Utils.castView(view, R.id.iv_home_search, "field 'mIvSearch'", ImageView.class);
        searchView = view;
        // DebouncingOnClickListener ignores clicks that come right after another, so rapid taps
        // reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabLayout'", TabLayout.class);
        target.mRlFocus = Utils.findRequiredViewAsType(source, R.id.rl_focus, "field 'mRlFocus'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_home_focus, "field 'mIvFocus' and method 'onClick'");
        target.mIvFocus = Utils.castView(view, R.id.iv_home_focus, "field 'mIvFocus'", ImageView.class);
        focusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_home_focus_point, "field 'mTvPoint'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", ViewPager.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'mContainer'", FrameLayout.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_live_page_root, "field 'mClRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IvpLiveFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClTitle = null;
        target.mIvSearch = null;
        target.mTabLayout = null;
        target.mRlFocus = null;
        target.mIvFocus = null;
        target.mTvPoint = null;
        target.mViewPager = null;
        target.mContainer = null;
        target.mClRoot = null;

        // The listeners are removed so these views no longer hold a reference to the fragment
        // through target.
        searchView.setOnClickListener(null);
        searchView = null;
        focusView.setOnClickListener(null);
        focusView = null;
    }
}
