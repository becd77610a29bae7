/*
 * Connects WorshipDialogFragment to its layout: the constructor assigns all eight view fields from
 * source and sends clicks on the worship button and the close icon to onViewClicked; unbind clears
 * those fields and both listeners.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorshipDialogFragment_ViewBinding implements Unbinder {
  public WorshipDialogFragment target;

  /**
   * Kept apart from mBtnWorship so unbind can still detach the listener after the fragment's field
   * has been nulled.
   */
  public View worshipButton;

  public View closeButton;

  @UiThread
  public WorshipDialogFragment_ViewBinding(final WorshipDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_worship_bg, "field 'mIvBg'",
        ImageView.class);
    target.mIvAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_worship_avatar_bg,
        "field 'mIvAvatarBg'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_worship_avatar,
        "field 'mIvAvatar'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_worship_time,
        "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_worship_content,
        "field 'mTvContent'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_worship_note,
        "field 'mTvNote'", TextView.class);
    // Each clickable view is looked up once as a plain View and then cast to the field type, so
    // one lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_worship,
        "field 'mBtnWorship' and method 'onViewClicked'");
    target.mBtnWorship = Utils.castView(view, R.id.btn_worship, "field 'mBtnWorship'",
        Button.class);
    worshipButton = view;
    // Both listeners call the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_worship_close,
        "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_worship_close, "field 'mIvClose'",
        ImageView.class);
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorshipDialogFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBg = null;
    target.mIvAvatarBg = null;
    target.mIvAvatar = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvNote = null;
    target.mBtnWorship = null;
    target.mIvClose = null;

    worshipButton.setOnClickListener(null);
    worshipButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
