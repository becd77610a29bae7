/*
 * Connects a LiveShareDialogFragment's share and close views to its onClick. The constructor looks
 * up five required views under the given source, keeps them here and gives each a debouncing
 * listener that forwards the tapped view to the fragment. No fields on the fragment are set, so
 * unbind only has to detach those listeners and drop the references, and it may be called once.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LiveShareDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind relies on the null state to reject a second
     * call.
     */
    public LiveShareDialogFragment target;

    public View viewQq;
    public View viewWxTimeline;
    public View viewWx;
    public View viewZone;
    public View viewClose;

    /**
     * There is no one-argument form because a fragment is not a view; the caller must pass the
     * root of its inflated layout as source.
     */
    @UiThread
    public LiveShareDialogFragment_ViewBinding(final LiveShareDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description appears in the exception findRequiredView throws when this ID is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_live_share_qq, "method 'onClick'");
        viewQq = view;
        // Every listener forwards to the same onClick, which chooses the action by view ID;
        // debouncing ignores a second tap that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_share_wx_timeline, "method 'onClick'");
        viewWxTimeline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_share_wx, "method 'onClick'");
        viewWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_share_zone, "method 'onClick'");
        viewZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_share_close, "method 'onClick'");
        viewClose = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners breaks the link from each view back to the fragment captured by
        // its anonymous listener.
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewWxTimeline.setOnClickListener(null);
        viewWxTimeline = null;
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewZone.setOnClickListener(null);
        viewZone = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
