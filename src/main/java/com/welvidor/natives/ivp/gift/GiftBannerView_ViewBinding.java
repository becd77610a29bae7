/*
 * Wires GiftBannerView's view fields to the children of its layout and routes clicks on the
 * play-description text to its onClickView method, then undoes both on unbind. The constructor
 * must run after the layout is in the source view, because each lookup is required and fails if an
 * id is missing. unbind clears the target's fields and the click listener, and may be called only
 * once.
 */
package com.welvidor.natives.ivp.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GiftBannerView_ViewBinding implements Unbinder {
  public GiftBannerView target;

  public View playDescView;

  @UiThread
  public GiftBannerView_ViewBinding(GiftBannerView target) {
    this(target, target);
  }

  @UiThread
  public GiftBannerView_ViewBinding(final GiftBannerView target, View source) {
    this.target = target;

    View view;
    target.mIvWeekCardBanner = Utils.findRequiredViewAsType(source, R.id.iv_week_card_banner, "field 'mIvWeekCardBanner'", ImageView.class);
    target.mClGiftBanner = Utils.findRequiredViewAsType(source, R.id.cl_gift_banner, "field 'mClGiftBanner'", ConstraintLayout.class);
    target.mIvBannerGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_banner_gift_icon, "field 'mIvBannerGiftIcon'", ImageView.class);
    target.mTvBannerGiftName = Utils.findRequiredViewAsType(source, R.id.tv_banner_gift_name, "field 'mTvBannerGiftName'", TextView.class);
    target.mTvBannerGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_banner_gift_desc, "field 'mTvBannerGiftDesc'", TextView.class);
    // The same child is stored in mTvBannerPlayDesc and also given the click handler, so it is
    // found once and cast separately; playDescView keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_play_desc, "field 'mTvBannerPlayDesc' and method 'onClickView'");
    target.mTvBannerPlayDesc = Utils.castView(view, R.id.tv_play_desc, "field 'mTvBannerPlayDesc'", TextView.class);
    playDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    GiftBannerView target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWeekCardBanner = null;
    target.mClGiftBanner = null;
    target.mIvBannerGiftIcon = null;
    target.mTvBannerGiftName = null;
    target.mTvBannerGiftDesc = null;
    target.mTvBannerPlayDesc = null;

    playDescView.setOnClickListener(null);
    playDescView = null;
  }
}
