/*
 * Looks up the profile page's views inside a given root view, stores them in fields of a
 * MineFragment, and wires six of them to the fragment's onViewClicked through debouncing click
 * listeners. The constructor does all lookups and wiring in one pass. unbind must be called later,
 * once, to null the fragment's view fields and detach the listeners. The six clickable views are
 * also kept in this object's own fields, because three of them have no field on the fragment and
 * unbind needs every one of them to remove its listener.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  public MineFragment target;

  /**
   * Clickable views kept so unbind can clear their listeners. accountView, settingView and
   * loveView are the same objects as the fragment's mClAccount, mIvSetting and mLoveContainer,
   * while fansView, attentionView and loginView are held only here.
   */
  public View accountView;

  public View settingView;

  public View loveView;

  public View fansView;

  public View attentionView;

  public View loginView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong class,
   * and the quoted description names the field or method in that error.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_mine_nick, "field 'mTvNick'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'mTvId'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip, "field 'mIvVip'", ImageView.class);
    target.mIvRich = Utils.findRequiredViewAsType(source, R.id.iv_mine_rich, "field 'mIvRich'", ImageView.class);
    // A view that is both a field and a click target is found once, cast separately, and then
    // given a listener. All six listeners call the same onViewClicked, so the fragment tells
    // clicks apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "field 'mIvSetting' and method 'onViewClicked'");
    target.mIvSetting = Utils.castView(view, R.id.iv_mine_setting, "field 'mIvSetting'", ImageView.class);
    settingView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_mine_attention, "field 'mTvAttention'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans, "field 'mTvFans'", TextView.class);
    target.mTvFamily = Utils.findRequiredViewAsType(source, R.id.tv_mine_love, "field 'mTvFamily'", TextView.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_attention_num, "field 'mTvAttentionNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mTvLoveNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_love_num, "field 'mTvLoveNum'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_mine_account, "field 'mTvAccount'", TextView.class);
    target.mTvRechargeHint = Utils.findRequiredViewAsType(source, R.id.tv_mine_account_hint, "field 'mTvRechargeHint'", TextView.class);
    target.mTvConch = Utils.findRequiredViewAsType(source, R.id.tv_mine_conch, "field 'mTvConch'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_mine_gold, "field 'mTvGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_mine_account, "field 'mClAccount' and method 'onViewClicked'");
    target.mClAccount = Utils.castView(view, R.id.cl_mine_account, "field 'mClAccount'", ConstraintLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_mine_other, "field 'mRecycler'", RecyclerView.class);
    target.mClNotLogin = Utils.findRequiredViewAsType(source, R.id.cl_mine_not_login, "field 'mClNotLogin'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_mine_love, "field 'mLoveContainer' and method 'onViewClicked'");
    target.mLoveContainer = Utils.castView(view, R.id.cl_mine_love, "field 'mLoveContainer'", ConstraintLayout.class);
    loveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Attention, fans and login are only click targets, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.cl_mine_attention, "method 'onViewClicked'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_mine_fans, "method 'onViewClicked'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is read into a local and cleared before anything else, so a repeated call fails
    // at once with the exception instead of touching the views twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be released while the fragment object
    // itself lives on.
    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mTvId = null;
    target.mIvVip = null;
    target.mIvRich = null;
    target.mIvSetting = null;
    target.mTvAttention = null;
    target.mTvFans = null;
    target.mTvFamily = null;
    target.mTvAttentionNum = null;
    target.mTvFansNum = null;
    target.mTvLoveNum = null;
    target.mTvAccount = null;
    target.mTvRechargeHint = null;
    target.mTvConch = null;
    target.mTvGold = null;
    target.mClAccount = null;
    target.mRecycler = null;
    target.mClNotLogin = null;
    target.mLoveContainer = null;

    // Each listener reaches the fragment through target, so listeners are removed before the held
    // views are dropped.
    settingView.setOnClickListener(null);
    settingView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    loveView.setOnClickListener(null);
    loveView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
