/*
 * Looks up four views in an inflated source view and assigns them to a HonorRvFragment, and sends
 * debounced clicks on the show label to the target's onViewClicked. unbind reverses all of this.
 * The constructor needs the layout already inflated, because each required lookup throws if the id
 * is missing or the view has the wrong type.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HonorRvFragment_ViewBinding implements Unbinder {
  public HonorRvFragment target;

  /**
   * Kept here so that unbind can still remove the click listener after the target's own field has
   * been nulled.
   */
  public View showView;

  @UiThread
  public HonorRvFragment_ViewBinding(final HonorRvFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_honor, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_honor, "field 'mRecycler'", RecyclerView.class);
    target.mTvShowDesc = Utils.findRequiredViewAsType(source, R.id.tv_honor_show_desc, "field 'mTvShowDesc'", TextView.class);
    // One lookup serves both the mTvShow field and the click handler, so the same view instance is
    // cast, stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_honor_show, "field 'mTvShow' and method 'onViewClicked'");
    target.mTvShow = Utils.castView(view, R.id.tv_honor_show, "field 'mTvShow'", TextView.class);
    showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorRvFragment target = this.target;
    // A second unbind throws instead of quietly repeating the cleanup. The target is captured
    // locally before this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mTvShowDesc = null;
    target.mTvShow = null;

    showView.setOnClickListener(null);
    showView = null;
  }
}
