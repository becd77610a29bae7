/*
 * Connects the settings screen's views to fields and click handling on an IvpSettingActivity, and
 * later disconnects them. The constructor looks up each required view under the given root, stores
 * typed references on the activity and installs debounced listeners that all call the activity's
 * single onViewClicked(View). The binder keeps its own references to every clickable view so that
 * unbind can remove those listeners. The constructor must run before the activity reads its view
 * fields, and unbind may run only once.
 */
package com.welvidor.natives.ivp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.widget.CommonItem;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and the clickable views between binding and unbinding, so each listener it
 * installs can be detached again.
 */
public class IvpSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here means the bindings have already
   * been released.
   */
  public IvpSettingActivity target;

  public View itemAccountManagerView;

  public View itemNickView;

  public View itemSexView;

  public View itemPasswordView;

  public View itemAboutView;

  public View cbMysteryView;

  public View itemDeleteAccountView;

  public View itemPackView;

  public View itemFeedbackView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required-view lookups fail.
   */
  @UiThread
  public IvpSettingActivity_ViewBinding(IvpSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IvpSettingActivity_ViewBinding(final IvpSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_account_manager, "field 'mItemAccountManager' and method 'onViewClicked'");
    target.mItemAccountManager = Utils.castView(view, R.id.item_account_manager, "field 'mItemAccountManager'", CommonItem.class);
    itemAccountManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_nick, "field 'mItemNick' and method 'onViewClicked'");
    target.mItemNick = Utils.castView(view, R.id.item_nick, "field 'mItemNick'", CommonItem.class);
    itemNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sex, "field 'mItemSex' and method 'onViewClicked'");
    target.mItemSex = Utils.castView(view, R.id.item_sex, "field 'mItemSex'", CommonItem.class);
    itemSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_password, "field 'mItemPassword' and method 'onViewClicked'");
    target.mItemPassword = Utils.castView(view, R.id.item_password, "field 'mItemPassword'", CommonItem.class);
    itemPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "field 'mItemAbout' and method 'onViewClicked'");
    target.mItemAbout = Utils.castView(view, R.id.item_about, "field 'mItemAbout'", CommonItem.class);
    itemAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mystery row container is only stored on the activity and gets no click listener, so it
    // has no entry among the binder's own view fields.
    target.mLlMystery = Utils.findRequiredViewAsType(source, R.id.ll_mystery, "field 'mLlMystery'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_mystery, "field 'mCbMystery' and method 'onViewClicked'");
    target.mCbMystery = Utils.castView(view, R.id.cb_mystery, "field 'mCbMystery'", CheckBox.class);
    cbMysteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_delete_account, "field 'mItemDeleteAccount' and method 'onViewClicked'");
    target.mItemDeleteAccount = Utils.castView(view, R.id.item_delete_account, "field 'mItemDeleteAccount'", CommonItem.class);
    itemDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pack and feedback items take only clicks and have no activity field; their views are kept
    // here solely so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.item_pack, "method 'onViewClicked'");
    itemPackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onViewClicked'");
    itemFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Takes the target into a local and nulls the field before clearing anything, so a second call
   * throws IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    IvpSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemAccountManager = null;
    target.mItemNick = null;
    target.mItemSex = null;
    target.mItemPassword = null;
    target.mItemAbout = null;
    target.mLlMystery = null;
    target.mCbMystery = null;
    target.mItemDeleteAccount = null;

    // Removing each listener drops the anonymous forwarder that captured the activity, so the view
    // no longer refers to the activity once it is gone.
    itemAccountManagerView.setOnClickListener(null);
    itemAccountManagerView = null;
    itemNickView.setOnClickListener(null);
    itemNickView = null;
    itemSexView.setOnClickListener(null);
    itemSexView = null;
    itemPasswordView.setOnClickListener(null);
    itemPasswordView = null;
    itemAboutView.setOnClickListener(null);
    itemAboutView = null;
    cbMysteryView.setOnClickListener(null);
    cbMysteryView = null;
    itemDeleteAccountView.setOnClickListener(null);
    itemDeleteAccountView = null;
    itemPackView.setOnClickListener(null);
    itemPackView = null;
    itemFeedbackView.setOnClickListener(null);
    itemFeedbackView = null;
  }
}
