/*
 * Connects the splash layout's advert image and skip button to IvpSplashActivity's fields and
 * sends both views' clicks to its onViewClicked through debounced listeners. The constructor runs
 * before the activity uses these fields, and unbind undoes everything and can run only once.
 */
package com.welvidor.natives.ivp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IvpSplashActivity_ViewBinding implements Unbinder {
  public IvpSplashActivity target;

  public View ivStartupView;

  public View btnSkipView;

  @UiThread
  public IvpSplashActivity_ViewBinding(IvpSplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both ids are required, so a layout without either view fails here with the quoted field
   * description.
   */
  @UiThread
  public IvpSplashActivity_ViewBinding(final IvpSplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_startup, "field 'mIvAd' and method 'onViewClicked'");
    target.mIvAd = Utils.castView(view, R.id.iv_startup, "field 'mIvAd'", ImageView.class);
    ivStartupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_splash_skip_ad, "field 'mBtnSkip' and method 'onViewClicked'");
    target.mBtnSkip = Utils.castView(view, R.id.btn_splash_skip_ad, "field 'mBtnSkip'", Button.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target before clearing anything so a repeat call throws. The listeners are then
   * removed so the views stop holding the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    IvpSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAd = null;
    target.mBtnSkip = null;

    ivStartupView.setOnClickListener(null);
    ivStartupView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
