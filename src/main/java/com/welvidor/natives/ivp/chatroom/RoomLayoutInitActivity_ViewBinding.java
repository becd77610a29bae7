/*
 * Wires a RoomLayoutInitActivity to its layout. The constructor looks up each required view by id
 * under a root and writes it into the activity's fields. Clickable views also get a debouncing
 * listener that forwards to the activity's onViewClicked. Views with listeners are kept in this
 * object's own fields, so that unbind can later detach those listeners, null every activity field
 * it set and drop the activity reference. Construction must come after the activity's layout is in
 * place, and unbind may run only once.
 */
package com.welvidor.natives.ivp.chatroom;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.welvidor.natives.ivp.chatroom.ui.HostOfflineView;
import com.welvidor.natives.ivp.chatroom.ui.LiveBroadcastView;
import com.welvidor.natives.ivp.chatroom.ui.LiveGiftView;
import com.welvidor.natives.ivp.chatroom.ui.LiveHostView;
import com.welvidor.natives.ivp.chatroom.ui.LiveInputView;
import com.welvidor.natives.ivp.chatroom.ui.LivePkView;
import com.welvidor.natives.ivp.chatroom.ui.LiveSpotView;
import com.welvidor.natives.ivp.common.widget.KickShutView;
import com.welvidor.natives.ivp.common.widget.LiveGiftTrackView;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.gift.HighValueGiftView;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomLayoutInitActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a second unbind is detected.
     */
    public RoomLayoutInitActivity target;

    /**
     * Click-bound views are held here, not only on the activity, because some of them get no
     * activity field and unbind still needs to reach them to clear listeners.
     */
    public View sweetTabView;

    public View giftTabView;

    public View fastGiftView;

    public View oneYuanDrawView;

    public View guardianView;

    public View audienceView;

    public View publicInputView;

    public View publicTabView;

    public View privateTabView;

    public View missionTabView;

    public View gameTabView;

    public View moreTabView;

    public View closeView;

    public View talkInputView;

    public View emotionInputView;

    @UiThread
    public RoomLayoutInitActivity_ViewBinding(RoomLayoutInitActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomLayoutInitActivity_ViewBinding(final RoomLayoutInitActivity target, View source) {
        // Set before any lookup; unbind reads this field to reach the activity.
        this.target = target;

        // Reused for every view that takes a click handler; each one is copied into its own field
        // before the variable is overwritten.
        View view;
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error message.
        target.mRlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rlVideoContainer, "field 'mRlVideoContainer'", RelativeLayout.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", FrameLayout.class);
        target.mCocosContainer = Utils.findRequiredViewAsType(source, R.id.cocosContainer, "field 'mCocosContainer'", FrameLayout.class);
        // Bound as a plain View, so no type check is made.
        target.backgroundView = Utils.findRequiredView(source, R.id.surface_background, "field 'backgroundView'");
        // In-app view types are checked like platform ones, so the id must resolve to that class
        // or a subclass.
        target.mHostOfflineView = Utils.findRequiredViewAsType(source, R.id.hostOfflineView, "field 'mHostOfflineView'", HostOfflineView.class);
        target.mSpotView = Utils.findRequiredViewAsType(source, R.id.live_spot_view, "field 'mSpotView'", LiveSpotView.class);
        target.mPkView = Utils.findRequiredViewAsType(source, R.id.live_pk_view, "field 'mPkView'", LivePkView.class);
        target.mIvTaskPoint = Utils.findRequiredViewAsType(source, R.id.iv_live_task_point, "field 'mIvTaskPoint'", ImageView.class);
        target.mBroadcastView = Utils.findRequiredViewAsType(source, R.id.live_broadcast, "field 'mBroadcastView'", LiveBroadcastView.class);
        target.mLiveGiftView = Utils.findRequiredViewAsType(source, R.id.view_live_gift, "field 'mLiveGiftView'", LiveGiftView.class);
        target.mIvPrivatePoint = Utils.findRequiredViewAsType(source, R.id.iv_live_tab_private_point, "field 'mIvPrivatePoint'", ImageView.class);
        // One lookup serves both the field and the click handler, hence the combined description.
        view = Utils.findRequiredView(source, R.id.iv_live_tab_sweet, "field 'mTabSweet' and method 'onViewClicked'");
        // castView checks the view already found against the field type instead of searching
        // again.
        target.mTabSweet = Utils.castView(view, R.id.iv_live_tab_sweet, "field 'mTabSweet'", ImageView.class);
        // Kept so unbind can remove the listener set next.
        sweetTabView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every handler here calls the same onViewClicked, so the activity must tell
                // clicks apart by the clicked view, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        // Lookups without a click handler only set an activity field.
        target.mUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_live_tab_sweet_point, "field 'mUnreadCount'", TextView.class);
        // The gift tab follows the same sequence as the sweet tab, writing mTabGift and
        // giftTabView.
        view = Utils.findRequiredView(source, R.id.live_tab_gift, "field 'mTabGift' and method 'onViewClicked'");
        target.mTabGift = Utils.castView(view, R.id.live_tab_gift, "field 'mTabGift'", ImageView.class);
        giftTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mIvMoreRed = Utils.findRequiredViewAsType(source, R.id.live_tab_more_point, "field 'mIvMoreRed'", ImageView.class);
        // If a required id is missing, binding stops with an exception, and the fields assigned
        // before that point stay set on the activity.
        target.mLiveHostView = Utils.findRequiredViewAsType(source, R.id.view_live_host, "field 'mLiveHostView'", LiveHostView.class);
        target.mRecyclerFans = Utils.findRequiredViewAsType(source, R.id.recycler_live_fans, "field 'mRecyclerFans'", RecyclerView.class);
        target.mFlChatContainer = Utils.findRequiredViewAsType(source, R.id.fl_chat_container, "field 'mFlChatContainer'", FrameLayout.class);
        target.mBtnScroll = Utils.findRequiredViewAsType(source, R.id.btn_live_web_scroller, "field 'mBtnScroll'", Button.class);
        // The fast gift panel follows the same find, cast, keep and listen order as the tabs
        // above.
        view = Utils.findRequiredView(source, R.id.rl_fast_gift, "field 'mRlFastGift' and method 'onViewClicked'");
        target.mRlFastGift = Utils.castView(view, R.id.rl_fast_gift, "field 'mRlFastGift'", RelativeLayout.class);
        fastGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mIvFastGift = Utils.findRequiredViewAsType(source, R.id.iv_fast_gift, "field 'mIvFastGift'", ImageView.class);
        target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_view_live, "field 'mInputView'", LiveInputView.class);
        target.giftTrackView = Utils.findRequiredViewAsType(source, R.id.gift_track_view, "field 'giftTrackView'", LiveGiftTrackView.class);
        target.mRecyclerBadges = Utils.findRequiredViewAsType(source, R.id.recycler_live_badges, "field 'mRecyclerBadges'", RecyclerView.class);
        target.mLlActivities = Utils.findRequiredViewAsType(source, R.id.ll_live_activities, "field 'mLlActivities'", LinearLayout.class);
        // A view type from an external library is checked in the same way as platform and in-app
        // views.
        target.mPagerActivities = Utils.findRequiredViewAsType(source, R.id.pager_live_activities, "field 'mPagerActivities'", LoopingViewPager.class);
        target.mIndicatorActivities = Utils.findRequiredViewAsType(source, R.id.indicator_live_activities, "field 'mIndicatorActivities'", PagerIndicator.class);
        target.mLlPrivate = Utils.findRequiredViewAsType(source, R.id.ll_live_private, "field 'mLlPrivate'", LinearLayout.class);
        target.mWebViewPrivate = Utils.findRequiredViewAsType(source, R.id.webView_private, "field 'mWebViewPrivate'", LollipopFixedWebView.class);
        target.mKickShutView = Utils.findRequiredViewAsType(source, R.id.kick_shut_view, "field 'mKickShutView'", KickShutView.class);
        target.mIvBroadcastNav = Utils.findRequiredViewAsType(source, R.id.iv_live_last_host, "field 'mIvBroadcastNav'", ImageView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_live_bottom, "field 'mLlBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_live_one_yuan, "field 'mFlOneYuanDraw' and method 'onViewClicked'");
        target.mFlOneYuanDraw = Utils.castView(view, R.id.fl_live_one_yuan, "field 'mFlOneYuanDraw'", FrameLayout.class);
        oneYuanDrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvOneYuanDrawTimer = Utils.findRequiredViewAsType(source, R.id.tv_live_one_yuan_countdown, "field 'mTvOneYuanDrawTimer'", TextView.class);
        target.mHighValueGiftView = Utils.findRequiredViewAsType(source, R.id.high_value_gift_view, "field 'mHighValueGiftView'", HighValueGiftView.class);
        target.mIvMask = Utils.findRequiredViewAsType(source, R.id.iv_live_mask, "field 'mIvMask'", ImageView.class);
        // Layout containers are bound as their concrete classes, so the layout must use matching
        // types or binding fails.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRoot'", ConstraintLayout.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mBottomContainer'", FrameLayout.class);
        target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.cl_live_bottom_bar, "field 'mBottomTabLayout'", ConstraintLayout.class);
        // From here on the views carry only a click handler: no activity field is set, and this
        // binding's own field is its only reference to the view.
        view = Utils.findRequiredView(source, R.id.iv_live_guardian, "method 'onViewClicked'");
        guardianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The audience, input, tab, close and emotion views below repeat this handler-only
        // pattern.
        view = Utils.findRequiredView(source, R.id.iv_live_audience, "method 'onViewClicked'");
        audienceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_input_before_public, "method 'onViewClicked'");
        publicInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_tab_public, "method 'onViewClicked'");
        publicTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_tab_private, "method 'onViewClicked'");
        privateTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_tab_mission, "method 'onViewClicked'");
        missionTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_tab_game, "method 'onViewClicked'");
        gameTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_tab_more, "method 'onViewClicked'");
        moreTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The close button is wired like the others; what a click does depends entirely on
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The talk input gets a click listener only; typing and text handling are not wired here.
        view = Utils.findRequiredView(source, R.id.input_talk_edt, "method 'onViewClicked'");
        talkInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This is the last click binding; unbind detaches listeners in the same order.
        view = Utils.findRequiredView(source, R.id.iv_live_input_before_emotion, "method 'onViewClicked'");
        emotionInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Tears down in two phases: first the activity fields, then the listeners on the kept views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the field can be cleared while the activity stays reachable
        // for the resets below.
        RoomLayoutInitActivity target = this.target;
        // A second call finds null here and throws, so unbind works only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so the guard above trips on any later call.
        this.target = null;

        // After this each of these activity fields reads null, and activity code that uses them
        // after unbind sees null.
        target.mRlVideoContainer = null;
        target.layoutContainer = null;
        target.mCocosContainer = null;
        target.backgroundView = null;
        target.mHostOfflineView = null;
        target.mSpotView = null;
        target.mPkView = null;
        target.mIvTaskPoint = null;
        target.mBroadcastView = null;
        target.mLiveGiftView = null;
        target.mIvPrivatePoint = null;
        target.mTabSweet = null;
        target.mUnreadCount = null;
        target.mTabGift = null;
        target.mIvMoreRed = null;
        target.mLiveHostView = null;
        target.mRecyclerFans = null;
        target.mFlChatContainer = null;
        target.mBtnScroll = null;
        target.mRlFastGift = null;
        target.mIvFastGift = null;
        target.mInputView = null;
        target.giftTrackView = null;
        target.mRecyclerBadges = null;
        target.mLlActivities = null;
        target.mPagerActivities = null;
        target.mIndicatorActivities = null;
        target.mLlPrivate = null;
        target.mWebViewPrivate = null;
        target.mKickShutView = null;
        target.mIvBroadcastNav = null;
        target.mLlBottom = null;
        target.mFlOneYuanDraw = null;
        target.mTvOneYuanDrawTimer = null;
        target.mHighValueGiftView = null;
        target.mIvMask = null;
        target.mRoot = null;
        target.mBottomContainer = null;
        // Only fields set in the constructor are reset; any other state of the activity is left as
        // it is.
        target.mBottomTabLayout = null;

        // Each listener captures the activity, so clearing it stops the view from keeping the
        // activity reachable; the field is then nulled too.
        sweetTabView.setOnClickListener(null);
        sweetTabView = null;
        giftTabView.setOnClickListener(null);
        giftTabView = null;
        fastGiftView.setOnClickListener(null);
        fastGiftView = null;
        oneYuanDrawView.setOnClickListener(null);
        oneYuanDrawView = null;
        // Handler-only views lose their last reference from this binding here.
        guardianView.setOnClickListener(null);
        guardianView = null;
        audienceView.setOnClickListener(null);
        audienceView = null;
        publicInputView.setOnClickListener(null);
        publicInputView = null;
        publicTabView.setOnClickListener(null);
        publicTabView = null;
        privateTabView.setOnClickListener(null);
        privateTabView = null;
        missionTabView.setOnClickListener(null);
        missionTabView = null;
        gameTabView.setOnClickListener(null);
        gameTabView = null;
        moreTabView.setOnClickListener(null);
        moreTabView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        talkInputView.setOnClickListener(null);
        talkInputView = null;
        // This list must match the views given listeners in the constructor; a view added there
        // without an entry here keeps its listener.
        emotionInputView.setOnClickListener(null);
        emotionInputView = null;
    }
}
