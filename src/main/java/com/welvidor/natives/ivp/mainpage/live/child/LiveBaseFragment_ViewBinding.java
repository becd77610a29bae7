/*
 * Binds LiveBaseFragment's refresh layout and list by resource id in the constructor and clears
 * both in unbind. findRequiredViewAsType throws an exception naming the field if an id is missing
 * or has the wrong type.
 */
package com.welvidor.natives.ivp.mainpage.live.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveBaseFragment_ViewBinding implements Unbinder {
  public LiveBaseFragment target;

  @UiThread
  public LiveBaseFragment_ViewBinding(LiveBaseFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home_live,
        "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview,
        "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBaseFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
