/*
 * Fills three fields of IvpBaseLiveRoomActivity with views found by id under a root view, the
 * window's decor view by default, and sets them back to null on unbind.
 */
package com.welvidor.natives.ivp.mobile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class IvpBaseLiveRoomActivity_ViewBinding implements Unbinder {
    public IvpBaseLiveRoomActivity target;

    @UiThread
    public IvpBaseLiveRoomActivity_ViewBinding(IvpBaseLiveRoomActivity target) {
        // Uses the decor view, so the activity's content must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }




    @UiThread
    public IvpBaseLiveRoomActivity_ViewBinding(IvpBaseLiveRoomActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the text names the field in
        // that error.
        target.mFlContent = Utils.findRequiredViewAsType(
                source, R.id.ivp_live_fl_clean, "field 'mFlContent'", FrameLayout.class);
        target.mFinishCloseIv = Utils.findRequiredViewAsType(
                source, R.id.iv_mob_exit, "field 'mFinishCloseIv'", ImageView.class);
        target.mFlClose = Utils.findRequiredViewAsType(
                source, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IvpBaseLiveRoomActivity target = this.target;
        // Only one unbind per binding; a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContent = null;
        target.mFinishCloseIv = null;
        target.mFlClose = null;
    }
}
