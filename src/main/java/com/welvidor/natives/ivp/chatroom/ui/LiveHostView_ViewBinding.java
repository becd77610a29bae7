/*
 * Generated ButterKnife binding for LiveHostView. The constructor looks up each required view in
 * the given root, assigns it to the matching field and wires the four tappable views to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may be called only once.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LiveHostView_ViewBinding implements Unbinder {
  public LiveHostView target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  public View avatarView;
  public View followView;
  public View pkLockView;
  public View middleView;

  @UiThread
  public LiveHostView_ViewBinding(LiveHostView target) {
    this(target, target);
  }

  @UiThread
  public LiveHostView_ViewBinding(LiveHostView target, View view) {
    this.target = target;

    View view2;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every bound id.
    view2 = Utils.findRequiredView(view, R.id.iv_live_host_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view2, R.id.iv_live_host_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view2;
    // DebouncingOnClickListener drops further clicks until it re-enables, so a quick double tap
    // reaches onViewClicked once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.mTvNick = Utils.findRequiredViewAsType(view, R.id.tv_live_host_nick, "field 'mTvNick'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(view, R.id.tv_live_host_id, "field 'mTvId'", TextView.class);

    view2 = Utils.findRequiredView(view, R.id.btn_live_host_follow, "field 'mButFollow' and method 'onViewClicked'");
    target.mButFollow = Utils.castView(view2, R.id.btn_live_host_follow, "field 'mButFollow'", Button.class);
    followView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.mLoveView = Utils.findRequiredViewAsType(view, R.id.iv_live_host_love, "field 'mLoveView'", ImageView.class);
    target.mLlPkFail = Utils.findRequiredViewAsType(view, R.id.ll_live_host_pk_fail, "field 'mLlPkFail'", LinearLayout.class);
    target.mIvPkFailTwo = Utils.findRequiredViewAsType(view, R.id.iv_live_host_pk_fail_two, "field 'mIvPkFailTwo'", ImageView.class);

    view2 = Utils.findRequiredView(view, R.id.fl_live_host_pk_lock, "field 'mFlLock' and method 'onViewClicked'");
    target.mFlLock = Utils.castView(view2, R.id.fl_live_host_pk_lock, "field 'mFlLock'", FrameLayout.class);
    pkLockView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The middle area has no field; it is looked up only to attach the click handler.
    view2 = Utils.findRequiredView(view, R.id.ll_live_host_middle, "method 'onViewClicked'");
    middleView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHostView target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mTvId = null;
    target.mButFollow = null;
    target.mLoveView = null;
    target.mLlPkFail = null;
    target.mIvPkFailTwo = null;
    target.mFlLock = null;

    // The listeners are removed so these views stop holding references back to the target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    followView.setOnClickListener(null);
    followView = null;
    pkLockView.setOnClickListener(null);
    pkLockView = null;
    middleView.setOnClickListener(null);
    middleView = null;
  }
}
