/*
 * Binds LiveGiftItem's background, avatar, icon, nickname, description and digit-row views into
 * its fields through ButterKnife's Utils lookups. No click listeners are set, so unbind only nulls
 * the six fields and the target. It throws if called after the bindings are already cleared.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class LiveGiftItem_ViewBinding implements Unbinder {
  public LiveGiftItem target;

  @UiThread
  public LiveGiftItem_ViewBinding(LiveGiftItem target) {
    this(target, target);
  }

  @UiThread
  public LiveGiftItem_ViewBinding(LiveGiftItem target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another type.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_live_gift_bg, "field 'mIvBg'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_live_gift_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_gift_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_live_gift_nick, "field 'mTvNick'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_live_gift_desc, "field 'mTvDesc'", TextView.class);
    target.mLlNum = Utils.findRequiredViewAsType(source, R.id.ll_live_gift_num, "field 'mLlNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGiftItem target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any later call fail the check above.
    this.target = null;

    target.mIvBg = null;
    target.mIvAvatar = null;
    target.mIvIcon = null;
    target.mTvNick = null;
    target.mTvDesc = null;
    target.mLlNum = null;
  }
}
