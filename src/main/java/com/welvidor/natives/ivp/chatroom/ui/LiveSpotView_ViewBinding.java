/*
 * Binds LiveSpotView's fields to the views of its layout, looking each one up by ID under source
 * and checking its type. Taps on the avatar image and the content panel are routed to the view's
 * onClick through debouncing listeners. Those two clickable views are kept here so that unbind,
 * which may be called only once, can detach their listeners after nulling every field on the
 * target.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LiveSpotView_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses the null state to reject a second call.
     */
    public LiveSpotView target;

    public View viewSpotAvatar;
    public View viewContent;

    @UiThread
    public LiveSpotView_ViewBinding(LiveSpotView target) {
        // Searches the target itself, which holds its inflated layout as children.
        this(target, target);
    }

    @UiThread
    public LiveSpotView_ViewBinding(final LiveSpotView target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_layout_live_spot_content, "field 'mTvContent'", TextView.class);
        target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_layout_live_spot_gift, "field 'mIvGift'", ImageView.class);
        // The avatar is both a field and a click source, so it is found once, then cast and given
        // the listener.
        view = Utils.findRequiredView(source, R.id.iv_live_spot_avatar, "field 'mIvSpotAvatar' and method 'onClick'");
        target.mIvSpotAvatar = Utils.castView(view, R.id.iv_live_spot_avatar, "field 'mIvSpotAvatar'", ImageView.class);
        viewSpotAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvSpotForeground = Utils.findRequiredViewAsType(source, R.id.iv_live_spot_foreground, "field 'mIvSpotForeground'", ImageView.class);
        target.mIvSpotEffect = Utils.findRequiredViewAsType(source, R.id.iv_live_spot_effect, "field 'mIvSpotEffect'", ImageView.class);
        target.mIvSpotGift = Utils.findRequiredViewAsType(source, R.id.iv_live_spot_gift, "field 'mIvSpotGift'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_live_spot_content, "field 'mClContent' and method 'onClick'");
        // No cast is needed because mClContent is declared as a plain View.
        target.mClContent = view;
        viewContent = view;
        // Debouncing collapses a quick double tap on the panel into one onClick, so a single tap
        // does not start two requests or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFLAvatar = Utils.findRequiredViewAsType(source, R.id.fl_live_spot_avatar, "field 'mFLAvatar'", FrameLayout.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_live_spot_tag, "field 'mTvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled.
        LiveSpotView target = this.target;
        // A second unbind throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mIvGift = null;
        target.mIvSpotAvatar = null;
        target.mIvSpotForeground = null;
        target.mIvSpotEffect = null;
        target.mIvSpotGift = null;
        target.mClContent = null;
        target.mFLAvatar = null;
        target.mTvTag = null;

        // Detaching the listeners drops the views' references to the anonymous listeners that
        // capture the target.
        viewSpotAvatar.setOnClickListener(null);
        viewSpotAvatar = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
    }
}
