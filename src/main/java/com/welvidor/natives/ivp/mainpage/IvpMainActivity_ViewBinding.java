/*
 * Wires an IvpMainActivity to its layout. The constructor looks up the pager, the navigation bar,
 * five tab items and a message bubble, and stores them in the activity's fields. It routes taps on
 * those tabs, the bubble and the host image to the activity's single onClick(View). The clickable
 * views are also kept here so unbind() can detach their listeners and clear every reference.
 * Construction and unbind() are marked for the UI thread, and unbind() can succeed only once per
 * binding.
 */
package com.welvidor.natives.ivp.mainpage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.widget.TabItem;
import com.welvidor.natives.ivp.widget.NoScrollViewPager;

public class IvpMainActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind(), which is how a second unbind() is detected.
     */
    public IvpMainActivity target;

    /**
     * Held only so unbind() can remove the click listener set on this view; the same holds for the
     * other view fields below.
     */
    public View viewTabLive;

    public View viewTabRank;

    public View viewTabAudio;

    public View viewTabFound;

    public View viewTabMine;

    public View viewPushBubble;

    public View viewHost;

    @UiThread
    public IvpMainActivity_ViewBinding(IvpMainActivity target) {
        // Uses the window's decor view as the search root, so ids are resolved across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IvpMainActivity_ViewBinding(final IvpMainActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_home, "field 'mViewPager'", NoScrollViewPager.class);
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mNavigationBar'", LinearLayout.class);
        // The description string is what the error names if the id is missing from the layout; a
        // required lookup throws rather than returning null.
        view = Utils.findRequiredView(source, R.id.tab_live, "field 'mTabLive' and method 'onClick'");
        target.mTabLive = Utils.castView(view, R.id.tab_live, "field 'mTabLive'", TabItem.class);
        viewTabLive = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onClick once. onClick receives the tapped view
        // and must tell the tabs apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_rank, "field 'mTabRank' and method 'onClick'");
        target.mTabRank = Utils.castView(view, R.id.tab_rank, "field 'mTabRank'", TabItem.class);
        viewTabRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_audio, "field 'mTabAudio' and method 'onClick'");
        target.mTabAudio = Utils.castView(view, R.id.tab_audio, "field 'mTabAudio'", TabItem.class);
        viewTabAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_found, "field 'mTabFound' and method 'onClick'");
        target.mTabFound = Utils.castView(view, R.id.tab_found, "field 'mTabFound'", TabItem.class);
        viewTabFound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_mine, "field 'mTabMine' and method 'onClick'");
        target.mTabMine = Utils.castView(view, R.id.tab_mine, "field 'mTabMine'", TabItem.class);
        viewTabMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_message_bubble, "field 'mTvPushBubble' and method 'onClick'");
        target.mTvPushBubble = Utils.castView(view, R.id.im_message_bubble, "field 'mTvPushBubble'", TextView.class);
        viewPushBubble = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The host image is bound for clicks only; the activity gets no field for it, so unbind()
        // just detaches its listener.
        view = Utils.findRequiredView(source, R.id.iv_host, "method 'onClick'");
        viewHost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IvpMainActivity target = this.target;
        // A second call finds target null and throws, because the view fields below would already
        // be null and calling setOnClickListener on them would throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewPager = null;
        target.mNavigationBar = null;
        target.mTabLive = null;
        target.mTabRank = null;
        target.mTabAudio = null;
        target.mTabFound = null;
        target.mTabMine = null;
        target.mTvPushBubble = null;
        // Removing the listener drops the anonymous listener's reference to the activity, so a
        // view that outlives the binding no longer calls into it.
        viewTabLive.setOnClickListener(null);
        viewTabLive = null;
        viewTabRank.setOnClickListener(null);
        viewTabRank = null;
        viewTabAudio.setOnClickListener(null);
        viewTabAudio = null;
        viewTabFound.setOnClickListener(null);
        viewTabFound = null;
        viewTabMine.setOnClickListener(null);
        viewTabMine = null;
        viewPushBubble.setOnClickListener(null);
        viewPushBubble = null;
        viewHost.setOnClickListener(null);
        viewHost = null;
    }
}
