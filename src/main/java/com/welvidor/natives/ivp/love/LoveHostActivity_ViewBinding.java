/*
 * Looks up the four views LoveHostActivity uses, stores them in its public fields and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, while
 * the two-argument one searches any root it is given. findRequiredViewAsType fails if a view is
 * missing or has another type, naming the field in its message.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LoveHostActivity_ViewBinding implements Unbinder {
    public LoveHostActivity target;

    @UiThread
    public LoveHostActivity_ViewBinding(LoveHostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoveHostActivity_ViewBinding(LoveHostActivity target, View source) {
        this.target = target;
        target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_love_host_content, "field 'mClContent'", ConstraintLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_love_host, "field 'mRecycler'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'mEmptyView'", ConstraintLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoveHostActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClContent = null;
        target.mRecycler = null;
        target.mEmptyView = null;
        target.mTvEmpty = null;
    }
}
