/*
 * Links GarageGuideActivity's annotated fields and its click handler to views found in a source
 * hierarchy, and undoes the links in unbind. The checkbox and the nav text both send clicks to the
 * activity's onClick through debouncing listeners. Those two views are kept in fields so unbind
 * can detach their listeners. The one-argument constructor searches the window's decor view, so
 * the content view must already be set.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;

public class GarageGuideActivity_ViewBinding implements Unbinder {
  public GarageGuideActivity target;

  public View checkBoxView;

  public View navView;

  @UiThread
  public GarageGuideActivity_ViewBinding(GarageGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GarageGuideActivity_ViewBinding(final GarageGuideActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, with a
    // message naming the field.
    target.mClGuard = Utils.findRequiredViewAsType(source, R.id.cl_garage_guide_guard, "field 'mClGuard'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_garage_guide, "field 'mCheckBox' and method 'onClick'");
    target.mCheckBox = Utils.castView(view, R.id.cb_garage_guide, "field 'mCheckBox'", CheckBox.class);
    checkBoxView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvGuard = Utils.findRequiredViewAsType(source, R.id.iv_garage_guide_guard, "field 'mIvGuard'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_garage_guide_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_garage_guide_nav, "method 'onClick'");
    navView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GarageGuideActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClGuard = null;
    target.mCheckBox = null;
    target.mIvGuard = null;
    target.mTvDesc = null;

    // Detaching the listeners removes their reference to the activity, which is why the two views
    // were kept.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    navView.setOnClickListener(null);
    navView = null;
  }
}
