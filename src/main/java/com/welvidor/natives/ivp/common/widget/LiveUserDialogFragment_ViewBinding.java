/*
 * Binds the views of a user dialog layout to fields of a LiveUserDialogFragment and sends clicks
 * on ten of them to its single onViewClicked method. The constructor looks up each view by id
 * under the given root, casts it to the field's type and stores it on the target. Clickable views
 * are also kept in the viewXxx fields so that unbind can detach their listeners. unbind is meant
 * to run once: it nulls every view field on the target, and a second call throws.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveUserDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    public LiveUserDialogFragment target;

    /**
     * Clickable views are kept here so unbind can still clear their listeners after the target's
     * own fields have been nulled.
     */
    public View viewIvCar;
    public View viewTvGift;
    public View viewTvSeal;
    public View viewTvWorship;
    public View viewTvProfile;
    public View viewTvKick;
    public View viewTvShut;
    public View viewTvTalk;
    public View viewTvWhisper;
    public View viewTvFocus;

    /**
     * Runs on the UI thread with source as the inflated dialog root. A missing id, or a view of
     * the wrong type, makes the lookup throw with the quoted field description, so the layout and
     * the fragment's fields must stay in step.
     */
    @UiThread
    public LiveUserDialogFragment_ViewBinding(final LiveUserDialogFragment target, View source) {
        this.target = target;

        View view;
        // The same view object is used three times: cast into the typed field, stored for unbind,
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_live_user_car, "field 'mIvCar' and method 'onViewClicked'");
        target.mIvCar = Utils.castView(view, R.id.iv_live_user_car, "field 'mIvCar'", ImageView.class);
        viewIvCar = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself.
        // All ten buttons share onViewClicked, so the fragment must tell them apart by the view it
        // is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Display-only views get no listener, so nothing about them is kept in this binding.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_live_user_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mIvRich = Utils.findRequiredViewAsType(source, R.id.iv_live_user_rich, "field 'mIvRich'", ImageView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_live_user_vip, "field 'mIvVip'", ImageView.class);
        target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_live_user_nick, "field 'mTvNick'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_live_user_id, "field 'mTvId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_user_gift, "field 'mTvGift' and method 'onViewClicked'");
        target.mTvGift = Utils.castView(view, R.id.tv_live_user_gift, "field 'mTvGift'", TextView.class);
        viewTvGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_seal, "field 'mTvSeal' and method 'onViewClicked'");
        target.mTvSeal = Utils.castView(view, R.id.tv_live_user_seal, "field 'mTvSeal'", TextView.class);
        viewTvSeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_worship, "field 'mTvWorship' and method 'onViewClicked'");
        target.mTvWorship = Utils.castView(view, R.id.tv_live_user_worship, "field 'mTvWorship'", TextView.class);
        viewTvWorship = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_profile, "field 'mTvProfile' and method 'onViewClicked'");
        target.mTvProfile = Utils.castView(view, R.id.tv_live_user_profile, "field 'mTvProfile'", TextView.class);
        viewTvProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The badge list is bound among the clickable rows. Each lookup is independent of the
        // others, so their order does not matter.
        target.mRecyclerBadges = Utils.findRequiredViewAsType(source, R.id.recycler_live_user_badges, "field 'mRecyclerBadges'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_user_kick, "field 'mTvKick' and method 'onViewClicked'");
        target.mTvKick = Utils.castView(view, R.id.tv_live_user_kick, "field 'mTvKick'", TextView.class);
        viewTvKick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_shut, "field 'mTvShut' and method 'onViewClicked'");
        target.mTvShut = Utils.castView(view, R.id.tv_live_user_shut, "field 'mTvShut'", TextView.class);
        viewTvShut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_talk, "field 'mTvTalk' and method 'onViewClicked'");
        target.mTvTalk = Utils.castView(view, R.id.tv_live_user_talk, "field 'mTvTalk'", TextView.class);
        viewTvTalk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_whisper, "field 'mTvWhisper' and method 'onViewClicked'");
        target.mTvWhisper = Utils.castView(view, R.id.tv_live_user_whisper, "field 'mTvWhisper'", TextView.class);
        viewTvWhisper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_focus, "field 'mTvFocus' and method 'onViewClicked'");
        target.mTvFocus = Utils.castView(view, R.id.tv_live_user_focus, "field 'mTvFocus'", TextView.class);
        viewTvFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_live_user_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first so the field can be cleared before the views are
        // released.
        LiveUserDialogFragment target = this.target;
        // A null target means unbind already ran; throwing makes a double unbind visible instead
        // of letting it pass silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's references lets the old view hierarchy be collected while the
        // fragment object itself stays alive.
        target.mIvCar = null;
        target.mIvAvatar = null;
        target.mIvRich = null;
        target.mIvVip = null;
        target.mTvNick = null;
        target.mTvId = null;
        target.mTvGift = null;
        target.mTvSeal = null;
        target.mTvWorship = null;
        target.mTvProfile = null;
        target.mRecyclerBadges = null;
        target.mTvKick = null;
        target.mTvShut = null;
        target.mTvTalk = null;
        target.mTvWhisper = null;
        target.mTvFocus = null;
        target.mLlBottom = null;

        // The anonymous listeners capture the target, so removing them from the stored views stops
        // those views from keeping the fragment reachable.
        viewIvCar.setOnClickListener(null);
        viewIvCar = null;
        viewTvGift.setOnClickListener(null);
        viewTvGift = null;
        viewTvSeal.setOnClickListener(null);
        viewTvSeal = null;
        viewTvWorship.setOnClickListener(null);
        viewTvWorship = null;
        viewTvProfile.setOnClickListener(null);
        viewTvProfile = null;
        viewTvKick.setOnClickListener(null);
        viewTvKick = null;
        viewTvShut.setOnClickListener(null);
        viewTvShut = null;
        viewTvTalk.setOnClickListener(null);
        viewTvTalk = null;
        viewTvWhisper.setOnClickListener(null);
        viewTvWhisper = null;
        viewTvFocus.setOnClickListener(null);
        viewTvFocus = null;
    }
}
