/*
 * Binds NickAvatarFragment's layout. The constructor looks up the avatar image, nickname text and
 * hint text into the fragment's fields. It also routes clicks on the nickname, the refresh icon
 * and the enter button to onClick. unbind clears those fields and detaches all three listeners. It
 * may run only once per binding, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.welvidor.ivp.login.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NickAvatarFragment_ViewBinding implements Unbinder {
  public NickAvatarFragment target;

  /**
   * The nickname text is both a field and a click source; it is found once and kept here for
   * unbind.
   */
  public View viewRandomNick;

  /**
   * The refresh and enter views have no fragment field; these references exist only to detach
   * their listeners in unbind.
   */
  public View viewRandomRefresh;

  public View viewRandomEnter;

  @UiThread
  public NickAvatarFragment_ViewBinding(final NickAvatarFragment target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_random_avatar, "field 'mIvAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_random_nick, "field 'mTvNick' and method 'onClick'");
    target.mTvNick = Utils.castView(view, R.id.tv_random_nick, "field 'mTvNick'", TextView.class);
    viewRandomNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_random_nick_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_random_refresh, "method 'onClick'");
    viewRandomRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_random_enter, "method 'onClick'");
    viewRandomEnter = view;
    // Debounced like the other two, so a double tap on enter does not submit twice.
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
    NickAvatarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the check above rejects any later call.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mTvHint = null;

    viewRandomNick.setOnClickListener(null);
    viewRandomNick = null;
    viewRandomRefresh.setOnClickListener(null);
    viewRandomRefresh = null;
    viewRandomEnter.setOnClickListener(null);
    viewRandomEnter = null;
  }
}
